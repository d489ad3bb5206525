/*
 * Supplies the ViewModelStore of the lazily held owner, and reading the Lazy's value resolves that
 * owner if nothing has done so yet.
 */
package com.garbeto.aicraft.ui.make.lipsync

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AiLipSyncFragmentSpecialViewModelsDefault3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
