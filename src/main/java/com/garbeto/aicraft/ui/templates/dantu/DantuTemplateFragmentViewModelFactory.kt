/*
 * Supplies the ViewModel factory lazily: the owner is resolved on the first call, and its own
 * default factory is used when it offers one, otherwise the fragment's default factory is used.
 */
package com.garbeto.aicraft.ui.templates.dantu

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DantuTemplateFragmentViewModelFactory(
    private val viewModelsFragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading value runs the lazy owner lookup if it has not run yet.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            viewModelsFragment.defaultViewModelProviderFactory
        }
    }
}
