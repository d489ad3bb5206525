/*
 * Advances the pager one page every slideTime seconds, first waiting one full interval, and loops
 * until its coroutine is cancelled.
 */
package com.garbeto.aicraft.ui.home

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

internal class HomeAutoPager(
    private val uiState: HomeUiState,
    private val pagerState: PagerState,
) {
    suspend fun start() {
        delay(uiState.slideTime * 1000L)
        while (true) {
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
            delay(uiState.slideTime * 1000L)
        }
    }
}
