/*
 * Loads the creation-type list into observable LiveData and serves a paged item stream for each
 * type tag. getIndexCreationType calls the API on viewModelScope and posts either the body data or
 * an Error built from the error body, the HTTP message or the exception. getIndexPageList builds a
 * Pager over HomePagingSource, maps each item to HomeItemUI and caches the stream in
 * viewModelScope. It keeps the first stream for each tag in listMap.
 */
package com.garbeto.aicraft.ui.inspiration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.model.NetworkResult
import com.garbeto.aicraft.model.inspiration.CreationData
import com.garbeto.aicraft.model.inspiration.CreationTypeResp
import com.garbeto.aicraft.model.inspiration.HomeItemUI
import com.garbeto.aicraft.ui.base.BaseViewModel
import com.garbeto.aicraft.ui.inspiration.data.ApiServiceHolder
import com.garbeto.aicraft.ui.inspiration.data.HomePagingSource

import dagger.hilt.android.lifecycle.HiltViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import java.net.ConnectException
import java.net.UnknownHostException

import javax.inject.Inject

@HiltViewModel
class InspirationViewModel @Inject constructor(
    val mainApiService: MainApiService,
    val repository: ApiServiceHolder
) : BaseViewModel() {

    companion object {
        private const val TAG = "InspirationViewModel"
    }

    private val _creationType: MutableLiveData<NetworkResult<List<CreationData>>> = MutableLiveData()
    val creationType: LiveData<NetworkResult<List<CreationData>>> = _creationType

    // Paged flows cached per type so repeated requests reuse the same stream
    private val listMap = mutableMapOf<Int, Flow<PagingData<HomeItemUI>>>()


    fun getIndexCreationType() {
        // Skips the request only after a success, so a null or Error value lets a caller retry.
        if (creationType.value is NetworkResult.Success) return
        viewModelScope.launch {
            try {
                val response = mainApiService.getIndexCreationType()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    _creationType.postValue(NetworkResult.Success(body.data))
                } else {
                    // The error body is parsed as CreationTypeResp. With no error body, errorInfo
                    // is null and the HTTP status message is used below.
                    val errorInfo = response.errorBody()?.let { error ->
                        GsonUtils.fromJson(error.string(), CreationTypeResp::class.java)
                    }
                    // An Error with a code is posted when the error body carries both msg and code;
                    // otherwise, or with no error body, an Error with the available message is posted.
                    val msg = errorInfo?.msg
                    val code = errorInfo?.code
                    if (msg != null && code != null) {
                        _creationType.postValue(NetworkResult.Error(msg, code))
                    } else {
                        _creationType.postValue(NetworkResult.Error(msg ?: response.message()))
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(e)
                // Connection, unknown-host and HTTP exceptions all map to the same fixed message.
                // Any other exception posts its own message, or an empty string when it has none.
                val message = when (e) {
                    is ConnectException -> "当前无可用网络"
                    is UnknownHostException -> "当前无可用网络"
                    is retrofit2.HttpException -> "当前无可用网络"
                    else -> e.message ?: ""
                }
                _creationType.postValue(NetworkResult.Error(message))
            }
        }
    }


    fun getIndexPageList(typeTag: Int): Flow<PagingData<HomeItemUI>> {
        // Pages hold 15 items without placeholders. cachedIn keeps loaded pages shared among
        // collectors until the ViewModel's scope is cancelled.
        val newResult: Flow<PagingData<HomeItemUI>> = Pager(
            config = PagingConfig(pageSize = 15, enablePlaceholders = false),
            pagingSourceFactory = { HomePagingSource(typeTag, repository.apiService) }
        ).flow.map { it ->
            it.map {
                HomeItemUI(it.id, it.coverImg, it.title, it.describeInfo, it.imgVideo, it.videoRatio)
            }
        }.cachedIn(viewModelScope)
        // A new Pager is built on every call, but only the first stream stored for a tag is kept.
        // Repeated calls with, say, tag 3 all return that first flow and its cached pages.
        listMap.putIfAbsent(typeTag, newResult)
        return listMap.getOrDefault(typeTag, newResult)
    }
}
