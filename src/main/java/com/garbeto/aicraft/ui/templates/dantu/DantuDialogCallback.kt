/*
 * Handles a picture request from an image-advice dialog: kind 0 goes through the camera permission
 * request, other kinds open the image picker.
 */
package com.garbeto.aicraft.ui.templates.dantu

import com.garbeto.aicraft.ui.templates.BaseImgAdviceDialog

class DantuDialogCallback(
    private val fragment: DantuTemplateFragment,
    private val kind: Int
) : (BaseImgAdviceDialog) -> Unit {

    override fun invoke(dialog: BaseImgAdviceDialog) {
        when (kind) {
            0 -> {
                // The listener keeps the dialog so it can dismiss it once a Uri arrives.
                fragment.requestCameraPermission(DantuUriSelectListener(fragment, dialog, 1)::onUriSelected)
            }

            else -> {
                fragment.requestMedia("images", true, DantuUriSelectListener(fragment, dialog, 0)::onUriSelected)
            }
        }
    }
}
