/*
 * Runs one of four AI draw actions chosen by kind. 0 clears the prompt, 1 clears the selected
 * image, 2 shows a centered long toast asking for an image, and any other value starts picture
 * generation.
 */
package com.garbeto.aicraft.ui.make.aidraw

import android.content.ContextWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.util.AppUtil
import com.garbeto.aicraft.util.WindowUtils

class AiDrawActionHandler(private val fragment: AiDrawFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 and the default case each report a click event before acting. The
                // fragment context may be null and is passed on as it is.
                with(AppUtil) { (fragment.context as ContextWrapper?).reportAiDrawClick("ai绘画_清除画面描述") }
                fragment.viewModel.updateUiState { copy(wordDescription = "") }
            }
            1 -> {
                with(AppUtil) { (fragment.context as ContextWrapper?).reportAiDrawClick("ai绘画_清除图片") }
                // Both the local Uri and the reference URL are cleared, so neither image source
                // remains.
                fragment.viewModel.updateUiState { copy(localImage = null, referenceImg = "") }
            }
            2 -> {
                val context = fragment.requireContext()
                val view = LayoutInflater.from(context).inflate(R.layout.custom_toast, null)
                val toastText = view.findViewById<TextView>(R.id.toast_text)!!
                toastText.text = "请先上传图片"
                toastText.textAlignment = View.TEXT_ALIGNMENT_CENTER
                val app = NgaiApp.instance
                // The toast is created on the application instance, while its view is inflated
                // from the fragment's context.
                val toast = Toast(app)
                toast.duration = Toast.LENGTH_LONG
                WindowUtils.showToast(toast, view, Gravity.CENTER, 0, 0)
            }
            else -> {
                with(AppUtil) { (fragment.context as ContextWrapper?).reportAiDrawClick("ai绘画_立即生成") }
                fragment.viewModel.generatePicture()
            }
        }
    }
}
