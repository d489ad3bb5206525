/*
 * State transforms chosen by kind: 0 and 1 turn loading on, 2 turns it off, and any other kind
 * clears the local image.
 */
package com.garbeto.aicraft.ui.templates.dantu

class DantuStateTransform(private val kind: Int) : (DantuUiState) -> DantuUiState {

    override fun invoke(state: DantuUiState): DantuUiState =
        when (kind) {
            0 -> state.copy(isLoading = true)
            1 -> state.copy(isLoading = true)
            2 -> state.copy(isLoading = false)
            else -> state.copy(localImage = null)
        }
}
