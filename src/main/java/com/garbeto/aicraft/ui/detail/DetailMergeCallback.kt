/*
 * Finishes a save started from the detail more-dialog. On either outcome it shows a toast, then
 * dismisses the merge progress dialog and the more dialog.
 */
package com.garbeto.aicraft.ui.detail

import androidx.lifecycle.lifecycleScope
import com.garbeto.aicraft.ui.personal.mycreations.MergeDialogFragment
import com.garbeto.aicraft.util.MergeCallback
import kotlinx.coroutines.launch

class DetailMergeCallback(
    private val moreDialog: DetailMoreDialog, private val mergeDialog: MergeDialogFragment
) : MergeCallback {
    override fun onSuccess() {
        // lifecycleScope runs the toast on the main thread, whichever thread reports the result.
        moreDialog.lifecycleScope.launch { moreDialog.showSaveSuccessToast() }
        mergeDialog.dismiss()
        moreDialog.dismiss()
    }

    override fun onFailure(message: String) {
        moreDialog.lifecycleScope.launch { moreDialog.showSaveErrorToast(message) }
        mergeDialog.dismiss()
        moreDialog.dismiss()
    }
}
