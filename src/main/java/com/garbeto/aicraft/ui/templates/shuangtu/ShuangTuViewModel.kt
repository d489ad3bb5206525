/*
 * Drives a two-image template screen. It loads a template set into a state flow, lets the user
 * switch templates and image sources, then uploads any locally picked images and asks the server
 * for a generation. Screen data lives in one StateFlow of ShuangTuUiState that changes only
 * through updateUiState. One-off outcomes (errors, progress, success and per-code results) go out
 * on a SharedFlow of DanTuUiEvent. generateByTemplate checks both image slots, then chains
 * uploadLocalImage1, uploadLocalImage2AndGenerate and generate, so that generate receives the two
 * file ids in slot order. fetchTemplateInfoV2Double is expected to run first, because it fills
 * describeImageList with the two entries the generation path reads by index.
 */
package com.garbeto.aicraft.ui.templates.shuangtu

import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.di.AppHolder
import app.photo.upload.DanTuUiEvent
import app.photo.upload.ErrorState
import app.photo.upload.ErrorStateSecondary
import app.photo.upload.SingletonAlpha
import app.photo.upload.SingletonBravo
import app.photo.upload.SingletonDelta
import app.photo.upload.SingletonEcho
import app.photo.upload.SingletonFoxtrot
import app.photo.upload.SingletonGolf
import app.photo.upload.SingletonHotel
import app.photo.upload.SingletonZulu
import com.blankj.utilcode.util.LogUtils
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.model.BaseResp2
import com.garbeto.aicraft.model.templates.TemplateInfoDataV2Double
import com.garbeto.aicraft.model.templates.TemplateVideoParamsV31
import com.garbeto.aicraft.ui.base.BaseViewModel
import com.garbeto.aicraft.ui.make.vm.AIGenerateRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class ShuangTuViewModel @Inject constructor(
    internal val mainApiService: MainApiService,
    private val aiGenerateRepository: AIGenerateRepository
) : BaseViewModel() {
    private val TAG = "TemplateViewModel"

    /**
     * Starts with an empty describeImageList. The list only gets its two slot entries once
     * fetchTemplateInfoV2Double succeeds or updateCurrentIndex runs.
     */
    private val _uiState = MutableStateFlow(ShuangTuUiState(null, false, false, 0, null, null, emptyList(), false, false))
    val uiState: StateFlow<ShuangTuUiState> = _uiState

    /**
     * This flow has no replay and no buffer. emit suspends until the current collectors take the
     * event, and an event emitted while nobody collects is dropped, so the screen must be
     * collecting before actions start.
     */
    private val _uiEvent = MutableSharedFlow<DanTuUiEvent>()
    val uiEvent: SharedFlow<DanTuUiEvent> = _uiEvent.asSharedFlow()

    private suspend fun generate(
        id: Int,
        fileIds: List<String>,
        repeat: Boolean = false
    ) {
        // repeat maps to freeUse: repeat = true sends freeUse = 1, and false sends 0. fileIds are
        // in slot order, image 1 then image 2.
        val params =
            TemplateVideoParamsV31(id, describeImgList = fileIds, freeUse = if (repeat) 1 else 0)
        // Exceptions from this call are not caught here. They propagate up to generateByTemplate,
        // which turns them into an ErrorState.
        val data = mainApiService.aiPhotography(params)
        // Known server codes get their own event; any other failure shows the message
        if (!data.isSuccessful()) {
            if (data.code == 1100) {
                _uiEvent.emit(SingletonHotel.instance)
                return
            }
            if (data.code == 1101) {
                _uiEvent.emit(SingletonGolf.instance)
                return
            }
            if (data.code == 1102) {
                _uiEvent.emit(SingletonFoxtrot.instance)
                return
            }
            if (data.code == 1103) {
                _uiEvent.emit(SingletonBravo.instance)
                return
            }
            if (data.code == 1107) {
                _uiEvent.emit(SingletonAlpha.instance)
                return
            }
            if (data.code == 1111) {
                _uiEvent.emit(SingletonDelta.instance)
                return
            }
            _uiEvent.emit(ErrorState(data.msg))
            return
        }

        // SingletonEcho is emitted only when the server reports success.
        _uiEvent.emit(SingletonEcho.instance)
    }

    /**
     * Uploads the slot-1 local image, then completes slot 2 either by uploading localImage2 or by
     * reusing describeImageList[1], and passes both ids to generate.
     */
    private suspend fun uploadLocalImage1(
        localImage: Uri?,
        id: Int,
        repeat: Boolean = false
    ) {
        Log.d(TAG, "uploadLocalImageAndGenerate: $localImage")
        if (localImage == null) {
            return
        }
        val result = aiGenerateRepository.uploadLocalFiles(
            AppHolder.getApp(),
            localImage
        )
        if (result.isSuccess) {
            // Only the first returned id is used as the slot-1 file.
            val images = result.getOrThrow() as List<String>
            // Slot 2 is read from the current state after the upload, so a change made during the
            // upload is picked up. A local image wins over the template's describe URL.
            val localImage2 = uiState.value.localImage2
            val describeImage2 = uiState.value.describeImageList[1]
            // If neither slot-2 source is present, nothing is generated and no event is sent.
            // generateByTemplateInternal rules this case out before calling.
            if (localImage2 != null) {
                uploadLocalImage2AndGenerate(
                    images[0],
                    localImage2,
                    id,
                    repeat
                )
            } else if (describeImage2 != null) {
                generate(
                    id,
                    listOf(
                        images[0],
                        describeImage2
                    ),
                    repeat
                )
            }
        }
        // Connection, unknown-host and HTTP errors all become the no-network message. Any other
        // failure shows its own message, or an empty string if it has none.
        result.onFailure {
            val message = when (it) {
                is ConnectException, is UnknownHostException, is HttpException -> {
                    "当前无可用网络"
                }

                else -> it.message ?: ""
            }
            _uiEvent.emit(ErrorState(message))
        }

    }

    /**
     * Uploads the slot-2 local image and calls generate with description first and the new id
     * second. description is already a slot-1 file id or describe URL.
     */
    private suspend fun uploadLocalImage2AndGenerate(
        description: String,
        localImage: Uri?,
        id: Int,
        repeat: Boolean = false
    ) {
        Log.d(TAG, "uploadLocalImageAndGenerate: $localImage")
        if (localImage == null) {
            return
        }
        val result = aiGenerateRepository.uploadLocalFiles(
            AppHolder.getApp(),
            localImage
        )
        if (result.isSuccess) {
            val images = result.getOrThrow() as List<String>
            generate(
                id,
                listOf(
                    description,
                    images[0]
                ),
                repeat
            )
        }
        result.onFailure {
            val message = when (it) {
                is ConnectException, is UnknownHostException, is HttpException -> {
                    "当前无可用网络"
                }

                else -> it.message ?: ""
            }
            _uiEvent.emit(ErrorState(message))
        }

    }




    /**
     * isLoading is set before launching so the screen shows loading at once. Every exit path below
     * clears it again.
     */
    fun fetchTemplateInfoV2Double(templateId: Int?, classId: Int?) {
        Log.d(TAG, "fetchTemplateConfig: ")
        updateUiState { it.copy(isLoading = true) }
        viewModelScope.launch {
            // Without a network connection the page is marked failed and no request is made.
            if (!hasInternetConnection()) {
                updateUiState { it.copy(isLoading = false, fetchTemplateFail = true) }
                _uiEvent.emit(ErrorStateSecondary("当前无可用网络"))
                return@launch
            }
            try {
                val response: BaseResp2<TemplateInfoDataV2Double> =
                    mainApiService.getTempInfoV2Double(templateId, classId)
                if (response.isSuccessful()) {
                    val templates = response.data.templateList
                    if (templates.isEmpty()) {
                        updateUiState { it.copy(isLoading = false, fetchTemplateFail = true) }
                        _uiEvent.emit(ErrorStateSecondary("数据异常"))
                        return@launch
                    }
                    // The server's index picks the starting template. For example, index 2 takes
                    // templateList[2], whose descOneUrl and descTwoUrl become the two slot
                    // entries. An index outside the list throws and ends in the catch below as a
                    // page failure.
                    val template = templates[response.data.index]
                    updateUiState {
                        it.copy(
                            isLoading = false,
                            templateInfo = response.data,
                            currentIndex = response.data.index,
                            describeImageList = listOf(
                                template.descOneUrl,
                                template.descTwoUrl
                            )
                        )
                    }
                }

                else {
                    updateUiState { it.copy(isLoading = false, fetchTemplateFail = true) }
                    _uiEvent.emit(ErrorStateSecondary(response.msg))
                }
            } catch (e: Exception) {
                // Any exception marks the whole page as failed and is reported as
                // ErrorStateSecondary, not ErrorState.
                LogUtils.e(e)
                updateUiState { it.copy(isLoading = false, fetchTemplateFail = true) }
                _uiEvent.emit(
                    ErrorStateSecondary(
                        when (e) {
                            is ConnectException, is UnknownHostException, is HttpException -> {
                                "当前无可用网络"
                            }

                            else -> e.message ?: ""
                        }
                    )
                )
            }
        }
    }

    fun generateByTemplate(
        templateId: Int,
        allowFreeTrial: Boolean = false
    ) {
        // Runs on the IO dispatcher. This catch covers exceptions from generate and from the state
        // reads, while upload failures are reported inside the upload methods.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                Log.d(TAG, "generateByTemplate: templateId:$templateId")
                // allowFreeTrial is passed on as repeat, so it ends up as freeUse.
                generateByTemplateInternal(templateId, allowFreeTrial)

            } catch (e: Exception) {
                LogUtils.e(e)
                val message = when (e) {
                    is ConnectException, is UnknownHostException, is HttpException -> {
                        "当前无可用网络"
                    }

                    else -> e.message ?: ""
                }
                _uiEvent.emit(ErrorState(message))
            }
        }
    }

    /**
     * Each slot needs either a local Uri or a template describe URL, and a local image takes
     * precedence. For example, with localImage null and localImage2 set, describeImage1 is kept
     * and only image 2 is uploaded.
     */
    suspend fun generateByTemplateInternal(
        tempId: Int,
        repeat: Boolean = false
    ) {
        val localImage = uiState.value.localImage
        val localImage2 = uiState.value.localImage2
        val describeImage1 = uiState.value.describeImageList[0]
        val describeImage2 = uiState.value.describeImageList[1]
        // Both checks run before SingletonZulu is emitted, so a missing image never produces that
        // event.
        if (localImage == null && describeImage1 == null) {
            _uiEvent.emit(ErrorState("请上传图片1"))
            return
        }
        if (localImage2 == null && describeImage2 == null) {
            _uiEvent.emit(ErrorState("请上传图片2"))
            return
        }
        _uiEvent.emit(SingletonZulu.instance)
        // In this branch describeImage1 is non-null because of the first check, which the !!
        // relies on. In the inner else branch, describeImage2 is non-null because of the second
        // check.
        if (localImage == null) {
            if (localImage2 != null) {
                uploadLocalImage2AndGenerate(
                    describeImage1!!,
                    localImage2,
                    tempId,
                    repeat
                )
            } else {
                generate(
                    tempId,
                    listOf(
                        describeImage1!!,
                        describeImage2!!
                    ),
                    repeat
                )
            }
        } else {
            uploadLocalImage1(localImage, tempId, repeat)
        }
    }

    /**
     * Sends a view report and forgets it. Nothing is sent without a network connection, and
     * results or exceptions are only logged, never passed to the UI.
     */
    fun lookTempleReport(
        templateId: Int,
        templatePageId: Int,
        behaviorType: Int = 1
    ) {
        viewModelScope.launch {
            if (!hasInternetConnection()) {
                // No report without a network connection
            } else {
                try {
                    val resp = mainApiService.lookTempReport(templateId, templatePageId, behaviorType)
                    if (resp.isSuccessful()) {
                        Log.d(TAG, "浏览模板上报成功")
                    } else {
                        Log.d(TAG, "浏览模板上报失败：${resp.code}-${resp.msg}")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(TAG, e.message ?: "未知")
                }
            }
        }
    }

    /**
     * Keeps describeImageList at two entries even when templateInfo is null. In that case both
     * entries are null, so each slot then needs a local image. An index beyond templateList throws
     * from get.
     */
    fun updateCurrentIndex(index: Int) {
        updateUiState {
            it.copy(
                currentIndex = index,
                describeImageList = listOf(
                    uiState.value.templateInfo?.templateList?.get(index)?.descOneUrl,
                    uiState.value.templateInfo?.templateList?.get(index)?.descTwoUrl
                ),
            )
        }
    }

    /**
     * Only sets the failure flag and leaves isLoading as it is.
     */
    fun updateToPageErrorState() {
        updateUiState { it.copy(fetchTemplateFail = true) }
    }

    fun showUploadDialog(show: Boolean) {
        updateUiState { it.copy(showUploadDialog = show) }
    }

    /**
     * Replaces the state with transform applied to the current value. StateFlow emits only when
     * the new state differs from the old one by equality.
     */
    fun updateUiState(transform: (ShuangTuUiState) -> ShuangTuUiState) {
        _uiState.value = transform(_uiState.value)
    }
}
