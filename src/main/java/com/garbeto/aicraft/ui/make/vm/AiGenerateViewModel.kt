/*
 * Drives AI image and video generation for one screen. generateAiImageOrVideo checks the network
 * and required image, then in viewModelScope uploads a local image if needed and calls the
 * matching endpoint. Each result becomes Loading, then Success or Error, in the image or video
 * LiveData according to type. Validation and upload problems go out as toasts instead.
 * onAiGenerateDataChanged separately publishes whether the action button is enabled and the
 * remaining quota for the current type, using the balance read from the app at construction.
 */
package com.garbeto.aicraft.ui.make.vm

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.NetworkResult
import com.garbeto.aicraft.model.RemainBalance
import com.garbeto.aicraft.model.ToastMessage
import com.garbeto.aicraft.model.generate.GenerateImageResp
import com.garbeto.aicraft.model.generate.GenerateImgParams
import com.garbeto.aicraft.model.generate.GenerateVideoParams
import com.garbeto.aicraft.model.generate.GenerateVideoResp
import com.garbeto.aicraft.model.generate.MakeType
import com.garbeto.aicraft.model.generate.PageState
import com.garbeto.aicraft.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AiGenerateViewModel @Inject constructor(
    val repository: AiGenerateRepository
) : BaseViewModel() {

    companion object{
        const val TAG = "AiGenerateViewModel"
    }

    private val _toastMessage = MutableLiveData<ToastMessage>()
    val toastMessage: LiveData<ToastMessage> get() = _toastMessage

    /**
     *  note: 监听页面描述，参考图状态来判断按钮点击事件
     */
    private val _pageState = MutableLiveData<PageState>()
    val pageState: LiveData<PageState> get() = _pageState

    /**
     *  note: 生成图片
     */
    private val _generateImageState = MutableLiveData<NetworkResult<GenerateImageResp>>()
    val generateImageState: LiveData<NetworkResult<GenerateImageResp>> get() = _generateImageState
    /**
     *  note: 生成视频
     */
    private val _generateVideoState = MutableLiveData<NetworkResult<GenerateVideoResp>>()
    val generateVideoState: LiveData<NetworkResult<GenerateVideoResp>> get() = _generateVideoState


    /**
     *  note: 剩余额度
     */
    private var balance: RemainBalance? = null

    /**
     * The balance reference is read once here, so a later reassignment of app.balance is not seen
     * by onAiGenerateDataChanged.
     */
    init {
        val app = NgaiApp.instance
        balance = app.balance
    }


    /**
     * 内部生图/视频生成逻辑
     */
    private suspend fun generateInternal(type: MakeType, describe: String, imgUrls: List<String>, ratio: String) {
        when (type) {
            MakeType.TYPE_AI_DRAW -> {
                _generateImageState.postValue(NetworkResult.Loading())
                val generateImgParams = GenerateImgParams(describe, imgUrls, ratio)
                // The image request goes straight through the data source's apiService, while the
                // video branch goes through repository.generateVideo.
                val response = repository.dataSource.apiService.generateImg(generateImgParams)
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.isSuccessful) {
                            _generateImageState.postValue(NetworkResult.Success(it))
                        } else {
                            _generateImageState.postValue(NetworkResult.Error(it.msg))
                        }
                    }
                } else {
                    val error = response.errorBody()?.string()
                    val errorResponse = GsonUtils.fromJson(error, GenerateVideoResp::class.java)
                    errorResponse?.let {
                        _generateImageState.postValue(NetworkResult.Error(it.msg))
                    }
                }
            }
            MakeType.TYPE_IMG_2_VIDEO, MakeType.TYPE_WORD_2_VIDEO -> {
                _generateVideoState.postValue(NetworkResult.Loading())
                // The style number sent to the server tells the two video modes apart:
                // word-to-video sends 3, image-to-video sends 2.
                val style = if (type == MakeType.TYPE_WORD_2_VIDEO) 3 else 2
                val generateVideoParams = GenerateVideoParams(
                    describe,
                    if (type == MakeType.TYPE_WORD_2_VIDEO) emptyList() else imgUrls,
                    ratio,
                    style
                )
                val response = repository.generateVideo(generateVideoParams)
                if (response.isSuccessful) {
                    response.body()?.let {
                        if (it.isSuccessful) {
                            _generateVideoState.postValue(NetworkResult.Success(it))
                        } else {
                            _generateVideoState.postValue(NetworkResult.Error(it.msg))
                        }
                    }
                } else {
                    val error = response.errorBody()?.string()
                    val errorResponse = GsonUtils.fromJson(error, GenerateVideoResp::class.java)
                    errorResponse?.let {
                        _generateVideoState.postValue(NetworkResult.Error(it.msg))
                    }
                }
            }
        }
    }

    /**
     * An image URI whose scheme starts with "http" (so http or https) is sent as is. Any other
     * scheme, such as content or file, is uploaded first and the returned URLs are used instead.
     * Without an image, drawing and word-to-video go ahead with an empty list.
     */
    fun generateAiImageOrVideo(
        describe: String,
        imgUri: Uri?,
        ratio: String,
        type: MakeType,
        isRetry: Boolean = false
    ) {

        // These early checks only post a toast and return, so neither result LiveData gets
        // Loading.
        if (!hasInternetConnection()) {
            _toastMessage.postValue(ToastMessage("当前无可用网络"))
            return
        }

        if (type == MakeType.TYPE_IMG_2_VIDEO && imgUri == null) {
            _toastMessage.postValue(ToastMessage(StringUtils.getString(R.string.upload_image_please)))
            return
        }

        viewModelScope.launch {
            try {
                if (imgUri == null) {
                    generateInternal(type, describe, emptyList(), ratio)
                } else {
                    if (imgUri.scheme?.startsWith("http") == true) {
                        // 已经是网络地址，直接生成
                        generateInternal(type, describe, listOf(imgUri.toString()), ratio)
                    } else {
                        // 需要先上传
                        val app = NgaiApp.instance
                        val uploadResult = repository.uploadImage(app, imgUri)
                        // A failed upload only shows its exception message; if that message is
                        // null, nothing is posted at all.
                        if (uploadResult.isSuccess) {
                            generateInternal(type, describe, uploadResult.getOrThrow(), ratio)
                        } else {
                            uploadResult.exceptionOrNull()?.message?.let { msg ->
                                _toastMessage.postValue(ToastMessage(msg))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Falls back to toString when the message is null, so the Error value always
                // carries some text.
                val errorMsg = e.message ?: e.toString()
                when (type) {
                    MakeType.TYPE_AI_DRAW ->
                        _generateImageState.postValue(NetworkResult.Error(errorMsg))
                    MakeType.TYPE_IMG_2_VIDEO, MakeType.TYPE_WORD_2_VIDEO ->
                        _generateVideoState.postValue(NetworkResult.Error(errorMsg))
                }
                e.message?.let { _toastMessage.postValue(ToastMessage(it)) }
            }
        }
    }


    /**
     * The quota shown is imageBalance for drawing and videoBalance for both video types, or 0 when
     * no balance data exists; it does not affect isEnabled. Drawing needs a non-blank description
     * or an image: a description of "  " with no image gives false. Image-to-video needs only the
     * image, and word-to-video needs only non-blank text.
     */
    fun onAiGenerateDataChanged(
        pageType: MakeType,
        describe: String,
        referenceImg: Uri?
    ) {
        val balanceCount = when(pageType){
            MakeType.TYPE_AI_DRAW -> balance?.data?.imageBalance ?: 0
            MakeType.TYPE_IMG_2_VIDEO, MakeType.TYPE_WORD_2_VIDEO -> balance?.data?.videoBalance ?: 0
        }
        val isEnabled = when (pageType){
            MakeType.TYPE_AI_DRAW -> !(describe.isBlank() && referenceImg == null)
                MakeType.TYPE_IMG_2_VIDEO -> referenceImg != null
            MakeType.TYPE_WORD_2_VIDEO ->  !describe.isBlank()
        }

        _pageState.postValue(
            PageState(
                isEnabled,
                balanceCount,
            )
        )
    }


}
