/*
 * Copies the pager's settled page into the selected tab index held by the view model.
 */
package com.garbeto.aicraft.ui.home

import androidx.compose.foundation.pager.PagerState

internal fun TemplateListFragment.updatePagerSelection(
    pagerState: PagerState,
    templateUiState: HomeListState
) {
    // Both pages are checked, so nothing changes while the pager is still animating toward the
    // selection. With selectedIndex 3, currentPage 1 and targetPage 3, the update is skipped; once
    // the pager settles on page 2, selectedIndex becomes 2.
    if (pagerState.currentPage != templateUiState.selectedIndex &&
        pagerState.targetPage != templateUiState.selectedIndex
    ) {
        viewModel.updateUiState(transform = { withCurrentPage(pagerState, it) })
    }
}

private fun withCurrentPage(pagerState: PagerState, state: HomeListState): HomeListState {
    return state.copy(selectedIndex = pagerState.currentPage)
}
