/*
 * Composes one template tab inside a constraint layout scope and publishes the constraints it
 * produces. Each composition marks the composition source as content if it was unknown, creates
 * the title and underline refs after resetting the scope, and draws a centered label. The selected
 * tab also gets a 26dp gradient underline. After the composition is applied, a copy of the scope's
 * constraints is either sent to the channel or, on the first pass, stored in the start and end
 * states.
 */
package com.garbeto.aicraft.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.garbeto.aicraft.R
import kotlinx.coroutines.channels.Channel

@Composable
fun TemplateTabLabel(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource?>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    templateUiState: HomeListState,
    index: Int,
    tabLabel: String
) {
    contentTracker.value = Unit

    // Only an Unknown source is replaced, so a source already recorded as something else is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }

    scope.reset()

    val (title, underline) = scope.createRefs()
    // For example, with selectedIndex 0, tab 0 draws white text and an underline, while tab 1 uses
    // the resource color and has no underline.
    val isTabSelected = templateUiState.selectedIndex == index
    val labelTextColor = if (isTabSelected) {
        Color.White
    } else {
        colorResource(R.color.color_70FFFFFF)
    }

    Text(
        text = tabLabel,
        modifier = with(scope) {
            Modifier.constrainAs(title) {
                centerTo(parent)
            }
        },
        color = labelTextColor,
        fontSize = 15.sp
    )

    if (isTabSelected) {
        val underlineBrush = Brush.horizontalGradient(
            colors = listOf(colorResource(R.color.color_95D8FF), Color.White)
        )
        val gradientModifier = Modifier
            .width(width = 26.dp)
            .height(height = 1.dp)
            .background(brush = underlineBrush)
        Box(
            modifier = with(scope) {
                gradientModifier.constrainAs(underline) {
                    linkTo(
                        start = title.start,
                        end = title.end,
                        startMargin = 0.dp,
                        endMargin = 0.dp,
                        bias = 0.5f
                    )
                    // The underline is centered on the title with bias 0.5 and placed 3dp below
                    // the title's bottom edge.
                    top.linkTo(title.bottom, 3.dp)
                }
            }
        )
    }

    // Send the new constraint set once start/end exist; otherwise seed both with it
    SideEffect {
        // Cloned so this snapshot keeps the current composition's constraints after the scope is
        // reset and rebuilt on the next pass.
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend does not suspend, which the non-suspending SideEffect block requires.
            channel.trySend(constraintSet)
        } else {
            start.value = constraintSet
            // End gets the same instance as start, so both hold identical constraints until the
            // first send.
            end.value = start.value
        }
    }
}
