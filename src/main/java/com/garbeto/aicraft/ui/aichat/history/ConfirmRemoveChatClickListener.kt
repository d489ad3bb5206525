package com.garbeto.aicraft.ui.aichat.history

import android.view.View

/**
 * Button handler of ConfirmRemoveChatDialog: kind 0 is cancel, kind 1 is confirm, which runs the
 * dialog's listener before closing it.
 */
class ConfirmRemoveChatClickListener(private val dialog: ConfirmRemoveChatDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 1) {
            dialog.listener()
        }
        dialog.dismiss()
    }
}
