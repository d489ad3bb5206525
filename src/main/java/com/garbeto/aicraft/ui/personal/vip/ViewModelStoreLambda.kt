package com.garbeto.aicraft.ui.personal.vip

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model store of the lazily resolved owner.
 */
class ViewModelStoreLambda(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * Reading value resolves the lazy owner on the first call only.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
