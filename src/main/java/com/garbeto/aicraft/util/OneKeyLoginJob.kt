/*
 * Exchanges a one-key login token through navigator.loginRepo, then handles the HTTP response on
 * the main thread. On success it shows a centred custom toast with the username, sends
 * login-success and fetch-teenager-mode local broadcasts, and reports a "phone" login. On an HTTP
 * error it parses the error body as LoginResp and shows its msg in a toast. Exceptions are logged,
 * not rethrown, and the given scope is cancelled whether or not the login worked, so it can't
 * start further work.
 */
package com.garbeto.aicraft.util

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.di.AppHolder
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.login.LoginResp
import com.garbeto.aicraft.util.WindowUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class OneKeyLoginJob(
    private val navigator: StartNavigator,
    private val token: String,
    private val scope: CoroutineScope,
    private val context: Context
) {
    suspend fun execute() {
        try {
            // The network call runs on the caller's dispatcher; only the handling below moves to
            // Main.
            val loginResp = navigator.loginRepo.oneKeyLogin(token)
            withContext(Dispatchers.Main) {
                Log.i("StartUtil", "handleLoginResp ")
                // isSuccessful means a 2xx status; a 2xx with an empty body shows nothing and
                // sends no broadcasts.
                if (loginResp.isSuccessful) {
                    loginResp.body()?.let {
                        val msg = context.getString(R.string.welcome) + " " + it.data.username
                        // 调用 showCustomToast 显示 Toast
                        val view =
                            LayoutInflater.from(context).inflate(R.layout.custom_toast, null)
                        val textView = view.findViewById<TextView>(R.id.toast_text)
                        textView.text = msg
                        textView.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                        // 创建 Toast 对象

                        val toast = Toast(AppHolder.getApp())
                        // LENGTH_LONG has to be set before WindowUtils.showToast shows the toast.
                        toast.duration = Toast.LENGTH_LONG
                        // 设置 Toast 的视图和位置（居中）
                        WindowUtils.showToast(
                            toast,
                            view,
                            Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL,
                            0,
                            0
                        )
                        // 发送广播通知其他组件登录成功
                        LocalBroadcastManager.getInstance(context)
                            .sendBroadcast(Intent("action_login_success"))
                        // Both broadcasts go out only after the toast is shown, and only on the
                        // success path.
                        LocalBroadcastManager.getInstance(context)
                            .sendBroadcast(Intent("action_fetch_teenager_mode"))
                        Analytics.reportLogin("phone")
                    }
                } else {
                    loginResp.errorBody()?.let {
                        val gson = Gson()
                        // string() consumes the error body, which can be read only once. JSON that
                        // isn't a LoginResp throws, and the catch block below handles it.
                        val resp = gson.fromJson(it.string(), LoginResp::class.java)
                        val msg = resp.msg
                        WindowUtils.showToast(context, msg)
                    }
                }
            }
        } catch (e: Exception) {
            // 记录完整堆栈
            LogUtils.e(e)

        } finally {
            // The cancel runs after all the work above is done, so it doesn't cut this login
            // short; it does end any other job in the same scope.
            scope.cancel()
        }
    }
}
