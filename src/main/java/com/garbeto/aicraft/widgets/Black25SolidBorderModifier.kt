/*
 * Holds a border's width, shape and optional color, and applyTo adds that border to a given
 * Modifier. A null color falls back to a color resource, which can only be read during
 * composition.
 */
package com.garbeto.aicraft.widgets

import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import com.garbeto.aicraft.R

class Black25SolidBorderModifier(
    private val color: Color?,
    private val width: Dp,
    private val shape: Shape,
) {
    @Composable
    fun applyTo(modifier: Modifier): Modifier {
        return modifier.border(
            width = width,
            color = color ?: colorResource(R.color.color_25FFFFFF),
            shape = shape
        )
    }
}
