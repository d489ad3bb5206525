/*
 * Buys GlobalPayBannerManager.currentItem through the given activity, but only once clicked is
 * above zero. Any exception is logged and swallowed, including the one thrown when the current
 * item is null.
 */
package com.garbeto.aicraft.widgets

import android.app.Activity
import androidx.compose.runtime.MutableIntState
import com.blankj.utilcode.util.LogUtils

internal class PurchaseLambda(
    private val activity: Activity,
    private val clicked: MutableIntState
) {
    suspend fun run() {
        if (clicked.intValue > 0) {
            try {
                val item = GlobalPayBannerManager.currentItem!!
                GlobalPayBannerManager.purchase(item, activity)
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
    }
}
