/*
 * Renders one cell of the audio-choice grid. It builds a 70 by 100 dp rounded dark card and adds a
 * blue-to-white border when the cell's index equals uiState.selectedAudioIndex. It then hands that
 * modifier to the fragment. Index 0 always goes to the fragment's local-audio composable, and
 * every other index goes to its online-audio composable.
 */
package com.garbeto.aicraft.ui.make.lipsync

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.garbeto.aicraft.widgets.AppComposeWidgets.black25SolidBorder
import com.garbeto.aicraft.widgets.AppComposeWidgets.blueToWhiteBorder

class ChooseAudioItem(
    private val uiState: UiState,
    private val fragment: AiLipSyncFragment
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // 音频背景容器
        val binTemplate = Modifier
            .width(70.dp)
            .height(100.dp)
            .black25SolidBorder(
                shape = RoundedCornerShape(10.dp)
            )
            .background(Color(0xFF1C1D22), RoundedCornerShape(10.dp))

        // 选择后的选中模板
        val temp = binTemplate.blueToWhiteBorder(
            borderWidth = 2.dp,
            shape = RoundedCornerShape(10.dp)
        )

        // Only the cell whose index matches gets the highlight, so with the default index 0 the
        // local slot starts selected.
        val binModifier = if (uiState.selectedAudioIndex == index) {
            temp
        } else {
            binTemplate
        }
        if (index == 0) {
            fragment.LocalAudioComposable(index, binModifier, uiState)
        } else {
            fragment.OnlineAudioComposable(index, binModifier, uiState)
        }
    }
}
