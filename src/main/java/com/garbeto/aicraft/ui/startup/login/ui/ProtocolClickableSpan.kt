/*
 * Makes protocol titles inside dialog text open a web page and look like links. The op picks both
 * the page and the dialog type. Ops 0 and 1 expect a FirstEnterDialog and open the user agreement
 * or the privacy policy. Any other op expects a MemberShipProtocolDialog and opens the user
 * agreement. The page address and a localized title go to WebViewActivity as the url and title
 * extras.
 */
package com.garbeto.aicraft.ui.startup.login.ui

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.DialogFragment
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.personal.vip.MemberShipProtocolDialog
import com.garbeto.aicraft.ui.setttings.WebViewActivity

class ProtocolClickableSpan(
    private val dlg: DialogFragment,
    private val op: Int,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (op) {
            // When the dialog has no context, as when it is detached, the tap does nothing.
            0 -> (dlg as FirstEnterDialog).context?.let { ctx ->
                ctx.startActivity(Intent(ctx, WebViewActivity::class.java).apply {
                    putExtra("url", "https://oss.app.example/apk/user_agreement.html")
                    putExtra("title", ctx.getString(R.string.user_protocol))
                })
            }

            1 -> (dlg as FirstEnterDialog).context?.let { ctx ->
                ctx.startActivity(Intent(ctx, WebViewActivity::class.java).apply {
                    putExtra("url", "https://oss.app.example/apk/privacy_policy.html")
                    putExtra("title", ctx.getString(R.string.privacy))
                })
            }

            else -> (dlg as MemberShipProtocolDialog).context?.let { ctx ->
                ctx.startActivity(Intent(ctx, WebViewActivity::class.java).apply {
                    putExtra("url", "https://oss.app.example/apk/user_agreement.html")
                    putExtra("title", ctx.getString(R.string.user_protocol))
                })
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Ops 0 and 1 share one colour, and every branch turns off the underline that a plain span
        // would draw.
        when (op) {
            0 -> {
                ds.color = (dlg as FirstEnterDialog).resources.getColor(R.color.color_95D8FF)
                ds.isUnderlineText = false
            }

            1 -> {
                ds.color = (dlg as FirstEnterDialog).resources.getColor(R.color.color_95D8FF)
                ds.isUnderlineText = false
            }

            else -> {
                ds.color = (dlg as MemberShipProtocolDialog).resources.getColor(R.color.protocol_text_color)
                ds.isUnderlineText = false
            }
        }
    }
}
