package com.garbeto.aicraft.ui.startup.login.ui

import android.view.View

/**
 * op 0 runs cancelCallBack and any other value runs confirmCallBack. A null callback is skipped,
 * but the dialog is still dismissed.
 */
class DialogTapListener(
    private val dlg: FirstEnterDialog,
    private val op: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (op) {
            0 -> {
                dlg.cancelCallBack?.invoke()
                dlg.dismiss()
            }

            else -> {
                dlg.confirmCallBack?.invoke()
                dlg.dismiss()
            }
        }
    }
}
