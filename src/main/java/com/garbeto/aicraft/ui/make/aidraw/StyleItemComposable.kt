/*
 * Draws one cell of a lazy grid of drawing styles as a 70 by 100dp tile. The style's image fills
 * the top, a dark gradient fades over the image's lower 35dp, and a 24dp bar below holds the title
 * on one line. A click runs a DigiHostActionHandler built from the fragment, the cell index and
 * the fixed type 3. The cell whose index equals uiState.selectStyleIndex gets an extra border.
 * Image and title come from the styles list, at the same position the grid gives as index.
 */
package com.garbeto.aicraft.ui.make.aidraw

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.widgets.AppComposeWidgets
import com.garbeto.aicraft.ui.digihost.DigiHostActionHandler

class StyleItemComposable(
    private val fragment: AiDrawFragment,
    private val uiState: UiState,
    private val styles: List<StyleItem>
) {
    @Composable
    fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        val shapeDimen = 10.dp
        var modifier = Modifier.width(70.dp).height(100.dp)
        modifier = with(AppComposeWidgets) { modifier.roundedShapeBorder(shape = RoundedCornerShape(shapeDimen)) }

        val type = 3
        val handle = DigiHostActionHandler(fragment, index, type)
        // The handler is wrapped in a lambda and called with no arguments on click. It is rebuilt
        // on each composition, like the modifier chain.
        modifier = modifier.clickable(onClick = { handle() })

        // Only the cell matching the selected style index gets the 2dp border, using the same 10dp
        // corners as the base border.
        if (uiState.selectStyleIndex == index) {
            modifier = with(AppComposeWidgets) { modifier.blueToWhiteBorder(2.dp, shape = RoundedCornerShape(shapeDimen)) }
        }
        // The clip comes last in the chain, so it rounds everything drawn inside the tile,
        // including the square lower corners of the title bar. The borders added before it are not
        // cut by it.
        modifier = modifier.clip(RoundedCornerShape(shapeDimen))
        // The entry is read by grid position, so index must lie in 0 until styles.size.
        val item = styles[index]
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The weighted image area gets whatever height remains after the fixed 24dp title
                // bar below.
                Box(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // Only the top corners are rounded here, so the image meets the flat edge of
                    // the title bar.
                    AppComposeWidgets.CoilImageComposable(
                        model = item.url,
                        modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(topStart = shapeDimen, topEnd = shapeDimen))
                    )
                    // This box is declared after the image in the same Box, so it is drawn over
                    // the image's bottom 35dp. It shades from transparent to the colour resource
                    // toward the title bar.
                    Box(
                        modifier = Modifier.align(alignment = Alignment.BottomCenter).fillMaxWidth().height(35.dp)
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(Color.Transparent, colorResource(R.color.color_80_000000))
                                )
                            )
                    )
                }
                Box(
                    modifier = Modifier.fillMaxWidth().height(24.dp).background(Color(0xFF1C1D22)),
                    contentAlignment = Alignment.Center
                ) {
                    // Long titles are cut to a single line that ends in an ellipsis.
                    Text(text = item.title, color = Color.White, fontSize = 11.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                }
            }
        }
    }
}
