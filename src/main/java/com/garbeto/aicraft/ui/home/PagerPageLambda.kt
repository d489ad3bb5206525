/*
 * State-update lambda that stores the pager's current page. Mode 0 expects HomeListState, and any
 * other mode expects HomeUiState.
 */
package com.garbeto.aicraft.ui.home

import androidx.compose.foundation.pager.PagerState

class PagerPageLambda(val pagerState: PagerState, val mode: Int) : (Any) -> Any {
    override fun invoke(current: Any): Any {
        return if (mode == 0) (current as HomeListState).withCurrentPage(pagerState)
        else (current as HomeUiState).copy(currentScrolledBanner = pagerState.currentPage)
    }
}
