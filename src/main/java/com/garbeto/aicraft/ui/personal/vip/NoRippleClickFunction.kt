/*
 * Turns a modifier into a clickable one with no press indication, keeping one
 * MutableInteractionSource across recompositions and sending clicks to VipScreenAction for this
 * activity and section.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class NoRippleClickFunction(val activity: BuyVipActivity, val section: BuyVipUiState2, val index: Int) :
    (Modifier, Composer, Int) -> Modifier {
    override fun invoke(p0: Modifier, p1: Composer, p2: Int): Modifier {
        p1.startReplaceGroup(301762625)
        // Keeps one interaction source per call site in the composer's slot table
        p1.startReplaceGroup(1849434622)
        var interactionSource = p1.rememberedValue()
        // On first composition the slot holds Composer.Empty, so a source is created and stored,
        // and later recompositions get the same instance back.
        if (interactionSource === Composer.Empty) {
            interactionSource = MutableInteractionSource()
            p1.updateRememberedValue(interactionSource)
        }
        p1.endReplaceGroup()
        // Index 0 passes 0, and any other index, such as 2 or -1, passes 1.
        val p = if (index == 0) 0 else 1
        val result = p0.clickable(
            interactionSource = interactionSource as MutableInteractionSource,
            indication = null,
            onClick = VipScreenAction(activity, section, p)
        )
        p1.endReplaceGroup()
        return result
    }
}
