/*
 * Picks the view model factory, using the owner's default factory when it offers a non-null one
 * and otherwise the fragment's own default.
 */
package com.garbeto.aicraft.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer(
        private val ownerFragment: Fragment,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>,
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            val owner = ownerDelegate.value
            // Reading the lazy owner resolves it on first use; owners lacking default factory
            // support, or returning null, fall through to the fragment's factory.
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory?.let {
                    return it
                }
            }
            return ownerFragment.defaultViewModelProviderFactory
        }
    }
