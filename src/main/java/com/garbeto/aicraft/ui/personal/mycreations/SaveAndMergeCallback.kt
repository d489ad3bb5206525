/*
 * Passes a merge result on to the screen that started the merge, chosen by kind: 0 means a
 * ChooseWatermarkDialog and any other value a MyCreationDetailFragment, and fragment must be of
 * that type or the cast throws. Each result is handled in a coroutine on that fragment's
 * lifecycleScope, so the work is cancelled if the fragment is destroyed first.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.garbeto.aicraft.util.MergeCallback
import kotlinx.coroutines.launch

internal class SaveAndMergeCallback(
    private val fragment: Fragment,
    private val dialogFragment: MergeDialogFragment,
    private val kind: Int
) : MergeCallback {
    override fun onSuccess() {
        when (kind) {
            0 -> (fragment as ChooseWatermarkDialog).lifecycleScope.launch {
                fragment.saveToGallerySuccess(dialogFragment)
            }
            else -> (fragment as MyCreationDetailFragment).lifecycleScope.launch {
                fragment.saveToGallerySuccess(dialogFragment)
            }
        }
    }

    /**
     * Both branches hand the message and the dialog to the same saveToGalleryError; only the scope
     * that launches it differs.
     */
    override fun onFailure(msg: String) {
        when (kind) {
            0 -> (fragment as ChooseWatermarkDialog).lifecycleScope.launch {
                saveToGalleryError(msg, dialogFragment)
            }
            else -> (fragment as MyCreationDetailFragment).lifecycleScope.launch {
                saveToGalleryError(msg, dialogFragment)
            }
        }
    }
}
