/*
 * Stores the picked Uri in ui state for the given slot through ShuangTuImageUpdate, then dismisses
 * the advice dialog. kind is forwarded as the update kind.
 */
package com.garbeto.aicraft.ui.templates.shuangtu

import android.net.Uri
import com.garbeto.aicraft.ui.templates.BaseImgAdviceDialog
import com.garbeto.aicraft.widgets.UriCallback

class ShuangTuUriCallback(
    val fragment: ShuangTuTemplateFragment,
    val dialog: BaseImgAdviceDialog,
    val index: Int,
    val kind: Int
) : UriCallback {
    /**
     * A null Uri is stored as given, which clears that slot's local image.
     */
    override fun onUriSelected(uri: Uri?) = when (kind) {
        0 -> {
            fragment.viewModel.updateUiState(ShuangTuImageUpdate(index, 0, uri))
            dialog.dismiss()
        }
        else -> {
            fragment.viewModel.updateUiState(ShuangTuImageUpdate(index, 1, uri))
            dialog.dismiss()
        }
    }
}
