/*
 * When applied, copies the current value of the shared page-index state into currentIndex of the
 * UI state.
 */
package com.garbeto.aicraft.ui.templates.dantu

import androidx.compose.runtime.MutableIntState

class DantuPageIndexUpdater(
    private val pageState: MutableIntState,
    private val kind: Int
) : (DantuUiState) -> DantuUiState {

    override fun invoke(state: DantuUiState): DantuUiState {
        return state.copy(currentIndex = pageState.intValue)
    }
}
