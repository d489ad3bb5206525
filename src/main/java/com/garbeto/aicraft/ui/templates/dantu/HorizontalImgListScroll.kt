/*
 * Animates a lazy grid to the selected item, shifted by a third of an item width unless first or
 * last.
 */
package com.garbeto.aicraft.ui.templates.dantu

import androidx.compose.foundation.lazy.grid.LazyGridState
import com.garbeto.aicraft.model.templates.TemplateInfoDataV2SingleItem

suspend fun scrollHorizontalImgList(
    fragment: DantuTemplateFragment,
    state: LazyGridState,
    currentIndex: Int,
    imageUrls: List<TemplateInfoDataV2SingleItem>
) {
    // First and last items scroll without an offset
    val offset = if (currentIndex != 0 && currentIndex != imageUrls.size - 1) {
        (-0.33f).coerceIn(-0.5f, 0.5f)
    } else 0f
    // Without visible items the width is 0, removing the offset; width 300 gives -99 pixels.
    val itemWidth = state.layoutInfo.visibleItemsInfo.firstOrNull()?.size?.width ?: 0
    state.animateScrollToItem(currentIndex, (offset * itemWidth).toInt())
}
