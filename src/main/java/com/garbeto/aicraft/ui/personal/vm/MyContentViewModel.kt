/*
 * Holds the data for a user's content screen. getGeneratingCreations fetches in-progress
 * creations, stores them in uiState and emits busy or idle events. Two paged flows list the user's
 * creations and likes, built by Pager over ViewModelProviderLambda with the same repository and
 * differing only in the number passed. Both are cached in viewModelScope so collectors share
 * loaded pages.
 */
package com.garbeto.aicraft.ui.personal.vm

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.blankj.utilcode.util.LogUtils
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.model.personal.CreationsInView
import com.garbeto.aicraft.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MyContentViewModel @Inject constructor(
    private val mainApiService: MainApiService,
    private val myRepository: MyApiHolder
) : BaseViewModel() {
    private val TAG = "MyContentViewModel"
    private val _uiState = MutableStateFlow(UiState(emptyList(), false))
    val uiState: StateFlow<UiState> = _uiState
    /**
     * Has no replay, so an event emitted while nothing collects is dropped.
     */
    private val _uiEvent = MutableSharedFlow<ViewState>()
    val uiEvent: SharedFlow<ViewState> = _uiEvent.asSharedFlow()

    fun getGeneratingCreations() {
        Log.d(TAG, "getGeneratingCreations: ")
        viewModelScope.launch {
            try {
                val body = mainApiService.getGeneratingCreations()
                // Any other code leaves the state untouched, as does a thrown exception, which is
                // only logged.
                if (body.code == 200) {
                    val generatingCreations = body.data.map {
                        CreationsInView(it.coverImg, it.id, it.imgVideo, it.title, it.status, it.errMsg, it.waitMsg)
                    }
                    // Both checks can pass: statuses [1, 1] emit BusyState then IdleState, [1, 2]
                    // emits only BusyState, and an empty list emits only IdleState.
                    if (generatingCreations.isNotEmpty())
                        _uiEvent.emit(BusyState.INSTANCE)
                    if (generatingCreations.isEmpty() || generatingCreations.none { it.status == 2 })
                        _uiEvent.emit(IdleState.INSTANCE)
                    updateUiState { it.copy(generatingCreations = generatingCreations) }
                }
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
    }

    /**
     * Reading myCreations before its declaration works because it is a getter with no backing
     * field. Each read builds a new Pager, so only this cached flow is shared.
     */
    val myCreationFlow: Flow<PagingData<CreationsInView>> =
        myCreations.cachedIn(viewModelScope)
    val myCreations: Flow<PagingData<CreationsInView>>
        get() = Pager(
            PagingConfig(pageSize = 15, enablePlaceholders = false),
            pagingSourceFactory = ViewModelProviderLambda(myRepository, 1)
        ).flow

    val myCollectionFlow: Flow<PagingData<CreationsInView>> =
        myLikes.cachedIn(viewModelScope)
    val myLikes: Flow<PagingData<CreationsInView>>
        get() = Pager(
            PagingConfig(pageSize = 15, enablePlaceholders = false),
            pagingSourceFactory = ViewModelProviderLambda(myRepository, 0)
        ).flow

    fun updateUiState(transform: (UiState) -> UiState) {
        _uiState.value = transform(_uiState.value)
    }
}
