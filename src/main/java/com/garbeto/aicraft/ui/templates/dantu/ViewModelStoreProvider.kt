/*
 * Returns the view model store of the owner held by the lazy delegate, which resolves that owner
 * on first use.
 */
package com.garbeto.aicraft.ui.templates.dantu

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val storeProducer = ownerDelegate::value
        val store = storeProducer().viewModelStore
        return store
    }
}
