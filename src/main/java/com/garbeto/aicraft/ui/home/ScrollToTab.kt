/*
 * Animates the tab list so the selected tab's item scrolls into view, suspending until the
 * animation ends.
 */
package com.garbeto.aicraft.ui.home

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToTab(
    listState: LazyListState,
    templateUiState: HomeListState
) {
    listState.animateScrollToItem(templateUiState.selectedIndex)
}
