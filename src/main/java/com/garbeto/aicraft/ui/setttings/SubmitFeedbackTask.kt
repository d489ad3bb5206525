/*
 * Sends feedback through the controller's apiService. On the main thread it then runs the callback
 * on success, or toasts the returned msg otherwise. Thrown errors are logged and turned into a
 * toast, except cancellation, which propagates.
 */
package com.garbeto.aicraft.ui.setttings

import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.garbeto.aicraft.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.ConnectException
import java.net.UnknownHostException

suspend fun submitFeedbackTask(
    controller: FeedBackController,
    explainInfo: String,
    address: String,
    callBack: () -> Unit
) {
    try {
        val response =
            controller.apiService.submitFeedback(FeedbackRequest(explainInfo, address))
        // Toasts and the callback touch the UI, so both run on the main dispatcher.
        withContext(Dispatchers.Main) {
            if (response.isSuccessful) {
                callBack.invoke()
            } else {
                ToastUtils.showShort(
                    StringUtils.getString(R.string.error_with, response.msg)
                )
            }
        }
        // Runs after either branch and logs the whole response at error level.
        Log.e(
            "FeedBackController",
            "submitReport: $response"
        )
    } catch (e: Exception) {
        // the screen closed by the success callback cancels this job: that is no failure to show
        if (e is kotlinx.coroutines.CancellationException) throw e
        LogUtils.e(e)
        // Connection, unknown-host and HTTP exceptions all share one fixed no-network toast; other
        // errors show their own message.
        when (e) {
            is ConnectException,
            is UnknownHostException,
            is HttpException -> {
                ToastUtils.showShort("当前无可用网络")
            }

            else -> {
                ToastUtils.showShort(e.message ?: "")
            }
        }
    }

}
