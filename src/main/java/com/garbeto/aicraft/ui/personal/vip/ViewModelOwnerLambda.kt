package com.garbeto.aicraft.ui.personal.vip

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the view model store owner through the given producer.
 */
class ViewModelOwnerLambda(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    /**
     * The producer is called on every invocation, and nothing is cached here.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
