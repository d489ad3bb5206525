/*
 * Broadcast receiver that, on any intent it receives, registers the app ID with WechatAuthHelper's
 * shared WeChat API, doing nothing while that API is still null.
 */
package com.garbeto.aicraft.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class WxRegisterReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        IWXAPI iwxapi = WechatAuthHelper.wxApi;
        if (iwxapi != null) {
            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        }
    }
}
