/*
 * Acts as a composable function object with two modes chosen by kind. Kind 0 turns the received
 * Modifier into a ripple-free clickable whose handler is a ClickAction built from a HomeFragment,
 * its HomeUiState and the number 2. Any other kind draws a BuyPointActivity's point-detail button.
 */
package com.garbeto.aicraft.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garbeto.aicraft.ui.digihost.ClickAction
import com.garbeto.aicraft.ui.personal.vip.BuyPointActivity

class BackTitleComposable(private val owner: Any, private val content: Any, private val kind: Int) : @Composable (Any?) -> Any? {
    // Clickable without a ripple indication
    @Composable
    private fun noRippleClick(modifier: Modifier, onClick: () -> Unit): Modifier =
        modifier.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)

    /**
     * The suppressed warning is for the cast of content to a function type, which only checks that
     * it is a Function0.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(receiver: Any?): Any? = when (kind) {
        // Kind 0 needs owner to be a HomeFragment, content a HomeUiState and the receiver a
        // Modifier, or composition throws ClassCastException.
        0 -> noRippleClick(receiver as Modifier, ClickAction(owner as HomeFragment, content as HomeUiState, 2))
        else -> {
            (owner as BuyPointActivity).PointDetailButton(content as () -> Unit)
            // Returning Unit lets both branches type as Any?, so only kind 0 yields a Modifier.
            Unit
        }
    }
}
