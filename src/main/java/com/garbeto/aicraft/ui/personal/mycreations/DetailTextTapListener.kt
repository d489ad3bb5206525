package com.garbeto.aicraft.ui.personal.mycreations

import android.view.View
import androidx.core.view.isVisible
import com.garbeto.aicraft.util.throttleClick

class DetailTextTapListener(
    private val fragment: MyCreationDetailFragment,
    private val text: String?
) : (View) -> Unit {
    /**
     * Each tap fills and shows the storyboard card and rebinds its button to action 1.
     */
    override fun invoke(view: View) {
        fragment.binding.apply {
            tvStoryboard.text = text
            cvStoryboard.isVisible = true
            btnStoryboard.throttleClick(DetailTapAction(fragment, 1))
        }
    }
}
