/*
 * Wraps a constraint measurer as a semantics block: applying it sets the receiver's
 * designInfoProvider to that measurer, exposing it through the node's semantics.
 */
package com.garbeto.aicraft.ui.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

class DesignInfoProvider(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
