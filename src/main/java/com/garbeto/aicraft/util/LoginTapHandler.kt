package com.garbeto.aicraft.util

import android.content.Context
import android.content.Intent
import android.view.View
import com.garbeto.aicraft.ui.startup.login.ui.LoginActivity

/**
 * Taps on the one-key auth page's own buttons: kind 0 leaves it for the phone-code login screen,
 * any other kind for WeChat login.
 */
class LoginTapHandler(
    private val helper: OneKeyLoginHelper,
    private val context: Context,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        helper.verifyHelper.quitLoginPage()
        when (kind) {
            0 -> context.startActivity(Intent(context, LoginActivity::class.java))
            else -> WechatAuthHelper.sendWechatAuth {}
        }
    }
}
