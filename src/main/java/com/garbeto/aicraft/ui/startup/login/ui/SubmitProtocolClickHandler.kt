/*
 * Handles the consent dialog's two buttons: actionIndex 0 only closes the dialog, and any other
 * index logs in and then closes it. When dialog.wechatMode is set it calls wechatLogin with a
 * LoginDialogCallback; otherwise it sends the stored phone number and SMS code to agreeAndLogin.
 */
package com.garbeto.aicraft.ui.startup.login.ui

import android.view.View
import app.dispatch.LoginDialogCallback

class SubmitProtocolClickHandler(
    private val dialog: SubmitProtocolDialog,
    private val actionIndex: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val it = value as View
        when (actionIndex) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                if (dialog.wechatMode) {
                    it.context?.let { ctx ->
                        dialog.viewModel.wechatLogin(ctx, LoginDialogCallback(dialog, 17))
                    }
                } else {
                    it.context?.let {
                        dialog.viewModel.agreeAndLogin(dialog.phoneNum, dialog.smsCode)
                    }
                }
                // The dialog is closed after either login call is made.
                dialog.dismiss()
            }
        }
    }
}
