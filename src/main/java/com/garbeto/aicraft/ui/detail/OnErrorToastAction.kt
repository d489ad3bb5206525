/*
 * Shows two short toasts for a failed save: the given message, then a fixed failure string.
 */
package com.garbeto.aicraft.ui.detail

import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.R

internal fun DetailMoreDialog.showSaveErrorToast(errMsg: String) {
    ToastUtils.showShort(errMsg)
    ToastUtils.showShort(getString(R.string.save_gallery_fail))
}
