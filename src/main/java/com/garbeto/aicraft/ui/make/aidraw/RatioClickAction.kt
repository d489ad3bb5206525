package com.garbeto.aicraft.ui.make.aidraw

/**
 * Click on a ratio tile: selects the ratio at index (a key of ratioList).
 */
class RatioClickAction(
    private val index: Int,
    private val method: Int,
    private val fragment: AiDrawFragment,
    private val uiState: UiState,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.updateUiState { copy(selectedRatioIndex = index) }
    }
}
