/*
 * Behaves according to kind. 0 copies a UiState, filling in the fragment's reference image and
 * description. Any other kind treats the value as new prompt text and returns Unit.
 */
package com.garbeto.aicraft.ui.make.aidraw

class AiDrawStateCallback(private val fragment: AiDrawFragment, private val kind: Int) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        when (kind) {
            0 -> {
                val state = value as UiState
                return state.copy(
                    referenceImg = fragment.referenceImage,
                    wordDescription = fragment.referenceDesc
                )
            }
            else -> {
                val newText = value as String
                // Prompt input is limited to 500 characters
                if (newText.length <= 500) {
                    fragment.viewModel.updateUiState(AiDrawStateUpdate.withWordDescription(newText))
                }
                return Unit
            }
        }
    }
}
