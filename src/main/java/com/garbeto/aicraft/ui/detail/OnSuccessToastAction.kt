/*
 * Shows one short toast with the save-succeeded string resource.
 */
package com.garbeto.aicraft.ui.detail

import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.R

internal fun DetailMoreDialog.showSaveSuccessToast() {
    ToastUtils.showShort(getString(R.string.save_gallerry_succeed))
}
