/*
 * Exits only on a second back press under 2000 ms after the time held in the caller's shared
 * LongRef; a slower press stores its own time and shows a reminder toast.
 */
package com.garbeto.aicraft.ui

import androidx.activity.OnBackPressedCallback

import kotlin.jvm.internal.Ref

import com.garbeto.aicraft.util.WindowUtils

class ExitConfirmCallback(
    private val lastBackPressTime: Ref.LongRef,
    private val mainActivity: MainActivity
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val currentTimeMillis = System.currentTimeMillis()
        val elapsedTime = currentTimeMillis - lastBackPressTime.element
        // Stored time 5000, press at 6500: 1500 < 2000, so the activity finishes.
        if (elapsedTime < 2000) {
            mainActivity.finish()  //退出APP
        } else {
            lastBackPressTime.element = currentTimeMillis
            WindowUtils.showToast(mainActivity, "再按一次退出应用")
        }
    }
}
