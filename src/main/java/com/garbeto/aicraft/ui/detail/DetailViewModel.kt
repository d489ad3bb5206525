/*
 * Loads a creation's details and toggles its like through MainApiService. Results are exposed as
 * read-only LiveData backed by private mutable fields. Each request runs in viewModelScope, so it
 * is cancelled when the ViewModel is cleared, and results are sent with postValue.
 */
package com.garbeto.aicraft.ui.detail

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.model.ToastMessage
import com.garbeto.aicraft.model.detail.CreationDetailData
import com.garbeto.aicraft.model.detail.ToggleFavParams
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.ConnectException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class DetailViewModel @Inject constructor(var apiService: MainApiService) : ViewModel(),
    DefaultLifecycleObserver {

    private val _detailInfo = MutableLiveData<CreationDetailData>()
    val detailInfo: LiveData<CreationDetailData> = _detailInfo

    private val _toggleFavInfo = MutableLiveData<Boolean>()
    val toggleFavInfo: LiveData<Boolean> = _toggleFavInfo

    private val _toastMessage: MutableLiveData<ToastMessage> = MutableLiveData()
    val toastMessage: LiveData<ToastMessage> = _toastMessage

    fun getCreationInfo(createId: String) {
        viewModelScope.launch {
            try {
                val creationInfo = apiService.getCreationInfo(createId)
                // A successful response posts its data to detailInfo, and an unsuccessful one
                // posts its msg as a toast instead.
                if (creationInfo.isSuccessful) {
                    _detailInfo.postValue(creationInfo.data)
                } else {
                    _toastMessage.postValue(ToastMessage(creationInfo.msg))
                }
            } catch (e: Exception) {
                LogUtils.e(e)
                // Connection, unknown-host and HTTP errors all map to one fixed network message.
                // Other exceptions show their own message, or an empty string if they have none.
                val message =
                    if (e is ConnectException || e is UnknownHostException || e is HttpException) {
                        "当前无可用网络"
                    } else {
                        e.message ?: ""
                    }
                _toastMessage.postValue(ToastMessage(message))
            }
        }
    }

    /**
     * 点赞或者取消点赞
     * @param actionType 1,点赞 2取消点赞
     */
    fun toggleFavoriteCreation(actionType: Int, createId: String) {
        viewModelScope.launch {
            try {
                val toggleFavData = apiService.likeOrCancel(ToggleFavParams(actionType, createId))
                // toggleFavInfo becomes true only when the server returns data 1. A failed call is
                // only logged, leaving the previous value in place and showing no toast.
                _toggleFavInfo.postValue(toggleFavData.data == 1)
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
    }
}
