/*
 * Animates the pager to the page selected in the list state, skipping any animation when already
 * there.
 */
package com.garbeto.aicraft.ui.home

import androidx.compose.foundation.pager.PagerState

suspend fun PagerState.scrollToSelectedPage(templateUiState: HomeListState) {
    val selectedPage = templateUiState.selectedIndex

    if (currentPage != selectedPage) {
        animateScrollToPage(selectedPage)
    }
}
