/*
 * Loads home-screen data along two paths. One is a one-shot request for creation types, published
 * as a NetworkResult through creationType. The other is a paged list of items for a given type,
 * built by HomePagingSource and mapped into HomeItemUI.
 */
package com.garbeto.aicraft.ui.home.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.blankj.utilcode.util.GsonUtils
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.model.NetworkResult
import com.garbeto.aicraft.model.inspiration.CreationData
import com.garbeto.aicraft.model.inspiration.CreationTypeResp
import com.garbeto.aicraft.model.inspiration.HomeItemUI
import com.garbeto.aicraft.ui.base.BaseViewModel
import com.garbeto.aicraft.ui.inspiration.data.ApiServiceHolder
import com.garbeto.aicraft.ui.inspiration.data.HomePagingSource
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.ConnectException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    val mainApiService: MainApiService,
    val repository: ApiServiceHolder
) : BaseViewModel() {

    /**
     * Only this class writes the value, using postValue, so posting is allowed from background
     * threads; observers see the read-only creationType.
     */
    private val _creationType = MutableLiveData<NetworkResult<List<CreationData>>>()
    val creationType: LiveData<NetworkResult<List<CreationData>>> = _creationType

    fun getIndexCreationType() {
        // When offline, the Error is posted at once and no request or coroutine is started.
        if (!hasInternetConnection()) {
            _creationType.postValue(NetworkResult.Error("当前无可用网络"))
            return
        }
        viewModelScope.launch {
            try {
                val response = mainApiService.getIndexCreationType()
                val data = response.body()
                // A body must be present as well as a 2xx status; otherwise the error body is
                // tried.
                if (response.isSuccessful && data != null) {
                    _creationType.postValue(NetworkResult.Success(data.data))
                    return@launch
                }
                response.errorBody()?.let {
                    // The error body is read as CreationTypeResp only to take its msg and code.
                    val errorResponse = GsonUtils.fromJson(it.string(), CreationTypeResp::class.java)
                    val msg = errorResponse.msg
                    val code = errorResponse.code
                    if (msg != null && code != null) {
                        _creationType.postValue(NetworkResult.Error(msg, code))
                    }
                }
            } catch (e: Exception) {
                e.fillInStackTrace()
                // A ConnectException gets the same no-network message as the offline check; other
                // exceptions post their message, or an empty string when it is null.
                _creationType.postValue(NetworkResult.Error(if (e is ConnectException) "当前无可用网络" else e.message.orEmpty()))
            }
        }
    }

    fun getIndexPageList(type: Int): Flow<PagingData<HomeItemUI>> {
        // The factory builds a new HomePagingSource on every invalidation, because Paging cannot
        // reuse an invalidated source.
        return Pager(
            config = PagingConfig(pageSize = 15, enablePlaceholders = false),
            pagingSourceFactory = { HomePagingSource(type, repository.apiService) }
        ).flow.map { pagingData ->
            pagingData.map { homeItem ->
                HomeItemUI(
                    homeItem.id,
                    homeItem.coverImg,
                    homeItem.title,
                    homeItem.describeInfo,
                    homeItem.imgVideo,
                    homeItem.videoRatio
                )
            }
        }.cachedIn(viewModelScope)
    }

    companion object {
        private const val TAG = "HomeViewModel"
    }
}
