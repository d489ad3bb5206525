/*
 * Drives a video-generation screen: screen inputs live in a StateFlow and one-shot results go out
 * as events on a SharedFlow. fetchVideoBasicConfig fills the duration, inspiration and warning
 * fields for the current page type. generateVideo reads the current state and emits a loading
 * event. If there is a local image, it compresses and uploads it first. It then hands off to
 * generateInternal, which posts the request and turns the response into exactly one outcome event
 * after hiding the loader.
 */
package com.garbeto.aicraft.ui.make.video

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.model.generate.GenerateVideoParams
import com.garbeto.aicraft.model.generate.GenerateVideoResp
import com.garbeto.aicraft.model.generate.MakeType
import com.garbeto.aicraft.model.generate.VideoBalance
import com.garbeto.aicraft.ui.base.BaseViewModel
import com.garbeto.aicraft.ui.make.vm.AIGenerateRepository
import com.garbeto.aicraft.util.ImageOptions
import com.garbeto.aicraft.util.MediaUtils
import com.garbeto.aicraft.ui.make.video.VideoUploadStarted as ShowLoading
import com.garbeto.aicraft.ui.make.video.VideoUploadFinished as HideLoading
import com.garbeto.aicraft.ui.make.video.VideoGenerateStarted as GenerateSuccess
import com.garbeto.aicraft.ui.make.video.VideoPointChargeWithCredits as GenerateCode1100
import com.garbeto.aicraft.ui.make.video.VideoPointChargeWithoutCredits as GenerateCode1101
import com.garbeto.aicraft.ui.make.video.VideoVipCharge as GenerateCode1102
import com.garbeto.aicraft.ui.make.video.VideoOpenVipPage as GenerateCode1111
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import retrofit2.HttpException
import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject

