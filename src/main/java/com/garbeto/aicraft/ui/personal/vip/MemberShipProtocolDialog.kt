/*
 * Dialog that shows the membership service agreement text and asks the user to agree or cancel.
 * onCreateView inflates the layout and checks each required child view in turn before it builds
 * the binding. onStart sizes the window to its content on a transparent, dimmed background.
 * onViewCreated gives both buttons the same listener class, told apart by mode, and turns the
 * agreement title inside the message into a coloured, clickable span. The optional
 * OpenVipViewModel and protocolSession are exposed as public properties.
 */
package com.garbeto.aicraft.ui.personal.vip

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.garbeto.aicraft.R
import com.garbeto.aicraft.ui.startup.login.ui.ProtocolClickableSpan
import dagger.hilt.android.AndroidEntryPoint
import com.garbeto.aicraft.databinding.DialogMemberProtocolBinding
import com.garbeto.aicraft.util.WindowUtils

@AndroidEntryPoint
class MemberShipProtocolDialog(val openVipViewModel: OpenVipViewModel? = null) :
    Hilt_MemberShipProtocolDialog() {

    /**
     * Starts null, and this file never assigns it.
     */
    var protocolSession: CouponDismissHandler? = null

    /**
     * Assigned only in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: DialogMemberProtocolBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.dialog_member_protocol,
            container,
            false
        )
        // 依次检查必需的子视图，记录当前检查的 ID 以便报错
        var missingId = R.id.bottom_buttons
        if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
            missingId = R.id.btn_agree_and_login
            val btnAgreeAndLogin = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (btnAgreeAndLogin != null) {
                missingId = R.id.btn_cancel
                val btnCancel = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (btnCancel != null) {
                    missingId = R.id.tv_message
                    val tvMessage = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (tvMessage != null) {
                        missingId = R.id.tvTitle
                        // tvTitle is only checked for presence, and the binding is built from the
                        // root and three of the views found.
                        if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                            val root = view as CardView
                            binding = DialogMemberProtocolBinding(root, btnAgreeAndLogin, btnCancel, tvMessage)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                WindowUtils.setupWindow(
                    this,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.R.color.transparent
                )?.dimAmount = 0.5f
                // Without FLAG_DIM_BEHIND the 0.5 dimAmount would have no effect.
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Mode 1 agrees and buys, mode 0 only dismisses, on the same listener class.
        binding.btnAgreeAndLogin.setOnClickListener(
            MemberShipProtocolClickListener(this, 1)
        )
        binding.btnCancel.setOnClickListener(
            MemberShipProtocolClickListener(this, 0)
        )

        // 为会员服务协议部分设置颜色和点击
        val fullText = getString(R.string.member_protocol_text)
        val spannable = SpannableStringBuilder(fullText)

        // 会员服务协议点击
        val registerProtocol = "《会员服务协议》"
        // The string resource must contain the bracketed title exactly, because a missing title
        // gives a start of -1 and setSpan throws. If the title begins at index 10, the span covers
        // 10 to 18, since the title is 8 characters long.
        val registerProtocolStart = fullText.indexOf(registerProtocol)
        val registerProtocolEnd = registerProtocolStart + registerProtocol.length
        spannable.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.protocol_text_color)),
            registerProtocolStart, registerProtocolEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val protocolSpanClickListener =
            ProtocolClickableSpan(this, 2)
        // Uses the same range as the colour span, so the whole coloured title responds to taps.
        spannable.setSpan(
            protocolSpanClickListener,
            registerProtocolStart, registerProtocolEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvMessage.text = spannable
        // LinkMovementMethod routes touches to the clickable span, and without it taps on the
        // title do nothing.
        binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
    }
}
