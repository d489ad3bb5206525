/*
 * A dialog confirms a successful payment by showing the VIP expiry date, and both its close icon
 * and its confirm text simply dismiss it. The date string arrives through the fragment arguments,
 * so a re-created dialog still has it. onCreateView checks the required views and builds a
 * PayDialogBinding. onStart then configures the window and cancelability, writes the date text and
 * sets both listeners.
 */
package com.garbeto.aicraft.ui.vip

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import com.garbeto.aicraft.R
import com.garbeto.aicraft.api.MainApiService
import dagger.hilt.android.AndroidEntryPoint
import paybinding.PayDialogBinding
import com.garbeto.aicraft.util.WindowUtils
import javax.inject.Inject

@AndroidEntryPoint
class PayingSuccessDialog() : Hilt_PayingSuccessDialog() {
    /** The date lives in the arguments, so the dialog the system re-creates after a rotation keeps it. */
    constructor(expireDate: String) : this() { arguments = bundleOf("expireDate" to expireDate) }
    /**
     * requireArguments throws if there are no arguments, and the !! throws NullPointerException if
     * the key is missing. A dialog built with the no-arg constructor therefore works only when the
     * system restores its arguments.
     */
    private val expireDate: String get() = requireArguments().getString("expireDate")!!
    private lateinit var binding: PayDialogBinding

    @Inject
    lateinit var mainApiService : MainApiService


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_paying_success, container, false)
        val btnCancel = ViewBindings.findChildViewById<ImageView>(view, R.id.btnCancel)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnCancel))
        // The picture container is only checked for presence.
        ViewBindings.findChildViewById<FrameLayout>(view, R.id.charge_picture_container)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.charge_picture_container))
        val realBtnConfirm = ViewBindings.findChildViewById<TextView>(view, R.id.realBtnConfirm)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.realBtnConfirm))
        val vipExpireDate = ViewBindings.findChildViewById<TextView>(view, R.id.vipExpireDate)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.vipExpireDate))
        // realBtnConfirm and vipExpireDate follow btnCancel. onStart reads them as firstText, the
        // confirm button, and secondText, the date label.
        binding = PayDialogBinding(view as RelativeLayout, btnCancel, realBtnConfirm, vipExpireDate, 1)
        return view
    }


    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val params = (window).let { WindowUtils.setupWindow(it, WRAP_CONTENT, WRAP_CONTENT, android.R.color.transparent) }
            params.gravity = Gravity.CENTER
            window.attributes = params
        }
        // The dialog closes on a back press or an outside touch, as well as through its two
        // buttons.
        setCancelable(true)
        // Puts the fixed prefix directly in front of the date, with no separator. For example, a
        // date formatted by ConfirmPayingResultDialog is appended as is. The text is set again on
        // every start.
        binding.secondText.text = "有效期至".plus(expireDate)
        (object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }
        }).also(binding.btnCancel::setOnClickListener);
        (object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The confirm text behaves exactly like the close icon: it only dismisses the
                // dialog.
                dismiss()
            }
        }).also(binding.firstText::setOnClickListener);
    }

}
