package com.garbeto.aicraft.ui.home

import androidx.compose.foundation.pager.PagerState
import com.garbeto.aicraft.model.home.TemplatesByClass

/**
 * Template list screen state: the class's templates, the selected tag tab and the load flags.
 */
data class HomeListState(
    val templatesByClass: TemplatesByClass?,
    val selectedIndex: Int,
    val isLoading: Boolean,
    val isError: Boolean
) {
    fun withCurrentPage(pagerState: PagerState): HomeListState = copy(selectedIndex = pagerState.currentPage)
}
