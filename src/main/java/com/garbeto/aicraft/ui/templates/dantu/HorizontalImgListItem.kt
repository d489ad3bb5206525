package com.garbeto.aicraft.ui.templates.dantu

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

// Grid cell of the horizontal image list.
fun DantuTemplateFragment.hof_pager(verticalIndex: Int, images: List<String>): @Composable LazyGridItemScope.(Int) -> Unit = { horizontalIndex ->
    horizontalItem(verticalIndex, horizontalIndex, images)
}
