/*
 * Returns the activity's default ViewModelProvider factory on each call, reading it at call time
 * rather than at construction.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class BuyPointActivityFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
