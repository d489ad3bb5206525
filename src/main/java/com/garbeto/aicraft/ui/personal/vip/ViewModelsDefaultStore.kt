/*
 * Returns the activity's viewModelStore on each call, so the lookup waits until invoked.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelsDefaultStore(
    private val owner: ComponentActivity,
) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        return owner.viewModelStore
    }
}
