/*
 * Holds an optional brush and a shape, and applyTo returns the given Modifier with that background
 * added. Because the fallback brush reads a color resource, applyTo has to run during composition.
 */
package com.garbeto.aicraft.widgets

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import com.garbeto.aicraft.R

class BlueToWhiteBackgroundModifier(
    private val brush: Brush?,
    private val shape: Shape,
) {
    @Composable
    fun applyTo(modifier: Modifier): Modifier {
        // The fallback uses linearGradient's default start and end offsets, so the gradient runs
        // from the resource color at the top-left to white at the bottom-right.
        return modifier.background(
            brush = brush ?: Brush.linearGradient(
                colors = listOf(
                    colorResource(R.color.color_95D8FF),
                    Color.White
                ),
            ),
            shape = shape
        )
    }
}
