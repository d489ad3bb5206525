/*
 * Builds a clickable span for the consent dialog's text. linkType 0 opens the user agreement in
 * WebViewActivity, and any other value opens the privacy policy, each with a localized title. Both
 * link types are drawn in the same blue with no underline.
 */
package com.garbeto.aicraft.ui.startup.login.ui

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.setttings.WebViewActivity

class ProtocolLinkSpan(
    private val dialog: SubmitProtocolDialog,
    private val linkType: Int,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (linkType) {
            // The context is read at click time, and when the dialog has none the click does
            // nothing.
            0 -> dialog.context?.let {
                val intent = Intent(it, WebViewActivity::class.java)
                intent.putExtra("url", "https://docs.example/apk/user-agreement.html")
                intent.putExtra("title", it.getString(R.string.user_protocol))
                it.startActivity(intent)
            }
            else -> dialog.context?.let {
                val intent = Intent(it, WebViewActivity::class.java)
                intent.putExtra("url", "https://docs.example/apk/privacy-policy.html")
                intent.putExtra("title", it.getString(R.string.privacy))
                it.startActivity(intent)
            }
        }
    }

    override fun updateDrawState(paint: TextPaint) {
        when (linkType) {
            0 -> {
                // The color comes from the dialog's resources rather than its context, so drawing
                // does not depend on the null-checked context used for clicks.
                paint.color = dialog.resources.getColor(R.color.color_267DFF)
                paint.isUnderlineText = false
            }
            else -> {
                paint.color = dialog.resources.getColor(R.color.color_267DFF)
                paint.isUnderlineText = false
            }
        }
    }
}
