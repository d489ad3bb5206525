package com.garbeto.aicraft.ui.home

import kotlinx.coroutines.flow.collectLatest

internal class HomeComposableCollector(
    private val fragment: HomeFragment,
) {
    suspend fun collect() {
        // collectLatest cancels an unfinished handler call when a newer event arrives.
        fragment.viewModel.uiEvent.collectLatest(HomeComposableUiEventHandler(fragment)::invoke)
    }
}
