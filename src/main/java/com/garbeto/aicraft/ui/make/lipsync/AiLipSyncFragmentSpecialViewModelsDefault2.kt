/*
 * Wraps an owner producer, calling it again on each invoke and returning its result.
 */
package com.garbeto.aicraft.ui.make.lipsync

import androidx.lifecycle.ViewModelStoreOwner

class AiLipSyncFragmentSpecialViewModelsDefault2(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
