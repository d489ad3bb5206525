package com.garbeto.aicraft.ui.templates.dantu

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import com.garbeto.aicraft.model.templates.TemplateInfoDataV2Single

suspend fun collectFillNoListPages(
    pageState: PagerState,
    fragment: DantuTemplateFragment,
    templateInfo: TemplateInfoDataV2Single,
    playingPage: MutableIntState
) {
    // snapshotFlow emits the current page when collection starts, then only on change, so
    // the page collector gets each page once.
    snapshotFlow(fun(): Int {
        val currentPage = pageState.currentPage
        return currentPage
    }).collect { index ->
        DantuPageIndexCollector(fragment, templateInfo, playingPage, 2).emit(index)
    }
}
