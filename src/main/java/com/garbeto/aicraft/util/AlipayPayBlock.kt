/*
 * Starts an Alipay payment with PayTask.payV2, logs the raw result map, then passes it to
 * handleAlipayResult on the main dispatcher.
 */
package com.garbeto.aicraft.util

import android.app.Activity
import android.util.Log
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun payWithAlipay(activity: Activity, orderInfo: String) {
    val result = PayTask(activity).payV2(orderInfo, true)
    Log.i("AlipayManager", result.toString())
    withContext(Dispatchers.Main) {
        handleAlipayResult(result, activity)
    }
}
