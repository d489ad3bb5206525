/*
 * Supplies a HomeFragment's clickable modifier as a composable function. Each call wraps the given
 * Modifier in a ripple-free click that runs a HomeFragmentActionLambda carrying the fragment and
 * an action number picked from kind.
 */
package com.garbeto.aicraft.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class ClickableComposable(private val fragment: HomeFragment, private val kind: Int) : @Composable (Modifier) -> Modifier {
    // Clickable without a ripple indication
    @Composable
    private fun noRippleClick(modifier: Modifier, onClick: () -> Unit): Modifier =
        modifier.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)

    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        // Kinds 0 and 1 pass their own value as the action number, while every other kind, such as
        // 5, falls back to action 2.
        return when (kind) {
            0 -> noRippleClick(modifier, HomeFragmentActionLambda(fragment, 0))
            1 -> noRippleClick(modifier, HomeFragmentActionLambda(fragment, 1))
            else -> noRippleClick(modifier, HomeFragmentActionLambda(fragment, 2))
        }
    }
}
