package com.garbeto.aicraft.ui.templates.shuangtu

import com.garbeto.aicraft.ui.templates.BaseImgAdviceDialog

class ShuangTuAdviceAction(
    val fragment: ShuangTuTemplateFragment,
    val index: Int,
    val kind: Int
) : (Any?) -> Unit {
    // kind selects where the image for the given slot is taken from
    override fun invoke(p1: Any?) {
        when (kind) {
            // p1 must be the advice dialog so the callback can dismiss it once a uri arrives.
            0 -> fragment.requestCameraPermission(ShuangTuUriCallback(fragment, p1 as BaseImgAdviceDialog, index, 0)::onUriSelected)
            else -> fragment.requestMedia("images", true, ShuangTuUriCallback(fragment, p1 as BaseImgAdviceDialog, index, 1)::onUriSelected)
        }
    }
}
