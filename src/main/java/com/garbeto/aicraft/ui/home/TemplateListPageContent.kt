/*
 * Renders one pager page as a two-column grid of template cards. Page 0 shows every template. Any
 * other page shows only templates whose tags include that page's tab name, so templates with null
 * tags appear only on page 0.
 */
package com.garbeto.aicraft.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garbeto.aicraft.model.home.HomeTemplate
import com.garbeto.aicraft.model.home.TemplatesByClass

internal class TemplateListPageContent(
    private val tabs: List<String>,
    private val templates: List<HomeTemplate>,
    private val topPadding: Dp,
    private val fragment: TemplateListFragment,
    private val templatesByClass: TemplatesByClass,
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // The pager must not have more pages than there are tabs, or this index throws.
        val tabName = tabs[page]
        // Filtering reruns only when the tab name or the template list changes.
        val pageTemplates = remember(tabName, templates) {
            templates.filter { tpl -> page == 0 || tpl.tags?.contains(tabName) == true }
        }
        val gridState = rememberLazyGridState()
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            state = gridState,
            contentPadding = PaddingValues(start = 16.dp, top = topPadding, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each cell is drawn by the fragment's TemplateComposable with the shared
            // templatesByClass.
            items(pageTemplates.size) { index -> fragment.TemplateComposable(pageTemplates[index], templatesByClass) }
        }
    }
}
