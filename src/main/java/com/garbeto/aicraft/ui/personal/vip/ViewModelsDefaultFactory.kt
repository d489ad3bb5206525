/*
 * Supplies a view-model factory: each invocation returns the activity's
 * defaultViewModelProviderFactory at that moment.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelsDefaultFactory(
    private val owner: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        return owner.defaultViewModelProviderFactory
    }
}
