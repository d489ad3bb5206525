/*
 * Handles taps on LoginActivity's two login buttons: op 0 starts the phone and SMS-code login, and
 * any other op starts WeChat login. Either path goes ahead only when the current form state says
 * the user agreed to the protocol. Otherwise a SubmitProtocolDialog receives the typed phone
 * number, the code and a WeChat flag, so its confirm button can finish the same login.
 */
package com.garbeto.aicraft.ui.startup.login.ui

import android.view.View
import android.widget.EditText
import app.dispatch.LoginDialogCallback
import com.garbeto.aicraft.ui.startup.login.LoginFormState

class LoginClickListener(
    private val hostActivity: LoginActivity,
    private val etPhone: EditText,
    private val etCode: EditText,
    private val op: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (op) {
            0 -> {
                // A form state that has not been posted yet is null and counts as not agreed, so
                // the confirmation dialog is shown.
                val loginFormState = hostActivity.loginViewModel.loginFormState.value as LoginFormState?
                if (loginFormState != null && loginFormState.isUserProtocolAgreed) {
                    hostActivity.loginViewModel.login(etPhone.text.toString(), etCode.text.toString())
                } else {
                    // 二次确认弹框
                    SubmitProtocolDialog(etPhone.text.toString(), etCode.text.toString(), false).show(hostActivity.supportFragmentManager, "submit_protocol")
                }
            }

            else -> {
                val loginFormState = hostActivity.loginViewModel.loginFormState.value as LoginFormState?
                if (loginFormState != null && loginFormState.isUserProtocolAgreed) {
                    hostActivity.loginViewModel.wechatLogin(hostActivity, LoginDialogCallback(hostActivity, 16))
                } else {
                    // 二次确认弹框
                    SubmitProtocolDialog(etPhone.text.toString(), etCode.text.toString(), true).show(hostActivity.supportFragmentManager, "submit_protocol")
                }
            }
        }
    }
}
