/*
 * Sorts the UMVerify results that OneKeyLoginHelper.init asks for. onTokenSuccess parses the
 * result code and either falls back to LoginActivity, logs that the auth page opened, or passes
 * the token to textCallback. onTokenFailed closes the auth page and falls back unless the code is
 * 700000. Both reach the helper's verifyHelper, which init assigns before it requests the token.
 */
package com.garbeto.aicraft.util

import android.content.Context
import android.content.Intent
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.garbeto.aicraft.ui.startup.login.ui.LoginActivity
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet

/**
 * The one-key login's token listener: a token goes to textCallback; where one-key login can't be
 * used, the phone login screen opens.
 */
class OneKeyTokenListener(
    private val oneKeyLoginHelper: OneKeyLoginHelper,
    private val context: Context?,
    private val textCallback: TextCallback?
) : UMTokenResultListener {

    override fun onTokenSuccess(data: String?) {
        val context = this.context
        try {
            Log.i("UmengSdkHelper", "onTokenSuccess: $data")
            val uMTokenRet = UMTokenRet.fromJson(data)
            val code: String = uMTokenRet.code
            val parsedCode = code.toInt()
            // Codes are compared as numbers. For example, 600008 is above 600001 and not excluded,
            // so phone login opens. 600002 and 600024 pass on and end in the final else. A
            // non-numeric code throws and lands in the catch.
            if (parsedCode > 600001 && parsedCode != 600024 && parsedCode != 600002) {
                Log.d("UmengSdkHelper", "onTokenSuccess: goPhoneLogin")
                oneKeyLoginHelper.verifyHelper.quitLoginPage()
                context!!.startActivity(Intent(context, LoginActivity::class.java))
            } else if ("600001" == uMTokenRet.code) {
                Log.i("UmengSdkHelper", "唤起授权页成功：")
            } else if ("600000" == uMTokenRet.code) {
                Log.i("UmengSdkHelper", "获取token成功：token=${uMTokenRet.token}")
                val token = uMTokenRet.token
                val textCallback = this.textCallback!!
                textCallback.onText(token!!)
                //关闭授权页
                oneKeyLoginHelper.verifyHelper.quitLoginPage()
                // The token has been handed over, so the auth listener is detached.
                oneKeyLoginHelper.verifyHelper.setAuthListener(null)
            } else {
                Log.d("UmengSdkHelper", "onTokenSuccess: else")
            }
        } catch (exception: Exception) {
            LogUtils.e(exception)
            // Any exception above, such as a null token or callback, also falls back to phone
            // login.
            context!!.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    override fun onTokenFailed(data: String?) {
        Log.i("UmengSdkHelper", "onTokenFailed: $data")
        val uMTokenRet: UMTokenRet = UMTokenRet.fromJson(data)
        //关闭授权页
        oneKeyLoginHelper.verifyHelper.quitLoginPage()
        // Code 700000 only closes the auth page. Every other failure code opens phone login.
        if (uMTokenRet.code != "700000") {
            //切换到其他登录方式
            (this.context as Context).let { context ->
                context.startActivity(Intent(context, LoginActivity::class.java))
            }
        }
    }
}
