package com.garbeto.aicraft.ui.templates.dantu

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.garbeto.aicraft.model.templates.TemplateInfoDataV2SingleItem

// Grid cell of the horizontal image list.
fun DantuTemplateFragment.hof_pager(verticalIndex: Int, images: List<TemplateInfoDataV2SingleItem>): @Composable LazyGridItemScope.(Int) -> Unit = { horizontalIndex ->
    HorizontalItem(verticalIndex, horizontalIndex, images)
}
