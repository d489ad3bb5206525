/*
 * A Hilt view model for a single-image template screen: it loads template info into a StateFlow,
 * then uploads the chosen local image and submits a generation request, reporting each outcome as
 * a one-off event on a SharedFlow. All state changes go through updateUiState. generateByTemplate
 * needs templateInfo from fetchTemplateInfoV2Single first; without it, it returns silently.
 * Connect, unknown-host and HTTP failures all become the same no-network message. lookTempleReport
 * is a separate fire-and-forget view report whose result is only logged.
 */
package com.garbeto.aicraft.ui.templates.dantu

import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.model.templates.TemplateVideoParamsV31
import com.garbeto.aicraft.ui.base.BaseViewModel
import com.garbeto.aicraft.ui.make.vm.AIGenerateRepository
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
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class DanTuViewModel @Inject constructor(
    private val mainApiService: MainApiService,
    private val aiGenerateRepository: AIGenerateRepository
): BaseViewModel() {
    private val TAG = "TemplateViewModel"

    /**
     * The state stays private to this class; screens only observe the read-only uiState.
     */
    private val _uiState: MutableStateFlow<DantuUiState> = MutableStateFlow(DantuUiState(false, false, null, 0, null, false, false))
    val uiState: StateFlow<DantuUiState> = _uiState

    /**
     * With no replay or buffer, an event emitted while nothing collects is lost, and emit suspends
     * until every current collector has received it.
     */
    private val _uiEvent = MutableSharedFlow<DanTuUiEvent>()
    val uiEvent = _uiEvent.asSharedFlow()

    /**
     * Reads the current value, applies the transform and publishes the result as the new value.
     */
    fun updateUiState(transform: (DantuUiState) -> DantuUiState) {
        val oldState = _uiState.value
        val newState = transform(oldState)
        _uiState.value = newState
    }
    /**
     * Marks the page initialized without touching isLoading or templateInfo, so the screen can
     * leave its first-load state.
     */
    fun updateToPageErrorState(){
        updateUiState{ it.copy(isInitialized = true) }
    }

    fun fetchTemplateInfoV2Single(templateId: Int?, classId: Int?) {
        Log.d(TAG, "fetchTemplateInfoV2Single: ")
        updateUiState{ it.copy(isLoading = true) }
        viewModelScope.launch {
            // This check runs before the try, so the finally below does not run here and this
            // branch clears the loading flag itself.
            if(!hasInternetConnection()){
                updateUiState{ it.copy(isInitialized = true, isLoading = false) }
                _uiEvent.emit(ErrorStateSecondary("当前无可用网络"))
                return@launch
            }
            try {
                // 调用接口，获取信息
                val respone = mainApiService.getTempInfoV2Single(templateId,classId)
                if (respone.isSuccessful){
                    // The starting selection comes from the server's index in the response.
                    updateUiState{ it.copy(templateInfo = respone.data, currentIndex = respone.data.index) }
                }else{
                    _uiEvent.emit(ErrorStateSecondary(respone.msg))
                }
            }catch (e: Exception){
                LogUtils.e(e)
                val errorMsg = when(e){
                    is ConnectException, is UnknownHostException, is HttpException -> "当前无可用网络"
                    else -> e.message ?: ""
                }
                _uiEvent.emit(ErrorStateSecondary(errorMsg))
            }finally {
                // Runs after success, server failure and exception alike, so the loading flag
                // never stays set.
                updateUiState{ it.copy(isInitialized = true, isLoading = false) }
            }
        }
    }

    fun showUploadDialog(show: Boolean) {
        updateUiState{ it.copy(showUploadDialog = show) }
    }

    fun generateByTemplate(jpg:Boolean = false){
        // The template id is resolved on the caller's thread from currentIndex. An empty template
        // list emits an error and stops, and a null templateInfo stops with no event.
        val templateId =
          uiState.value.templateInfo?.let { info ->
              if(info.templateList.isEmpty()){
                  viewModelScope.launch {
                      _uiEvent.emit(ErrorState("数据异常"))
                  }
                  return
              }
             info.templateList[uiState.value.currentIndex].templateId
          } ?: return

        // Upload and submission run on the IO dispatcher. SingletonZulu is emitted before the
        // upload starts, and any exception from either step becomes an ErrorState.
        viewModelScope.launch(Dispatchers.IO){
            try {
                Log.d(TAG, "generateByTemplate: templateId:$templateId")
                _uiEvent.emit(SingletonZulu.instance)
                uploadLocalImageAndGenerate(uiState.value.localImage,templateId,jpg)
            }catch (e: Exception){
                LogUtils.e(e)
                val errorMsg = when(e){
                    is ConnectException, is UnknownHostException, is HttpException -> "当前无可用网络"
                    else -> e.message ?: ""
                }
                _uiEvent.emit(ErrorState(errorMsg))
            }
        }
    }
    /**
     * 提交生成请求，并按返回码发出对应事件
     */
    private suspend fun handleGenerateResp(templateId: Int, uriLists: List<String>, jpg: Boolean = false) {

        // freeUse is 1 when jpg is true and 0 otherwise, for example generateByTemplate(jpg =
        // true) sends freeUse 1.
        var temPhotoParams = TemplateVideoParamsV31(
            templateId=templateId,
            describeImgList = uriLists,
            freeUse = if(jpg) 1 else 0
        )
        //提交AI生成

        val respone = mainApiService.aiPhotography(temPhotoParams)
        if (respone.isSuccessful){
            _uiEvent.emit(SingletonEcho.instance)
        }else{
            // Each listed server code maps to its own event; any other failing code shows the
            // server's message as an ErrorState.
            _uiEvent.emit(
                when{
                    respone.code == 1100 -> SingletonHotel.instance
                    respone.code == 1101 -> SingletonGolf.instance
                    respone.code == 1102 -> SingletonFoxtrot.instance
                    respone.code == 1103 -> SingletonBravo.instance
                    respone.code == 1107 -> SingletonAlpha.instance
                    respone.code == 1111 -> SingletonDelta.instance
                    else->ErrorState(respone.msg)
                }
            )
        }
    }
    private suspend fun uploadLocalImageAndGenerate(localImage: Uri?, templateId: Int,jpg: Boolean = false){
        Log.d(TAG, "uploadLocalImageAndGenerate: $localImage")
        // With no image selected, generation is still submitted with an empty image list and
        // freeUse 0, whatever jpg was.
        if (localImage == null) {
            handleGenerateResp(templateId,emptyList(),false)
            return
        }
        val result = aiGenerateRepository.uploadLocalFiles(
            NgaiApp.instance,
            localImage
        )

        // A Result holds either a value or an exception, so at most one of the two branches below
        // runs.
        val thrown = result.exceptionOrNull()
        if(result.isSuccess){
            // The successful value is cast to a list of image strings and passed to the generation
            // request.
            handleGenerateResp(templateId,result.getOrThrow() as List<String>,jpg)
        }
        if(thrown != null){
            //汇报上传状态失败
            val errorMsg = when(thrown){
                is ConnectException, is UnknownHostException, is HttpException -> "当前无可用网络"
                else -> thrown.message ?: ""
            }
            _uiEvent.emit(ErrorState(errorMsg))
        }
    }

    fun lookTempleReport(
        templateId:Int,
        templatePageId: Int,
        behaviorType:Int = 1
    ){

        viewModelScope.launch {
            // Offline reports are skipped without any event or log.
            if(!hasInternetConnection()){
                return@launch
            }
            try {
                val booleanBaseResp = mainApiService.lookTempReport(
                    templateId,
                    templatePageId,
                    behaviorType
                )
                if (booleanBaseResp.isSuccessful){
                    Log.d(TAG,"浏览模板上报成功")
                }else{
                    Log.d(TAG,"浏览模板上报失败：${booleanBaseResp.code}-${booleanBaseResp.msg}")
                }
            }catch (e: Exception){
                // Failures are only logged; the screen receives no event from this report.
                e.printStackTrace()
                Log.e(TAG,"${e.message?:"未知"}")
            }
        }
    }
}
