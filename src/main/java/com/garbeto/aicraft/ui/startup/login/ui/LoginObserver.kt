/*
 * Reacts to LiveData values for the login screen, and op chooses how each value is used. Op 0
 * turns a LoginFormState into the login button's enabled state and colours and into the protocol
 * checkbox. Op 1 turns a LoginResult into toasts and, on success, leaves the login screen. Any
 * other op copies the value into a Compose MutableState held as host. The host must match the op,
 * because each branch casts it without a check.
 */
package com.garbeto.aicraft.ui.startup.login.ui

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.MainActivity
import com.garbeto.aicraft.ui.startup.login.LoginFormState
import com.garbeto.aicraft.util.WindowUtils

class LoginObserver(
    private val host: Any,
    private val op: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (op) {
            0 -> {
                // A null value returns here without touching any view.
                val loginFormState = value as LoginFormState? ?: return
                (host as LoginActivity).apply {
                    this.binding.hintInfo.setTextColor(getColor(R.color.color_40FFFFFF))
                    // The button is usable only when both checks pass. For example, a valid phone
                    // with an invalid code gives false, so the button gets the grey background and
                    // the dimmed text colour.
                    val isEnabled = loginFormState.isPhoneValid && loginFormState.isCodeValid

                    // 根据状态控制按钮
                    this.binding.loginButton.isEnabled = isEnabled
                    this.binding.loginButton.setBackgroundResource(
                        if (isEnabled) R.drawable.bg_onekey_login_btn else R.drawable.bg_e0e0e0_radius_12
                    )
                    this.binding.loginButton.setTextColor(getColor(if (isEnabled) R.color.black else R.color.color_40_000000))

                    binding.cbUserProtocol.isChecked = loginFormState.isUserProtocolAgreed
                }
            }

            1 -> {
                val loginResult = value as LoginResult? ?: return
                (host as LoginActivity).apply {
                    val errorMsg = loginResult.errorMsg
                    // The error and the success are handled separately, so a result that carries
                    // both shows the error toast and still completes the login.
                    if (!errorMsg.isNullOrEmpty()) {
                        WindowUtils.showToast(this, errorMsg)
                    }
                    loginResult.success?.let {
                        // 构建欢迎信息
                        val message = getString(R.string.welcome) + ' ' + it.displayName
                        // 自定义Toast布局
                        val inflater = LayoutInflater.from(this)
                        // The layout is inflated without a parent because it becomes the toast's
                        // own view.
                        val layout = inflater.inflate(R.layout.custom_toast, null)
                        // 设置文字
                        layout.findViewById<TextView>(R.id.toast_text).apply {
                            text = message
                            textAlignment = View.TEXT_ALIGNMENT_CENTER
                        }
                        // 设置Toast布局
                        Toast(NgaiApp.instance).apply {
                            duration = Toast.LENGTH_LONG
                            WindowUtils.showToast(this, layout, Gravity.CENTER, 0, 0)
                        }

                        // A task root means no screen sits below this one, so MainActivity is
                        // started and the go extra tells it which destination to open. Otherwise
                        // local broadcasts tell the screen behind to refresh the login and the
                        // teenager mode.
                        if (isTaskRoot) {
                            // 当登录界面单独启动时
                            Intent(this, MainActivity::class.java).apply {
                                putExtra("go", R.id.homeFragmentV23)
                                startActivity(this)
                            }
                        } else {
                            // 当登录界面是在首页内启动
                            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("action_login_success"))
                            // 通知重新获取青少年模式
                            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("action_fetch_teenager_mode"))
                        }
                        // The login screen closes only on success; an error leaves it open for
                        // another try.
                        finish()
                    }
                }
            }

            else -> (host as MutableState<Any?>).value = value
        }
    }
}
