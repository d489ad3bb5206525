/*
 * Click handler that puts the given text into the fragment's full-description view, makes its
 * container visible and wires the close button to MyCreationDetailActions with code 1.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import android.view.View
import androidx.core.view.isVisible
import com.garbeto.aicraft.util.setThrottledClickListener

class DetailTextTapListener(
    private val fragment: MyCreationDetailFragment,
    private val text: String?
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.binding.apply {
            descriptionFull.text = text
            descriptionContainer.isVisible = true
            closeFullDesc.setThrottledClickListener { MyCreationDetailActions(fragment, 1)(it) }
        }
    }
}
