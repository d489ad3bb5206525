/*
 * Supplies CreationExtras for building a view model: a non-null result from the given producer
 * wins, then the owner's default extras, then an empty set.
 */
package com.garbeto.aicraft.ui.templates.dantu

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producedExtras = extrasProducer?.invoke()
        return if (producedExtras != null) {
            producedExtras
        } else {
            // The lazy owner is resolved only when the producer is absent or returns null.
            val ownerDelegateValue = ownerDelegate.value
            val defaultExtras = if (ownerDelegateValue is HasDefaultViewModelProviderFactory) {
                ownerDelegateValue.defaultViewModelCreationExtras
            } else null
            defaultExtras ?: CreationExtras.Empty
        }
    }
}
