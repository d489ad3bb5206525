/*
 * Supplies creation extras for building view models, preferring an explicitly given producer and
 * otherwise falling back to the owner's default extras.
 */
package com.garbeto.aicraft.ui.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
        private val extrasProducer: (() -> CreationExtras)?,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>,
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            // When a producer is given, its result is returned at once and the lazy owner is never
            // resolved here.
            extrasProducer?.invoke()?.let {
                return it
            }
            val owner = ownerDelegate.value
            // Owners without default factory support yield empty extras instead.
            return if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
