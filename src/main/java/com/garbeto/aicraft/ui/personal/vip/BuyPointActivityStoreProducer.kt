/*
 * Returns the activity's ViewModelStore when invoked, so ViewModels kept there share the
 * activity's lifetime.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class BuyPointActivityStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
