/*
 * Passes each call straight to the wrapped function, so no owner is cached here.
 */
package com.garbeto.aicraft.ui.home

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
