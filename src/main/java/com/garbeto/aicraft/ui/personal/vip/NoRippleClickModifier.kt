/*
 * Holds a click callback and, when invoked inside composition, appends it to the given modifier as
 * a clickable.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class NoRippleClickModifier(
    val onClick: () -> Unit,
) {

    // Clickable without ripple: the indication is explicitly disabled.
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // remember keeps one interaction source per call site across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(interactionSource = interactionSource, indication = null) { onClick() }
    }
}
