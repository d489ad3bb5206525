/*
 * A composable content block that stacks the BGM header, the style row and the hot music list of a
 * BgmFragment in a top-aligned column.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class LoginSuccessResult(val fragment: BgmFragment, val uiState: State<ChooseMusicUiState>) {
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        Column(Modifier, verticalArrangement = Arrangement.Top, Alignment.Start) {
            fragment.BgmHeader()
            // Reading uiState.value during composition ties this block to the state, so the styles
            // and the list redraw when it changes.
            fragment.BgmStyles(uiState.value)
            with(fragment) { HotMusicList(uiState.value) }
        }
    }
}
