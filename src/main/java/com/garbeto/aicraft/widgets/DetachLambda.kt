/*
 * Moves DetachInnerLambda's work onto Dispatchers.IO and suspends the caller until it finishes.
 */
package com.garbeto.aicraft.widgets

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DetachLambda() {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            DetachInnerLambda().run()
        }
    }
}
