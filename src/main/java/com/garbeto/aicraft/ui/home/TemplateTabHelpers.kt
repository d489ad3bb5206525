/*
 * Composes one template tab inside a constraint layout scope: a centered label and, for the
 * selected tab only, a short gradient underline beneath it. Refs are created again after the scope
 * is reset on each composition. The scope's helper hash is compared before and after this content,
 * so onHelpersChanged runs only when that hash changed.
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.garbeto.aicraft.R

@Composable
fun TemplateTabHelpers(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    templateUiState: HomeListState,
    index: Int,
    tabLabel: String
) {
    contentTracker.value = Unit

    // Read before the reset, so the check at the end compares the earlier helper hash with the one
    // produced by this composition.
    val helpersHashCode = scope.helpersHashCode
    scope.reset()
    val (title, underline) = scope.createRefs()

    // For example, selectedIndex 2 with index 2 gives a white label plus underline, while index 1
    // gives the dimmer resource color and no underline.
    val isTabSelected = templateUiState.selectedIndex == index
    val titleModifier = with(scope) {
        Modifier.constrainAs(
            ref = title,
            constrainBlock = {
                centerTo(parent)
            }
        )
    }
    val labelTextColor = if (isTabSelected) {
        Color.White
    } else {
        colorResource(R.color.color_70FFFFFF)
    }
    Text(
        text = tabLabel,
        modifier = titleModifier,
        color = labelTextColor,
        fontSize = 15.sp
    )
    if (isTabSelected) {
        val underlineBrush = Brush.horizontalGradient(
            colors = listOf(colorResource(R.color.color_95D8FF), Color.White)
        )
        val underlineModifier = Modifier
            .width(width = 26.dp)
            .height(height = 1.dp)
            .background(brush = underlineBrush)
        // The underline is centered on the title with zero margins and bias 0.5, and sits 3dp
        // below the title's bottom. When the tab is not selected, the underline ref gets no
        // constraints.
        val underlineConstraintModifier = with(scope) {
            underlineModifier.constrainAs(
                ref = underline,
                constrainBlock = {
                    linkTo(
                        start = title.start,
                        end = title.end,
                        startMargin = 0.dp,
                        endMargin = 0.dp,
                        bias = 0.5f
                    )
                    top.linkTo(anchor = title.bottom, margin = 3.dp)
                }
            )
        }
        Box(modifier = underlineConstraintModifier)
    }

    if (scope.helpersHashCode != helpersHashCode) {
        // Wrapped in a side effect, so the callback runs after the composition is applied and not
        // while it is still being built.
        SideEffect(onHelpersChanged)
    }
}
