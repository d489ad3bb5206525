package com.garbeto.aicraft.ui.home

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onSubscription

internal class HomeComposableCollector(
    private val fragment: HomeFragment,
) {
    suspend fun collect() {
        // collectLatest cancels an unfinished handler call when a newer event arrives.
        // The page is fetched once this listens: the events emitted before that would be lost.
        fragment.viewModel.uiEvent.onSubscription { fragment.viewModel.fetchPageData() }
            .collectLatest(HomeComposableUiEventHandler(fragment)::invoke)
    }
}
