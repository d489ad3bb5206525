/*
 * Supplies CreationExtras: the producer's non-null result, or the activity's defaults when the
 * producer is null or returns null.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelsDefaultExtras(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val owner: ComponentActivity,
) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
    }
}
