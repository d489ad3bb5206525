/*
 * Turns an Alipay result map into app feedback: only status "9000" dismisses the pay banner with a
 * success toast, while any other status reports a VIP failure and shows a toast. Every outcome
 * then sends a local "action_query_update_order" broadcast tagged with payway "alipay".
 */
package com.garbeto.aicraft.util

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.widgets.GlobalPayBannerManager

internal fun handleAlipayResult(rawResult: Map<String, String>?, activity: Activity) {
    var resultStatus: String? = null
    var result: String? = null
    var memo: String? = null
    // A null map leaves all three values null, so the status check below fails and the outcome
    // counts as a failure.
    rawResult?.keys?.forEach { key ->
        if (TextUtils.equals(key, "resultStatus")) {
            resultStatus = rawResult[key]
        } else if (TextUtils.equals(key, "result")) {
            result = rawResult[key]
        } else if (TextUtils.equals(key, "memo")) {
            memo = rawResult[key]
        }
    }
    Log.d("AlipayManager", "pay: resultStatus:$resultStatus")

    if (TextUtils.equals(resultStatus, "9000")) {
        GlobalPayBannerManager.dismiss(showSuccessToast = true)
    } else {
        AppUtil.reportVipFailed(activity, "支付宝支付失败:$result")
        ToastUtils.showShort("支付未成功")
    }

    val broadcastIntent = Intent("action_query_update_order")
    broadcastIntent.putExtra("payway", "alipay")
    LocalBroadcastManager.getInstance(activity).sendBroadcast(broadcastIntent)
}
