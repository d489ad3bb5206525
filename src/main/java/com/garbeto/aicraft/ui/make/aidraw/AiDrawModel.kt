/*
 * Hilt view model for the AI drawing screen. On creation it loads drawing styles and a base
 * config, and keeps every screen value in one immutable UiState that is changed only through
 * updateUiState copies. Request progress and results travel separately, as one-shot events on
 * uiEvent, so the screen must collect both flows. Generating may first compress and upload a local
 * image, then posts the prompt, reference images, ratio and style.
 */
package com.garbeto.aicraft.ui.make.aidraw

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.model.BaseResp
import com.garbeto.aicraft.model.BaseResp2
import com.garbeto.aicraft.model.generate.GenerateImgParams
import com.garbeto.aicraft.model.generate.GenerateVideoResp
import com.garbeto.aicraft.model.generate.ImageBaseConfigResp
import com.garbeto.aicraft.ui.base.BaseViewModel
import com.garbeto.aicraft.ui.make.vm.AIGenerateRepository
import com.garbeto.aicraft.util.ImageOptions
import com.garbeto.aicraft.util.MediaUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class AiDrawModel @Inject constructor(
    val mainApiService: MainApiService,
    val repository: AIGenerateRepository,
) : BaseViewModel() {

    /**
     * styleLoading starts true and stays so until getStyles ends. ratioList maps a selection index
     * to a ratio, so selectedRatioIndex 0 means "3:4", not the first entry written.
     */
    private val _uiState = MutableStateFlow(
        UiState(
            localImage = null,
            referenceImg = "",
            wordDescription = "",
            recommendDescList = emptyList(),
            currentPageOfRecDescList = 0,
            styleLoading = true,
            styles = emptyList(),
            styleFetchError = null,
            ratioList = mapOf(
                3 to "9:16",
                4 to "16:9",
                0 to "3:4",
                1 to "4:3",
                2 to "1:1",
            ),
            selectStyleIndex = 0,
            selectedRatioIndex = 0,
            selectCountIndex = 0,
            balanceList = emptyList(),
            selectedBalanceIndex = 0,
            warning = "",
        )
    )
    val uiState: StateFlow<UiState> = _uiState

    /**
     * The flow has no replay, so an event emitted while nothing collects is lost.
     */
    private val _uiEvent = MutableSharedFlow<AiDrawUiEvent>()
    val uiEvent: SharedFlow<AiDrawUiEvent> = _uiEvent.asSharedFlow()

    /**
     * Both loads run in separate coroutines, and their results reach the state in whichever order
     * they finish.
     */
    init {
        getStyles()
        fetchImgBaseConfig()
    }

    /**
     * RequestFinished is emitted as soon as the call returns, before any result event. A
     * successful body gives GenerateSucceeded, and codes 1100, 1101, 1102 and 1111 each have their
     * own event. Any other body shows its msg, and an HTTP error body is parsed as
     * GenerateVideoResp for its msg. A missing body or an error body that can't be parsed emits
     * nothing more. Exceptions are not caught here; they reach the caller's catch.
     */
    private suspend fun generateInternal(
        prompt: String?,
        referenceImages: List<String>,
        aspectRatio: String?,
        style: Int,
        styleRemark: String?,
    ) {
        val request = GenerateImgParams(
            describeInfo = prompt.orEmpty(),
            describeImgList = referenceImages,
            imgRatio = aspectRatio,
            styleId = style,
            styleRemark = styleRemark,
        )
        val response = repository.dataSource.mainApiService.generateImg(request)
        _uiEvent.emit(RequestFinished)
        if (response.isSuccessful) {
            val body = response.body()
            when {
                body?.isSuccessful == true -> _uiEvent.emit(GenerateSucceeded)
                body?.code == 1100 -> _uiEvent.emit(GenerateFailedCode1100)
                body?.code == 1101 -> _uiEvent.emit(GenerateFailedCode1101)
                body?.code == 1102 -> _uiEvent.emit(GenerateFailedCode1102)
                body?.code == 1111 -> _uiEvent.emit(GenerateFailedCode1111)
                body != null -> _uiEvent.emit(ShowGenerateRequestError(body.msg))
            }
        } else {
            val errorResponseBody = response.errorBody()
            val errorResp =
                GsonUtils.fromJson(errorResponseBody?.string(), GenerateVideoResp::class.java)
            if (errorResp != null) {
                _uiEvent.emit(ShowGenerateRequestError(errorResp.msg))
            }
        }
    }

    /**
     * Only a successful response changes the state. A failed response or an exception keeps the
     * empty defaults, and exceptions are only logged.
     */
    fun fetchImgBaseConfig() {
        viewModelScope.launch {
            val response: BaseResp2<ImageBaseConfigResp>
            try {
                response = mainApiService.fetchImgBaseConfig()
                if (response.isSuccessful) updateUiState { withBaseConfig(response) }
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
    }

    /**
     * With no connection it just puts the no-network message in styleFetchError and emits no
     * events. Otherwise the coroutine works from one snapshot of the state, so edits made during
     * the request don't affect it.
     */
    fun generatePicture() {
        if (!hasInternetConnection()) {
            updateUiState { showNoNetwork(this) }
            return
        }
        viewModelScope.launch {
            try {
                val state = uiState.value
                // The index is looked up as a map key; a missing key, such as 5, falls back to
                // "1:1".
                val aspectRatio = state.ratioList[state.selectedRatioIndex] ?: "1:1"
                // This throws when styles is empty or the index is out of range. That happens
                // before RequestStarted and ends in the catch below.
                val selectedStyle = state.styles[state.selectStyleIndex]
                val style = selectedStyle.id
                val styleRemark = selectedStyle.styleRemark
                _uiEvent.emit(RequestStarted)
                val localImage = state.localImage
                // A local image takes priority: its uploaded keys become the reference images, and
                // referenceImg is ignored.
                if (localImage != null) {
                    val context = NgaiApp.instance
                    val file = MediaUtils.compressForUpload(
                        context,
                        localImage,
                        ImageOptions(minWidth = 0, minHeight = 0, maxWidth = 4096, maxHeight = 4096, maxBytes = 4928307L, aspectRatioLimit = 3.0f),
                    )
                    val uploadResult = repository.uploadLocalFiles(context, file)
                    // onSuccess and onFailure are inline, so their suspend calls run in this
                    // coroutine and any throw reaches the same catch.
                    uploadResult
                        .onSuccess { keys ->
                            generateInternal(
                                state.wordDescription,
                                keys,
                                aspectRatio,
                                style,
                                styleRemark.orEmpty(),
                            )
                        }
                        .onFailure { throwable ->
                            _uiEvent.emit(RequestFinished)
                            // RequestFinished comes before the upload error text.
                            _uiEvent.emit(ShowUploadError(messageFor(throwable)))
                        }
                } else {
                    // A null or blank reference sends an empty list.
                    val referenceImgs = mutableListOf<String>()
                    if (!state.referenceImg.isNullOrBlank()) {
                        referenceImgs.add(state.referenceImg)
                    }
                    generateInternal(
                        state.wordDescription,
                        referenceImgs,
                        aspectRatio,
                        style,
                        styleRemark.orEmpty()
                    )
                }
            } catch (e: Exception) {
                // This also closes the request with RequestFinished before the error, for
                // compression, indexing and network failures.
                LogUtils.e(e)
                _uiEvent.emit(RequestFinished)
                _uiEvent.emit(ShowGenerateRequestError(messageFor(e)))
            }
        }
    }

    private fun showNoNetwork(v: UiState) = v.copy(styleFetchError = "当前无可用网络")

    /**
     * styleLoading is cleared on every path except a successful HTTP reply whose body isn't
     * successful or has no data. That case leaves the state unchanged.
     */
    fun getStyles() {
        viewModelScope.launch {
            try {
                val response = mainApiService.getAiDrawStyles()
                if (response.isSuccessful) {
                    response.body()?.takeIf { it.isSuccessful }?.data
                        ?.let { updateUiState { withStyles(it) } }
                } else {
                    val errorResp = GsonUtils.fromJson(
                        response.errorBody()?.string(),
                        BaseResp::class.java,
                    )
                    updateUiState { withResponseMessage(errorResp) }
                }
            } catch (e: Exception) {
                LogUtils.e(e)
                updateUiState { withExceptionMessage(e) }
            }
        }
    }

    /**
     * Transforms the current value and writes the copy back. StateFlow emits nothing when the copy
     * equals the old value.
     */
    fun updateUiState(transform: UiState.() -> UiState) {
        _uiState.value = _uiState.value.transform()
    }

    private fun UiState.withBaseConfig(
        response: BaseResp2<ImageBaseConfigResp>
    ) = copy(
        recommendDescList = response.data.recommends,
        balanceList = response.data.imageBalance,
        warning = response.data.warning,
    )

    private fun UiState.withResponseMessage(response: BaseResp<*>) = copy(
        styleLoading = false,
        styleFetchError = response.msg,
    )

    private fun UiState.withStyles(styles: List<StyleItem>) = copy(
        styleLoading = false,
        styles = styles
    )

    fun UiState.withExceptionMessage(e: Exception) = copy(
        styleLoading = false,
        styleFetchError = messageFor(e)
    )

    // Connection failures are shown as "no network"; anything else shows its own message.
    private fun messageFor(e: Throwable): String {
        return if (e is ConnectException || e is UnknownHostException || e is HttpException) "当前无可用网络"
        else e.message.orEmpty()
    }
}
