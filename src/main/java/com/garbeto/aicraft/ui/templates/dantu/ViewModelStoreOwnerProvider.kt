/*
 * Adapts an owner-producing lambda into a function type, calling the producer anew on every
 * invocation.
 */
package com.garbeto.aicraft.ui.templates.dantu

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        val owner = ownerProducer()
        return owner
    }
}
