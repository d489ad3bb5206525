/*
 * Draws one inspiration card in a lazy grid from the item at the given index, and a shared
 * MutableState holding the selected index ties the cards together. Each card compares that state
 * with its own index to pick its border. A tap runs a CreativeClickAction with modelIndex 0, which
 * writes the index back into the same state, so the old and new selected cards recompose.
 */
package com.garbeto.aicraft.ui.make.video

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.generate.CreativeInspiration
import com.garbeto.aicraft.widgets.AppComposeWidgets

/** A single creative inspiration card. */
class CreativeInspirationItem(val creativeInspirations: List<CreativeInspiration>, val model: VideoGenerateFragment, val reference: MutableState<Int>) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index comes from the grid and must lie within creativeInspirations, or the lookup
        // throws IndexOutOfBoundsException.
        val item = creativeInspirations[index]
        val cardModifier = Modifier.height(100.dp).width(70.dp)
        // The selected card gets a highlighted border
        val borderModifier: Modifier = with(AppComposeWidgets) {
            // Reading reference.value here ties this card to the selection state; if it holds 2,
            // card 2 gets the blue-to-white border and every other card the black one.
            if (reference.value == index) cardModifier.blueToWhiteBorder(shape = RoundedCornerShape(10.dp))
            else cardModifier.black25SolidBorder(shape = RoundedCornerShape(10.dp))
        }
        // The action is kept across recompositions and rebuilt only when the index, fragment or
        // item changes; it writes into reference, which feeds the border check above.
        val onClick = remember(index, model, item) { CreativeClickAction(index, 0, model, item, reference) }
        // The transparent background uses the same 10dp corner radius as the border, and the click
        // target covers the whole card.
        Box(
            borderModifier.background(Color.Transparent, RoundedCornerShape(10.dp))
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                // The 70dp square cover spans the card's full 70dp width with only its top corners
                // rounded; 100dp card height minus 70dp cover minus the 6dp spacer leaves 24dp for
                // the label.
                Box(Modifier.size(70.dp).clip(RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp))) {
                    AppComposeWidgets.CoilImageComposable(item.coverImg, Modifier.fillMaxSize())
                    // Darkening gradient at the bottom of the cover
                    Box(
                        Modifier.align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(35.dp)
                            .background(
                                Brush.verticalGradient(
                                    listOf(Color.Transparent, colorResource(R.color.color_80_000000))
                                )
                            )
                    )
                }
                Spacer(Modifier.height(6.dp))
                // One line with an ellipsis keeps long names inside those 24dp.
                Text(
                    item.creativeName,
                    Modifier.fillMaxWidth(),
                    color = Color.White,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }

}
