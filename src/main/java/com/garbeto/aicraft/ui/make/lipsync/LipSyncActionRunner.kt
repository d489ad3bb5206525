/*
 * Runs one of three click actions on the lipsync fragment, picked by type. Type 0 shows a centred
 * long toast asking the user to upload an image first. Type 1 logs a clear-video click and resets
 * the video fields in the view model. Any other value logs a change-video click and opens the
 * video picker, passing the picked URI to VideoPickHandler for validation.
 */
package com.garbeto.aicraft.ui.make.lipsync

import android.content.ContextWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.util.AppUtil

class LipSyncActionRunner(
    private val fragment: AiLipSyncFragment,
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> {
                val inflater = LayoutInflater.from(fragment.requireContext())
                val layout = inflater.inflate(R.layout.custom_toast, null)
                val text = layout.findViewById<TextView>(R.id.toast_text)
                text.text = "请先上传图片"
                text.textAlignment = View.TEXT_ALIGNMENT_CENTER
                val toast = with(Toast(NgaiApp.instance)) {
                    duration = Toast.LENGTH_LONG
                    setView(layout)
                    setGravity(Gravity.CENTER, 0, 0)
                    return@with this
                }
                toast.show()
            }

            1 -> {
                with(AppUtil) { (fragment.context as ContextWrapper?).reportPicToVideoClick("AI对口型_清除视频") }
                fragment.viewModel.updateUiState {
                    // The warning and duration are reset together with the URI, so they no longer
                    // describe a video that has been removed.
                    copy(
                        localVideo = null, warning = "", videoDurationMs = 0
                    )
                }
            }

            else -> {
                with(AppUtil) { (fragment.context as ContextWrapper?).reportPicToVideoClick("AI对口型__更换视频") }
                // A null URI from the picker is ignored; only a non-null URI reaches validation.
                fragment.requestMedia("video", true) { uri -> uri?.let { VideoPickHandler(fragment).onUriSelected(it) } }
            }
        }
    }
}
