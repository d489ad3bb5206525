/*
 * Scrolls the pager to the UI state's current index, but only when it differs from the playing
 * page.
 */
package com.garbeto.aicraft.ui.templates.dantu

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

suspend fun scrollEdgeListToUiPage(
    uiState: DantuUiState,
    pageState: PagerState,
    playingPage: MutableIntState
) {
    if (uiState.currentIndex != playingPage.intValue) {
        pageState.scrollToPage(uiState.currentIndex)
    }
}
