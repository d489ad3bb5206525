/*
 * Hands the launching intent to the shared wxApi in onCreate and onNewIntent; the SDK then calls
 * onReq or onResp on this activity. onResp acts only on type 5 responses: it reacts to error code
 * 0, -1 or -2, then broadcasts with payway "wechat" and finishes.
 */
package com.garbeto.aicraft.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.LogUtils
import com.garbeto.aicraft.util.AppUtil
import com.garbeto.aicraft.util.WechatAuthHelper
import com.garbeto.aicraft.widgets.GlobalPayBannerManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * WeChat Pay's result callback. Whatever the result, it broadcasts "action_query_update_order"
 * so that the open pay screen queries its order, then closes.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    val tag = "WXPayEntryActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // When wxApi is still null, nothing is handled and the activity stays open; an
            // exception from the SDK is only logged.
            WechatAuthHelper.wxApi?.handleIntent(intent, this)
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest delivery; unlike onCreate, an
        // exception here is not caught.
        setIntent(intent)
        WechatAuthHelper.wxApi?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {}

    override fun onResp(baseResp: BaseResp?) {
        if (baseResp != null) {
            try {
                // Type 5 is a pay response; others are left alone.
                if (baseResp.type == 5) {
                    Log.d(tag, "onPayFinish,errCode=" + baseResp.errCode)
                    // 0 dismisses the global pay banner with a success toast, -1 reports a failure
                    // with the error text, and -2 reports one with an empty reason; any other code
                    // goes straight on to the broadcast.
                    when (baseResp.errCode) {
                        0 -> {
                            GlobalPayBannerManager.dismiss(showSuccessToast = true)
                            Log.d("", "")
                        }
                        -1 -> {
                            AppUtil.reportVipFailed(this, "" + baseResp.errStr)
                            Toast.makeText(this, "", Toast.LENGTH_SHORT).show()
                        }
                        -2 -> {
                            AppUtil.reportVipFailed(this, "")
                            Toast.makeText(this, "", Toast.LENGTH_SHORT).show()
                        }
                    }
                    // Reached for every type 5 response whatever errCode was, so the order query
                    // runs after success, failure and cancel alike.
                    val broadcastManager = LocalBroadcastManager.getInstance(this)
                    val broadcast = Intent("action_query_update_order")
                    broadcast.putExtra("payway", "wechat")
                    broadcastManager.sendBroadcast(broadcast)
                    finish()
                }
            } catch (exception: Exception) {
                // If a step above throws before finish runs, the activity is left open.
                LogUtils.e(exception)
            }
        }
    }
}
