package com.garbeto.aicraft.util

import android.content.Context
import com.garbeto.aicraft.R
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.view.UMAuthRegisterXmlConfig
import com.umeng.umverify.view.UMAuthUIConfig

/**
 * Umeng one-key login (UMVerify): shows the SDK's auth page with the app's own bottom part
 * (custom_layout_umeng_login) and hands the token it returns to the callback. The token listener
 * (OneKeyTokenListener) opens LoginActivity when one-key login can't be used.
 */
class OneKeyLoginHelper {
    lateinit var verifyHelper: UMVerifyHelper

    fun init(context: Context, callback: TextCallback) {
        verifyHelper = UMVerifyHelper.getInstance(context, OneKeyTokenListener(this, context, callback))
        verifyHelper.setAuthSDKInfo("YOUR_UMVERIFY_SECRET")
        verifyHelper.setAuthUIConfig(UMAuthUIConfig.Builder().build())
        verifyHelper.removeAuthRegisterXmlConfig()
        verifyHelper.addAuthRegisterXmlConfig(
            UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_layout_umeng_login, LoginViewDelegate(this, context))
                .build()
        )
        verifyHelper.getLoginToken(context, 5000)
    }

    companion object {
        @JvmStatic
        val lazyInstance: Lazy<OneKeyLoginHelper> = lazy { OneKeyLoginHelper() }

        @JvmStatic
        fun getInstance(): OneKeyLoginHelper = lazyInstance.value
    }
}
