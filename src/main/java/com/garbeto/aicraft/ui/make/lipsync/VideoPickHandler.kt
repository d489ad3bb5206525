/*
 * Forwards a picked video URI to the view model for validation, and does nothing if the fragment
 * has no context.
 */
package com.garbeto.aicraft.ui.make.lipsync

import android.content.Context
import android.net.Uri
import com.garbeto.aicraft.widgets.UriCallback

class VideoPickHandler(private val fragment: AiLipSyncFragment) : UriCallback {
    override fun onUriSelected(uri: Uri) {
        // 0. 获取上下文
        val context = fragment.context ?: return
        // 1. 让 ViewModel 处理所有验证逻辑
        fragment.viewModel.validateVideo(context, uri)
    }
}
