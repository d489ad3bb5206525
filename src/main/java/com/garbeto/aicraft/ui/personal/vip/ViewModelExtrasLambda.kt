/*
 * Acts as a lambda that yields view model creation extras on demand and reads the lazy owner only
 * when it is needed.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies creation extras: the producer's, else the owner's defaults, else empty extras.
 */
class ViewModelExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The producer's result is non-null, so the owner is resolved only when no producer was
        // passed.
        return extrasProducer?.invoke()
            ?: ownerDelegate.value.let {
                // An owner without default factory support gives null here, which falls through to
                // Empty.
                @Suppress("DEPRECATION")
                (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            }
            ?: CreationExtras.Empty
    }
}
