/*
 * Receives WeChat SDK callbacks and turns an auth response into a local broadcast. onCreate hands
 * the launching intent to the shared API, which calls back into onResp. A zero error code
 * broadcasts the code under action_wechat_fetch_code_success. Any other error code shows a centred
 * custom toast and broadcasts action_wechat_fetch_code_failed. In both cases the activity finishes
 * 300 ms later.
 */
package com.garbeto.aicraft.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.LogUtils
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.util.WechatAuthHelper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private val tag = "WXEntryActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // If wxApi is null or throws, nothing is dispatched and the activity stays open,
            // because finish is only scheduled from onResp.
            WechatAuthHelper.wxApi?.handleIntent(intent, this)
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(baseResp: BaseResp?) {
        Log.d(tag, "onResp: $baseResp")
        // Only responses of type 1 are cast to SendAuth.Resp. All others return early, before the
        // delayed finish is scheduled.
        if (baseResp == null || baseResp.type != 1) return
        val resp2 = baseResp as SendAuth.Resp
        if (resp2.errCode == 0) {
            var code: String? = resp2.code
            Intent("action_wechat_fetch_code_success").apply {
                putExtra("code", code)
            }.let {
                LocalBroadcastManager.getInstance(this).sendBroadcast(it)
            }
        } else {
            Log.d(tag, "微信登录失败，errCode = ${resp2.errCode}")
            val customLayout: View = LayoutInflater.from(this).inflate(R.layout.custom_toast, null)
            val text = customLayout.findViewById<TextView>(R.id.toast_text)
            text.text = "取消登录"
            text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
            // The toast is created on the application instance rather than on this activity, which
            // finishes shortly after.
            val context = NgaiApp.instance
            Toast(context).apply {
                duration = Toast.LENGTH_LONG
                view = customLayout
                setGravity(Gravity.CENTER, 0, 0)
            }.show()
            Intent("action_wechat_fetch_code_failed").let {
                LocalBroadcastManager.getInstance(this).sendBroadcast(it)
            }

        }
        // Finishing is posted on the main looper 300 ms later, after both the success and the
        // failure path.
        Handler(mainLooper).postDelayed({ finish() }, 300L)
    }
}
