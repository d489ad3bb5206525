/*
 * Receives the Uri picked by camera or gallery, stores it as the local image through
 * updateUiState, then dismisses the dialog that started the pick.
 */
package com.garbeto.aicraft.ui.templates.dantu

import android.net.Uri
import com.garbeto.aicraft.ui.templates.BaseImgAdviceDialog
import com.garbeto.aicraft.widgets.UriCallback

class DantuUriSelectListener(
    private val fragment: DantuTemplateFragment,
    private val dialog: BaseImgAdviceDialog,
    private val kind: Int
) : UriCallback {

    override fun onUriSelected(uri: Uri?) {
        when (kind) {
            0 -> {
                // DantuStateUpdater kinds 0 and 1 both set localImage, and a null Uri clears it.
                fragment.viewModel.updateUiState(DantuStateUpdater(uri, 1))
                dialog.dismiss()
            }

            else -> {
                fragment.viewModel.updateUiState(DantuStateUpdater(uri, 0))
                dialog.dismiss()
            }
        }
    }
}
