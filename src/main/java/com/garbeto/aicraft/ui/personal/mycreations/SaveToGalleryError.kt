/*
 * Reports a failed save by toasting the message and closing the merge dialog.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import com.blankj.utilcode.util.ToastUtils

suspend fun saveToGalleryError(errMsg: String, mergeDialog: MergeDialogFragment) {
    ToastUtils.showShort(errMsg)
    mergeDialog.dismiss()
}
