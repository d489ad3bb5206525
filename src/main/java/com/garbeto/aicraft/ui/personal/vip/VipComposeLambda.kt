/*
 * A three-argument function whose mode picks one of two composable bodies, each called with a
 * receiver, a Composer and an integer of changed flags. Mode 0 turns a Modifier into a clickable
 * one with no indication, and its click runs ArgumentsLambda mode 3 on a BuyVipActivity target.
 * Any other mode runs a ComposableLambda target as content. Both bodies wrap their work in trace
 * events that fire only while tracing is on.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.garbeto.aicraft.ui.home.ArgumentsLambda

class VipComposeLambda(val target: Any?, val mode: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val startRestartGroup = p2 as Composer
                val valueY = (p3 as Number).toInt()
                // Each startReplaceGroup must be matched by an endReplaceGroup in reverse order,
                // and this outer group is closed just before the return.
                startRestartGroup.startReplaceGroup(301762625)
                if (isTraceInProgress()) {
                    traceEventStart(
                        301762625,
                        valueY,
                        -1,
                        "com.garbeto.aicraft.widgets.AppComposeWidgets.noRippleClick.<anonymous> (AppComposeWidgets.kt:95)"
                    )
                }
                startRestartGroup.startReplaceGroup(1849434622)
                // rememberedValue returns Composer.Empty on the first composition, so the
                // interaction source is made once and reused on every recomposition after that.
                var cViewModelStoreOwnerCurrent = startRestartGroup.rememberedValue()
                if (cViewModelStoreOwnerCurrent == Composer.Empty) {
                    cViewModelStoreOwnerCurrent = MutableInteractionSource()
                    startRestartGroup.updateRememberedValue(cViewModelStoreOwnerCurrent)
                }
                val mutableInteractionSource = cViewModelStoreOwnerCurrent as MutableInteractionSource
                // Closes the inner group around the remembered value before the modifier is built.
                startRestartGroup.endReplaceGroup()
                p1 as Modifier
                // A null indication means clicks show no ripple or other visual feedback.
                val indication1: Indication? = null

                // Modifier.clickable(interactionSource, Indication?, Boolean, String?, androidx.compose.ui.semantics.Role?, Function0<Unit>)
                val modifier = p1.clickable(
                    interactionSource = mutableInteractionSource,
                    indication = indication1,
                    enabled = true,
                    onClickLabel = null,
                    role = null,
                    onClick = ArgumentsLambda(target as BuyVipActivity, 3) as () -> Unit
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                startRestartGroup.endReplaceGroup()
                // Returns the clickable Modifier, not Unit, so callers of mode 0 get the chained
                // modifier back.
                return modifier
            }

            else -> {
                val startRestartGroup = p2 as Composer
                // The changed flags go only to the trace event. The target content lambda is then
                // called with this Composer and changed flags of 0, and no group is opened around
                // it.
                val valueY = (p3 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1751540129,
                        valueY,
                        -1,
                        "com.garbeto.aicraft.ui.digihost.dialog.CustomBottomDialog.<anonymous>.<anonymous>.<anonymous> (BottomDialog.kt:104)"
                    )
                }
                (target as ComposableLambda).invoke(startRestartGroup, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
        }
    }
}
