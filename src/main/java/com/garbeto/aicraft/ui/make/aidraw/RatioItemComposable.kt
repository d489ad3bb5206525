/*
 * Draws one item of a lazy list of aspect ratios as a 70 by 74dp rounded tile. A click goes to a
 * RatioClickAction built for the tile's index, and the tile whose index matches
 * uiState.selectedRatioIndex gets an extra highlight border. Inside, the entry from
 * uiState.ratioList is read as "a:b" and drawn as a small outlined rectangle with that ratio, with
 * the entry's text as a label underneath.
 */
package com.garbeto.aicraft.ui.make.aidraw

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbeto.aicraft.widgets.AppComposeWidgets

/**
 * Holds the fragment and UI state that every tile hands to its click action. invoke reads the
 * selection and the ratio list from uiState each time it composes.
 */
class RatioItemComposable(
    private val fragment: AiDrawFragment,
    private val uiState: UiState,
) {

    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {

        val shapeDimen = 10.dp
        val shape = RoundedCornerShape(shapeDimen)
        // The background uses the same 10dp shape that is later given to the selection border, so
        // both outlines have the same corners.
        var modifier = Modifier.width(70.dp).height(74.dp).background(Color.Transparent, shape = shape)
        modifier = with(AppComposeWidgets) { modifier.roundedShapeBorder() }

        val method = 1
        // A new handler is built on each composition. It carries this tile's index and the fixed
        // value 1, together with the fragment and the state.
        val handle = RatioClickAction(index, method, fragment, uiState)
        modifier = modifier.clickable(onClick = handle)

        // Only the tile whose index equals the selected index gets the 2dp border, added on top of
        // the base rounded border.
        if (uiState.selectedRatioIndex == index) {
            modifier = with(AppComposeWidgets) { modifier.blueToWhiteBorder(2.dp, shape = shape) }
        }
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            // A null entry skips all inner content, which leaves an empty tile that can still be
            // clicked.
            uiState.ratioList[index]?.split(":")?.let {
                // Preview rectangle: the shorter side is 16dp, the other follows the ratio
                val ratio = it[0].toFloat() / it[1].toInt()
                var width = 16f
                var height = 16f
                // Example: "3:4" gives 0.75, so the height becomes 16 / 0.75 ≈ 21.3 with width 16.
                // "16:9" gives about 1.78, so the width becomes about 28.4 with height 16. "1:1"
                // leaves a 16dp square.
                if (ratio < 1) {
                    height = width / ratio
                } else {
                    width *= ratio
                }
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This weighted box takes the height left over after the label and centres the
                    // preview rectangle in it.
                    Box(
                        modifier = Modifier.weight(1f).fillMaxWidth(),
                        contentAlignment = Alignment.Center


                    ) {
                        Box(
                            modifier = Modifier
                                .size(width.dp, height.dp)
                                .border(1.dp, Color.White, RoundedCornerShape(2.dp))
                        )
                    }
                    // The label shows the raw list entry, which is the same string that was parsed
                    // above.
                    Text(
                        uiState.ratioList[index].toString(),
                        color = Color.White,
                        fontSize = 14.sp,
                        modifier = Modifier.padding(bottom = 12.dp),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
