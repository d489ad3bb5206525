/*
 * Loads the templates for one class from the API and exposes the result as a StateFlow of
 * HomeListState. fetchTemplateList sets the loading flag, runs the request in viewModelScope, and
 * then stores the data or sets the error flag. Every state change goes through updateUiState.
 */
package com.garbeto.aicraft.ui.home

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
class TemplateListViewModel @Inject constructor(
    private val mainApiService: MainApiService
) : BaseViewModel() {

    // UI state exposed to the UI
    private val _uiState = MutableStateFlow(HomeListState(null, 0, false, false))
    val uiState: StateFlow<HomeListState> = _uiState

    fun fetchTemplateList(typeId: Int) {
        // This clears any earlier error but keeps the old templatesByClass, so the previous list
        // stays visible while the reload runs.
        updateUiState { it.copy(isLoading = true, isError = false) }
        viewModelScope.launch {
            try {
                val response = mainApiService.allTemplateByClassV31(typeId)
                // A response that is not successful keeps the earlier data and only sets isError.
                if (response.isSuccessful()) {
                    updateUiState { it.copy(templatesByClass = response.data, isLoading = false, isError = false) }
                } else {
                    updateUiState { it.copy(isLoading = false, isError = true) }
                }
            } catch (e: Exception) {
                // A thrown exception is logged and then handled the same way as a failed response.
                LogUtils.e(e)
                updateUiState { it.copy(isLoading = false, isError = true) }
            }
        }
    }

    fun selectTab(index: Int) {
        // The index is stored without any range check against the loaded data.
        updateUiState { it.copy(selectedIndex = index) }
    }

    fun updateUiState(transform: (HomeListState) -> HomeListState) {
        // This replaces the value with the transform of the current state. MutableStateFlow emits
        // nothing when the new state equals the old one.
        _uiState.value = transform(_uiState.value)
    }
}
