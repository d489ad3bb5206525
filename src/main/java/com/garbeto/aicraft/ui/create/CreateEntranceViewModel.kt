/*
 * Loads the play list from mainApiService when the view model is created and again on every
 * getPlayList call, and exposes the outcome as one state flow. The state holds a loading flag, an
 * error flag and the last received data. Every change to that state goes through updateUiState,
 * which builds the new value from the current one.
 */
package com.garbeto.aicraft.ui.create

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CreateEntranceViewModel @Inject constructor(val mainApiService: MainApiService) : BaseViewModel() {

    /**
     * The initial state has no loading, no error and no data, but init switches it to loading
     * straight away.
     */
    private val _uiState = MutableStateFlow(CreateEntranceUiState(showLoading = false, showError = false, uiData = null))
    val uiState: StateFlow<CreateEntranceUiState> = _uiState

    init {
        getPlayList()
    }

    fun getPlayList() {
        // This is set before the coroutine starts, so observers see loading at once, and clearing
        // showError lets a retry hide an earlier error.
        updateUiState { it.copy(showLoading = true, showError = false) }
        viewModelScope.launch {
            try {
                val response = mainApiService.playList()
                if (response.isSuccessful()) {
                    updateUiState { it.copy(showLoading = false, showError = false, uiData = response.data) }
                } else {
                    // A failed response keeps any earlier uiData, because copy only changes
                    // the named fields.
                    updateUiState { it.copy(showLoading = false, showError = true) }
                }
            } catch (e: Exception) {
                // Any exception thrown by the call, such as a network failure, is logged and then
                // handled like an unsuccessful response.
                LogUtils.e(e)
                updateUiState { it.copy(showLoading = false, showError = true) }
            }
        }
    }

    fun updateUiState(transform: (CreateEntranceUiState) -> CreateEntranceUiState) {
        // Each call replaces the whole state object with whatever the transform returns for the
        // value current at that moment.
        _uiState.value = transform(_uiState.value)
    }
}
