/*
 * Base activity that adds slide animations to startActivity and finish, and shows a shared
 * centered toast for the minor-mode restriction. The animation is skipped whenever
 * NgaiApp.currentActivity is one of four screens, so those keep the default transition. Hilt
 * supplies the login repository and navigator to subclasses.
 */
package com.garbeto.aicraft.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast


import com.garbeto.aicraft.util.WindowUtils

import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.MainActivity
import com.garbeto.aicraft.ui.personal.vip.MemberShipActivity
import com.garbeto.aicraft.ui.startup.StartupActivity
import com.garbeto.aicraft.ui.startup.login.LoginRepository
import com.garbeto.aicraft.ui.startup.login.ui.LoginActivity
import com.garbeto.aicraft.util.StartNavigator

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import app.di.AppHolder

/**
 * Hilt injects the two fields through the generated Hilt_BaseActivity, so they are unset until the
 * activity is created.
 */
@AndroidEntryPoint
open class BaseActivity : Hilt_BaseActivity() {

    @Inject
    lateinit var  loginRepository: LoginRepository

    @Inject
    lateinit var startUtil: StartNavigator

    override fun startActivity(intent: Intent) {
        // overridePendingTransition is called after super so it applies to the transition this
        // start has just queued.
        super.startActivity(intent)
        val currentActivity = NgaiApp.currentActivity
        // The test reads the app-wide current activity, not this instance; for example, if it is
        // MainActivity, the new screen opens without the right-to-left slide.
        if (currentActivity !is MainActivity && currentActivity !is LoginActivity && currentActivity !is StartupActivity && currentActivity !is MemberShipActivity) {
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        }
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        super.startActivity(intent, options)
        val currentActivity = NgaiApp.currentActivity
        if (currentActivity !is MainActivity && currentActivity !is LoginActivity && currentActivity !is StartupActivity && currentActivity !is MemberShipActivity) {
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
        }
    }

    override fun finish() {
        // Finishing uses the reverse pair, so the screen slides out to the right.
        super.finish()
        val currentActivity = NgaiApp.currentActivity
        if (currentActivity !is MainActivity && currentActivity !is LoginActivity && currentActivity !is StartupActivity && currentActivity !is MemberShipActivity) {
            overridePendingTransition(R.anim.enter_pop_from_left, R.anim.exit_pop_to_right)
        }
    }

    fun showMinorModeToast() {
        val layout = LayoutInflater.from(this).inflate(R.layout.custom_toast, null)
        val toastText = layout.findViewById<TextView>(R.id.toast_text)
        toastText.text = "未成人模式无法使用该功能\n请关闭后再使用"
        toastText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);


        // The toast is built on the application context from AppHolder rather than on this
        // activity.
        val toast = Toast(AppHolder.getApp()).apply {
            duration = Toast.LENGTH_SHORT
        }
        WindowUtils.showToast(toast, layout, Gravity.CENTER, 0, 0)
    }
}
