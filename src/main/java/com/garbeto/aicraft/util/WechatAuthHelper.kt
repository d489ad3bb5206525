package com.garbeto.aicraft.util

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * Holds the app's WeChat API (created and registered by NgaiApp) and sends the login request.
 * WeChat answers in wxapi.WXEntryActivity.
 */
object WechatAuthHelper {
    @JvmField
    var wxApi: IWXAPI? = null

    /** Asks WeChat for an auth code; onSend runs once the request has been handed to WeChat. */
    fun sendWechatAuth(onSend: () -> Unit) {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_login"
        wxApi?.sendReq(req) { onSend() }
    }
}
