/*
 * Shows a short toast for a failed delete: one fixed text for connection, unknown-host or HTTP
 * errors, otherwise the exception's message.
 */
package com.garbeto.aicraft.ui.detail

import com.blankj.utilcode.util.ToastUtils
import retrofit2.HttpException

import java.net.ConnectException
import java.net.UnknownHostException

internal fun DetailMoreDialog.showDeleteErrorToast(e: Exception) {
    // A null message gives an empty toast.
    ToastUtils.showShort(if (e is ConnectException || e is UnknownHostException || e is HttpException) "\u5f53\u524d\u65e0\u53ef\u7528\u7f51\u7edc" else e.message ?: "")
}
