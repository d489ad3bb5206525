/*
 * Collects the fragment's view model UI events with a HomeUiEventCollector built from the fragment
 * and 2, suspending while it collects.
 */
package com.garbeto.aicraft.ui.make.lipsync

import com.garbeto.aicraft.ui.home.HomeUiEventCollector

class AiLipSyncFragmentOnCreateView1(private val fragment: AiLipSyncFragment) {
    suspend fun invoke() {
        fragment.viewModel.uiEvent.collect(
            HomeUiEventCollector(
                fragment,
                2
            )
        )
    }
}
