package com.garbeto.aicraft.ui.startup.login.ui

import android.view.View

/**
 * op 0 runs tracker and any other value runs crashReporter. A null callback is skipped, but the
 * dialog is still dismissed.
 */
class DialogTapListener(
    private val dlg: FirstEnterDialog,
    private val op: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (op) {
            0 -> {
                dlg.tracker?.invoke()
                dlg.dismiss()
            }

            else -> {
                dlg.crashReporter?.invoke()
                dlg.dismiss()
            }
        }
    }
}
