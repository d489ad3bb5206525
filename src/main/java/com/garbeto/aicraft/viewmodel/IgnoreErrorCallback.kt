/*
 * Error callback that discards every Throwable it receives, doing nothing.
 */
package com.garbeto.aicraft.viewmodel

object IgnoreErrorCallback : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
