/*
 * Function object for the video page with two modes. Kind 0 maps a UI state to a copy filled from
 * the fragment's make type, reference image and description. Any other kind takes prompt text and
 * stores it in the view model's state.
 */
package com.garbeto.aicraft.ui.make.video

class VideoPromptLambda(val fragment: VideoGenerateFragment, val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val currentState = p1 as VideoUiState
            currentState.copy(
                pageType = fragment.makeType,
                referenceImg = fragment.referenceImg,
                wordDescription = fragment.referenceDesc
            )
        }
        // Prompt input: texts longer than 500 characters are ignored
        else -> {
            val text = p1 as String
            // A text of exactly 500 characters is still stored.
            if (text.length <= 500) {
                fragment.viewModel.updateUiState { it.copy(wordDescription = text) }
            }
            Unit
        }
    }

}