@HiltViewModel
class AiVideoModel @Inject constructor(
    private val mainApiService: MainApiService,
    val repository: AIGenerateRepository,
) : BaseViewModel() {
    companion object {
        private const val TAG = "AiVideoModel"
    }

    /**
     * Starts with one duration entry so that selectedDurationIndex 0 is valid before the config
     * loads. ratioList is keyed by the selected index.
     */
    private val _uiState = MutableStateFlow(
        VideoUiState(
            pageType = MakeType.TYPE_WORD_2_VIDEO,
            localImage = null,
            referenceImg = "",
            wordDescription = "",
            ratioList = mapOf(
                0 to "9:16",
                1 to "16:9",
                2 to "1:1"
            ),
            selectedDurationIndex = 0,
            durationList = listOf(
                VideoBalance(40, 5),
            ),
            selectedRatioIndex = 0,
            creationInspireList = listOf(),
            warning = ""
        )
    )
    val uiState: StateFlow<VideoUiState> = _uiState

    /**
     * Has no replay or buffer. Emits suspend until every collector takes the event, and events
     * emitted while nothing collects are lost.
     */
    private val _uiEvent = MutableSharedFlow<VideoGenerateAction>()
    val uiEvent = _uiEvent.asSharedFlow()


    /**
     * Images are sent only for TYPE_IMG_2_VIDEO, so a reference image given for word-to-video is
     * dropped here. The page type also selects consumeType 2 or 3.
     */
    private suspend fun generateInternal(type: MakeType, prompt: String?, file: List<String>, ratio: String, duration: Int) {
        val params = GenerateVideoParams(
            describeInfo = prompt.orEmpty(),
            describeImgList = if (type == MakeType.TYPE_IMG_2_VIDEO) file else listOf(),
            videoRatio = ratio,
            consumeType = if (type == MakeType.TYPE_IMG_2_VIDEO) 2 else 3,
            duration = duration
        )

        val responseResult = repository.generateAiVideo(params)
        // Hides the loader before the response is inspected, so every completed request clears it
        // whatever the outcome.
        _uiEvent.emit(HideLoading.instance)
        if (responseResult.isSuccessful) {
            val data = responseResult.body()
            // A successful HTTP response with a null body emits nothing beyond HideLoading.
            data?.let {
                // Codes that are not a success are matched one by one, and any code outside the
                // listed four becomes a request error carrying the server message.
                if (it.isSuccessful()) {
                    _uiEvent.emit(GenerateSuccess.instance)
                } else if (it.code == 1100) {
                    _uiEvent.emit(GenerateCode1100.instance)
                } else if (it.code == 1101) {
                    _uiEvent.emit(GenerateCode1101.instance)
                } else if (it.code == 1102) {
                    _uiEvent.emit(GenerateCode1102.instance)
                } else if (it.code == 1111) {
                    _uiEvent.emit(GenerateCode1111.instance)
                } else {
                    _uiEvent.emit(ShowGenerateRequestError(it.msg))
                }
            }
        } else {
            // On an HTTP error status, the error body is parsed as GenerateVideoResp. If that
            // yields no object, no error event is sent.
            val errorBody = GsonUtils.fromJson(responseResult.errorBody()?.string(), GenerateVideoResp::class.java)
            errorBody?.let {
                _uiEvent.emit(ShowGenerateRequestError(it.msg))
            }
        }
    }


    /**
     * Reads pageType when it is called, so the page type should be set before this runs. Failures
     * are only logged, and the earlier lists stay in place.
     */
    fun fetchVideoBasicConfig() {
        Log.d(TAG, "fetchVideoBasicConfig: ")
        viewModelScope.launch {
            try {
                val data = mainApiService.videoBaseConfig(
                    if (uiState.value.pageType == MakeType.TYPE_IMG_2_VIDEO)
                        2
                    else
                        3
                )
                if (data.isSuccessful) {
                    // State is updated only when the response reports success. All three fields
                    // are replaced together.
                    updateUiState { state ->
                        state.copy(
                            durationList = data.data.videoBalance,
                            creationInspireList = data.data.creativeList,
                            warning = data.data.warning,
                        )
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
    }


    fun generateVideo() {
        viewModelScope.launch {
            try {
                val value = uiState.value
                // Looks up the ratio by index. Index 1 gives "16:9", and an index with no entry,
                // such as 5, falls back to "1:1".
                val ratio = value.ratioList[value.selectedRatioIndex] ?: "1:1"
                // An index outside durationList throws here. The outer catch then sends
                // HideLoading and a request-error event.
                val duration = value.durationList[value.selectedDurationIndex].duration

                _uiEvent.emit(ShowLoading.instance)

                // A local image takes precedence over referenceImg. Only the uploaded paths reach
                // the request.
                if (value.localImage != null) {
                    val context = NgaiApp.instance
                    val compress = MediaUtils.compressForUpload(
                        context,
                        value.localImage!!,
                        ImageOptions(minWidth = 300, minHeight = 300, maxWidth = 6000, maxHeight = 6000, maxBytes = 31457280L, aspectRatioLimit = 2.5f)
                    )
                    val result = repository.uploadLocalFiles(
                        context,
                        compress
                    )
                    // A successful upload passes its returned list on to the request. In that case
                    // exceptionOrNull below is null, so no upload error is emitted.
                    if (result.isSuccess) {
                        val r = result.getOrThrow()
                        generateInternal(value.pageType, value.wordDescription, r, ratio, duration)
                    }
                    result.exceptionOrNull()?.let {
                        _uiEvent.emit(HideLoading.instance)

                        // Connection, unknown-host and HTTP exceptions map to one fixed message.
                        // Any other exception uses its own message, or an empty string.
                        val msg = when (it) {
                            is ConnectException, is java.net.UnknownHostException, is HttpException -> {
                                "当前无可用网络"
                            }

                            else -> {
                                it.message.orEmpty()
                            }
                        }

                        _uiEvent.emit(ShowUploadError(msg))
                    }
                } else {
                    val file = mutableListOf<String>()
                    // A null or blank reference image leaves the list empty, so the request
                    // carries no images.
                    value.referenceImg?.let {
                        if (it.isNotBlank()) {
                            file.add(it)
                        }
                    }

                    generateInternal(value.pageType, value.wordDescription.orEmpty(), file, ratio, duration)
                }
            } catch (e: Exception) {
                LogUtils.e(e)
                // Needed because ShowLoading may already have gone out before the failure. Without
                // this the loader would stay visible.
                _uiEvent.emit(HideLoading.instance)

                val msg = when (e) {
                    is ConnectException, is java.net.UnknownHostException, is HttpException -> {
                        "当前无可用网络"
                    }

                    else -> {
                        e.message.orEmpty()
                    }
                }

                _uiEvent.emit(ShowGenerateRequestError(msg))
            }
        }
    }

    /**
     * Applies the transform to the current snapshot and stores the result. Because StateFlow
     * conflates equal values, collectors are notified only when the new state differs from the old
     * one.
     */
    fun updateUiState(transform: (VideoUiState) -> VideoUiState) {
        _uiState.value = transform(_uiState.value)
    }
}
