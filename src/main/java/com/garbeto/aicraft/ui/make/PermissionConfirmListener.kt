/*
 * Handles clicks on the permission pre-confirm dialog. Kind 0 only closes the dialog. Any other
 * kind saves both confirmation flags, passes true to the dialog's callback, and then closes it.
 */
package com.garbeto.aicraft.ui.make

import android.view.View
import com.blankj.utilcode.util.SPUtils

class PermissionConfirmListener(private val dialog: PermissionPreConfirmDialog, private val kind: Int) : (View) -> Unit {
    override fun invoke(btn: View) {
        when (kind) {
            0 -> dialog.dismiss()
            else -> {
                SPUtils.getInstance("ngai", 0).put("key_confirm_permissions", true)
                SPUtils.getInstance("ngai", 0).put("key_confirm_permissions_camera", true)
                dialog.callback?.invoke(true)
                dialog.dismiss()
            }
        }
    }
}
