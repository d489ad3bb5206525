/*
 * Base fragment giving subclasses Hilt-injected login and navigation helpers, a login check, and
 * the same centered minor-mode toast as BaseActivity.
 */
package com.garbeto.aicraft.ui.base

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast


import com.garbeto.aicraft.util.WindowUtils

import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.startup.login.LoginRepository
import com.garbeto.aicraft.util.StartNavigator

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import app.di.AppHolder

@AndroidEntryPoint
open class BaseFragment : Hilt_BaseFragment() {

    @Inject lateinit var  loginRepository: LoginRepository
    @Inject lateinit var startUtil: StartNavigator

    /**
     * Re-read from loginRepository on each access, so it reflects the current state and needs
     * injection to have happened first.
     */
    val isLoggedIn: Boolean
        get() = loginRepository.isLoggedIn()



    fun showMinorModeToast() {
        val context = context ?: return  // Fragment 未附加时不处理
        val layout = LayoutInflater.from(context).inflate(R.layout.custom_toast, null)

        val toastText = layout.findViewById<TextView>(R.id.toast_text)
        toastText.text = "未成人模式无法使用该功能\n请关闭后再使用"
        toastText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // Only the inflate needs the fragment's context; the toast itself is built on the
        // application context.
        val toast = Toast(AppHolder.getApp()).apply {
            duration = Toast.LENGTH_SHORT
        }
        WindowUtils.showToast(toast, layout, Gravity.CENTER, 0, 0)
    }
}
