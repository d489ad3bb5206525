/*
 * Builds a pager page for the fill-style template without a list: a full-width 3:4 box that shows
 * the media of templateList at the page index, with no border or caption.
 */
package com.garbeto.aicraft.ui.templates.dantu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier

import com.garbeto.aicraft.model.templates.TemplateInfoDataV2Single

// Pager page of the fill-style template without a list.
fun DantuTemplateFragment.fill_pager(selectedIndex: MutableIntState, templateInfo: TemplateInfoDataV2Single): @Composable PagerScope.(Int) -> Unit = { index ->
    Box(Modifier.fillMaxWidth().aspectRatio(3 / 4f)) {
        // An index past the end of the list leaves the box empty instead of throwing.
        templateInfo.templateList.getOrNull(index)?.let { item ->
            ImageVideoContent(item, index == selectedIndex.intValue)
        }
    }
}
