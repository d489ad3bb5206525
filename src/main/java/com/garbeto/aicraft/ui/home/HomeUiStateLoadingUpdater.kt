/*
 * Reducer that copies a HomeUiState and replaces only isLoading.
 */
package com.garbeto.aicraft.ui.home

internal class HomeUiStateLoadingUpdater(
    private val loading: Boolean,
    private val networkError: Boolean
) : (HomeUiState) -> HomeUiState {
    override fun invoke(oldState: HomeUiState): HomeUiState {
        // networkError alone still sets isLoading to true.
        return oldState.copy(isLoading = loading || networkError)
    }

}
