/*
 * Click handler for the detail page's more button. It stops with a toast when the creation id is
 * null or empty, and otherwise opens DetailMoreDialog with a mode, the tag and the id.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.detail.CreationDetailData
import com.garbeto.aicraft.ui.detail.DetailMoreDialog

class MoreTapListener(
    private val detail: CreationDetailData?,
    private val detailTag: String?,
    private val isOwnCreation: Boolean,
    private val fragment: MyCreationDetailFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        val id = detail?.id
        // A null detail also ends here, because its id is then null.
        if (id.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.create_id_exception)
            return
        }
        // Dialog mode: 1 for the user's own creation, 2 otherwise
        val detailsState = if (isOwnCreation) 1 else 2
        DetailMoreDialog(detailsState, true, detailTag, id)
            .show(fragment.childFragmentManager, "more")
    }
}
