package com.garbeto.aicraft.ui.startup

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.MainActivity
import com.garbeto.aicraft.ui.startup.login.ui.FirstEnterDialog
import dagger.hilt.android.AndroidEntryPoint

/**
 * The launcher: asks for the privacy consent once, then opens the main screen.
 */
@AndroidEntryPoint
class StartupActivity : Hilt_StartupActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_startup)
        findViewById<View>(R.id.startupLogo).post { checkConsent() }
    }

    fun checkConsent() {
        this.apply startup@{
            // Skips both the dialog and init once the activity is finishing or destroyed.
            if (!this.isFinishing && !this.isDestroyed) {
                // 需要显示弹窗的代码
                if (!SPUtils.getInstance().getBoolean("first_dialog_displayed",false)) {
                    FirstEnterDialog().apply {
                        this.cancelText = "不同意"
                        this.confirmText = "同意"
                        cancelCallBack = { this@startup.onDisagree() }
                        confirmCallBack = { this@startup.init() }

                    }.show(this.supportFragmentManager, "first_dialog")
                } else {
                    this.init()
                }
            }
        }
    }

    /** The user agreed: remember it and go on to the main screen. */
    fun init() {
        SPUtils.getInstance().put("first_dialog_displayed", true)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /** The user declined: the app leaves. */
    fun onDisagree() {
        finish()
    }
}
