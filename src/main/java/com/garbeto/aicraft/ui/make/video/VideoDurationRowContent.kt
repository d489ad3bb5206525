/*
 * Draws one fixed-size, dark, rounded tile inside the surrounding FlowRow for each entry of
 * uiState.durationList, labelled with its duration in seconds. A tap hands both the tile's
 * position and its VideoBalance to the fragment's onVideoDurationClicked. Which tile looks
 * selected is decided purely by the state, so the highlight moves only after the fragment updates
 * selectedDurationIndex.
 */
package com.garbeto.aicraft.ui.make.video

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garbeto.aicraft.widgets.AppComposeWidgets.black25SolidBorder
import com.garbeto.aicraft.widgets.AppComposeWidgets.blueToWhiteBorder

@Composable
fun FlowRowScope.VideoDurationRowContent(uiState: VideoUiState, videoFragment: VideoGenerateFragment) {
    uiState.durationList.forEachIndexed { index, balance ->
        var modifier = Modifier.size(76.dp, 40.dp).black25SolidBorder().background(Color(0xFF303032), RoundedCornerShape(6.dp)).clickable { videoFragment.onVideoDurationClicked(index, balance) }
        // Selection matches by position, so an index outside the list, such as -1, highlights no
        // tile.
        if (uiState.selectedDurationIndex == index) {
            // The highlight border is added on top of the base border and background, not in place
            // of them.
            modifier = modifier.blueToWhiteBorder()
        }
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            // A duration of 5 is shown as "5s".
            Text(text = "${balance.duration}s", color = Color.White, textAlign = TextAlign.Center)
        }
    }
}
