/*
 * Serves paged point records, one paging stream per record type, and keeps a balance state that
 * the paging source updates. Each source gets a callback that writes the total it reports into
 * uiState through updateUiState.
 */
package com.garbeto.aicraft.ui.setttings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.ui.setttings.data.PointRecordItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class PointRecordViewModel @Inject constructor(val mainApiService: MainApiService) : ViewModel() {
    companion object {
        /**
         * Defined as an extension inside the companion so each new source reports its total to
         * this view model.
         */
        fun PointRecordViewModel.createPointDetailSource(type: Int): PagingSource<Int, PointRecordItem> {
            return PointRecordDataSource(type, mainApiService) { total -> setLoadingPageState(total, this) }
        }

        /**
         * The new state comes from total alone, e.g. total 42 gives RemainBalanceState(42)
         * whatever the prior state was.
         */
        private fun withPageState(total: Int, oldState: RemainBalanceState): RemainBalanceState {
            return RemainBalanceState(total)
        }

        fun setLoadingPageState(total: Int, vm: PointRecordViewModel) {
            vm.updateUiState { withPageState(total, it) }
        }
    }

    /**
     * Holds 0 until a paging source reports a total.
     */
    private val _uiState = MutableStateFlow(RemainBalanceState(0))
    val uiState: StateFlow<RemainBalanceState> = _uiState
    private val pagingFlowCache = mutableMapOf<Int, Flow<PagingData<PointRecordItem>>>()

    // One cached paging flow per record type
    fun getPointDetail(type: Int = 0): Flow<PagingData<PointRecordItem>> {
        // getOrPut returns the stored flow for a type it has seen, so cachedIn keeps loaded pages
        // shared for that type within viewModelScope.
        return pagingFlowCache.getOrPut(type) {
            Pager(
                config = PagingConfig(
                    pageSize = 15,
                    enablePlaceholders = false, initialLoadSize = 15
                ),
                pagingSourceFactory = { createPointDetailSource(type) }
            ).flow.cachedIn(viewModelScope)
        }
    }

    fun updateUiState(transform: (RemainBalanceState) -> RemainBalanceState) {
        // Reads the current value, applies transform and publishes the result to uiState
        // collectors.
        _uiState.value = transform(_uiState.value)
    }
}
