/*
 * Each instance is a no-argument click handler fixed to one fragment and one kind, and invoking it
 * runs that kind's branch. Kinds 0 to 4 cast the fragment to VideoGenerateFragment, and any other
 * kind casts it to CreativeInspireBottomDialog and dismisses it. Pairing a kind with the wrong
 * fragment type therefore throws ClassCastException. Image and description changes go through
 * viewModel.updateUiState. Kinds 0, 1, 2 and 4 also report a click event through AppUtil.
 */
package com.garbeto.aicraft.ui.make.video

import android.content.ContextWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.garbeto.aicraft.util.WindowUtils
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.model.generate.MakeType
import com.garbeto.aicraft.util.AppUtil

// Click actions of the video pages; kind selects the action.
class VideoGenerateActions(private val fragment: Fragment, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val videoGenerateFragment = fragment as VideoGenerateFragment
                with(AppUtil) { (videoGenerateFragment.context as ContextWrapper?).reportPicToVideoClick("图生视频_上传图片") }
                // A picked Uri becomes localImage through ImagePickCallback; a null result leaves
                // the state unchanged.
                videoGenerateFragment.requestMedia("images", true) { uri -> uri?.let { ImagePickCallback(videoGenerateFragment).onUriSelected(it) } }
            }

            1 -> {
                val videoGenerateFragment = fragment as VideoGenerateFragment
                with(AppUtil) { (videoGenerateFragment.context as ContextWrapper?).reportPicToVideoClick("图生视频_清除图片") }
                // Only localImage is cleared; referenceImg keeps its value.
                videoGenerateFragment.viewModel.updateUiState { it.copy(localImage = null) }
            }

            2 -> {
                val videoGenerateFragment = fragment as VideoGenerateFragment
                // The description becomes an empty string rather than null.
                videoGenerateFragment.viewModel.updateUiState { it.copy(wordDescription = "") }
                // The report depends on makeType: TYPE_WORD_2_VIDEO sends a text-to-video event,
                // and every other type sends a picture-to-video event.
                if (videoGenerateFragment.makeType == MakeType.TYPE_WORD_2_VIDEO) {
                    with(AppUtil) { (videoGenerateFragment.context as ContextWrapper?).reportTxtToVideoClick("文生视频_清除画面描述") }
                } else {
                    with(AppUtil) { (videoGenerateFragment.context as ContextWrapper?).reportPicToVideoClick("图生视频_清除画面描述") }
                }
            }

            3 -> {
                val context = (fragment as VideoGenerateFragment).context
                // Without a context nothing is shown, and this branch reports nothing either way.
                if (context != null) {
                    val layout = LayoutInflater.from(context).inflate(R.layout.custom_toast, null)
                    layout.findViewById<TextView>(R.id.toast_text).apply {
                        text = "请先上传图片"
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                    }
                    // The layout is inflated with the fragment's context, but the toast itself is
                    // created on the application instance.
                    Toast(NgaiApp.instance).apply {
                        duration = Toast.LENGTH_LONG
                        // The toast is centred with zero x and y offsets.
                        WindowUtils.showToast(this, layout, Gravity.CENTER, 0, 0)
                    }
                }
            }

            4 -> {
                val videoGenerateFragment = fragment as VideoGenerateFragment
                // Generation starts before the click is reported, and the reported event again
                // depends on makeType.
                videoGenerateFragment.viewModel.generateVideo()
                if (videoGenerateFragment.makeType == MakeType.TYPE_WORD_2_VIDEO) {
                    with(AppUtil) { (videoGenerateFragment.context as ContextWrapper?).reportTxtToVideoClick("文生视频_立即生成") }
                } else {
                    with(AppUtil) { (videoGenerateFragment.context as ContextWrapper?).reportPicToVideoClick("图生视频_立即生成") }
                }
            }
            else -> (fragment as CreativeInspireBottomDialog).dismiss()
        }
    }
}
