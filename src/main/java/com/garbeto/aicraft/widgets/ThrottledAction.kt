/*
 * Wraps an action so that calls closer than intervalMillis to the last accepted call are dropped;
 * the LongRef can be shared between instances to share one window.
 */
package com.garbeto.aicraft.widgets

import kotlin.jvm.internal.Ref

class ThrottledAction(private val lastInvoked: Ref.LongRef,
                      private val intervalMillis: Long,
                      private val action: () -> Unit) : () -> Unit {

    override fun invoke() {
        val now = System.currentTimeMillis()
        if (now - lastInvoked.element >= intervalMillis) {
            lastInvoked.element = now
            action()
        }
    }
}
