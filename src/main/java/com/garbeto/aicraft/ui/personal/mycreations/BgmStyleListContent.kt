package com.garbeto.aicraft.ui.personal.mycreations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class BgmStyleListContent(
    private val fragment: BgmListFragment,
    private val uiState: State<ChooseMusicUiState>
) {

    /**
     * The header is stacked above the style list. Reading uiState.value here makes a new
     * ChooseMusicUiState recompose the list.
     */
    @Composable
    operator fun invoke(values: PaddingValues) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            fragment.BgmHeader()
            fragment.MusicStyleList(uiState.value)
        }
    }
}
