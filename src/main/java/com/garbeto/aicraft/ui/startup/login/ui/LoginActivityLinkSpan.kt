/*
 * Builds a clickable span for the login screen's agreement text. linkType 0 opens the user
 * agreement in WebViewActivity, and any other value opens the privacy policy. Both link types use
 * the same light-blue color with no underline, so the two links differ only in the page they open.
 */
package com.garbeto.aicraft.ui.startup.login.ui

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.setttings.WebViewActivity

class LoginActivityLinkSpan(
    private val activity: LoginActivity,
    private val linkType: Int,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (linkType) {
            0 -> activity?.let {
                val intent = Intent(it, WebViewActivity::class.java)
                // The title is read from a string resource, so it follows the device language.
                intent.putExtra("url", "https://docs.example/apk/user-agreement.html")
                intent.putExtra("title", it.getString(R.string.user_protocol))
                it.startActivity(intent)
            }
            else -> activity?.let {
                val intent = Intent(it, WebViewActivity::class.java)
                intent.putExtra("url", "https://docs.example/apk/privacy-policy.html")
                intent.putExtra("title", it.getString(R.string.privacy))
                it.startActivity(intent)
            }
        }
    }

    /**
     * The text layout calls this before drawing the span, and setting the color and underline here
     * replaces ClickableSpan's default link styling.
     */
    override fun updateDrawState(paint: TextPaint) {
        when (linkType) {
            0 -> {
                paint.color = activity.getColor(R.color.color_95D8FF)
                paint.isUnderlineText = false
            }
            else -> {
                paint.color = activity.getColor(R.color.color_95D8FF)
                paint.isUnderlineText = false
            }
        }
    }
}
