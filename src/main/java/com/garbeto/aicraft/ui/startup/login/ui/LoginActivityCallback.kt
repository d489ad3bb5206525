/*
 * Runs one of several login-screen reactions, chosen by the caseIndex given at construction,
 * whenever invoke receives a value. The branches close the screen, toggle the protocol checkbox,
 * start one-key login, show or hide the loading dialog, toast a code error, update the code
 * button's countdown and look, and re-check the input. The value is cast to the type each branch
 * expects, so a caller passing the wrong type gets a cast exception.
 */
package com.garbeto.aicraft.ui.startup.login.ui

import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.LoadState
import com.garbeto.aicraft.util.WindowUtils

class LoginActivityCallback(
    private val activity: LoginActivity,
    private val caseIndex: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> activity.finish()
            1 -> activity.binding.cbUserProtocol.isChecked = !activity.binding.cbUserProtocol.isChecked
            2 -> activity.loginViewModel.initOneKeyLogin(activity)
            // Only LOADING shows the dialog, and the isAdded check keeps the same fragment from
            // being shown twice; every other state dismisses it.
            3 -> if (value as LoadState == LoadState.LOADING) {
                if (!activity.loadingDialog.isAdded) activity.loadingDialog.show(activity.supportFragmentManager, "loading")
            } else {
                activity.loadingDialog.dismiss()
            }
            4 -> (value as VerifyCodeResult).error?.let { WindowUtils.showToast(activity, it) }
            // A positive count shows the seconds left, so 42 becomes "42S"; zero or a negative
            // count restores the default label.
            5 -> if (value as Int > 0) {
                activity.binding.tvCodeButton.text = "${value}S"
            } else {
                activity.binding.tvCodeButton.text = activity.getString(R.string.get_verify_code)
            }
            6 -> {
                activity.binding.tvCodeButton.isEnabled = value as Boolean
                activity.binding.tvCodeButton.setTextColor(activity.getColor(if (value) R.color.black else R.color.color_50_000000))
                activity.binding.tvCodeButton.setBackgroundResource(if (value) R.drawable.bg_onekey_login_btn else R.drawable.bg_e0e0e0_radius_12)
            }
            // Index 7 and any unknown index both re-run the input check.
            7 -> activity.onLoginInputChanged()
            else -> activity.onLoginInputChanged()
        }
    }
}
