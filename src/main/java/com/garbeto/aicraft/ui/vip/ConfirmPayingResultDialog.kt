/*
 * A dialog asks whether payment has finished. On confirmation it asks the server about the order
 * and, if the order is paid, opens a success dialog showing the expiry date. The order number
 * travels in the fragment arguments, while the callback is only a field. onCreateView checks the
 * required views and builds a PayDialogBinding. onStart then configures the window and
 * cancelability and sets all three click listeners, so these are applied again every time the
 * dialog starts. Whatever the query returns, the dialog dismisses itself afterwards.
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
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.blankj.utilcode.util.LogUtils
import com.garbeto.aicraft.R
import com.garbeto.aicraft.api.MainApiService
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paybinding.PayDialogBinding
import com.garbeto.aicraft.util.WindowUtils
import java.text.SimpleDateFormat
import javax.inject.Inject

/**
 * Hilt generates the Hilt_ConfirmPayingResultDialog base class and fills mainApiService when the
 * fragment attaches.
 */
@AndroidEntryPoint
class ConfirmPayingResultDialog() : Hilt_ConfirmPayingResultDialog() {
    /** The order number lives in the arguments, so the dialog the system re-creates after a rotation keeps it. */
    constructor(outTradeNo: String?, callback: () -> Unit) : this() {
        arguments = bundleOf("outTradeNo" to outTradeNo)
        // The callback is held only in this field, so a dialog the system re-creates gets the
        // default no-op lambda.
        this.callback = callback
    }
    /**
     * Read on every access. requireArguments throws IllegalStateException if no arguments were
     * set, and a missing key yields null.
     */
    private val outTradeNo: String? get() = requireArguments().getString("outTradeNo")
    private var callback: () -> Unit = {}
    /**
     * Set in onCreateView and read in onStart, so onStart must not run before the view exists.
     */
    private lateinit var binding: PayDialogBinding

    @Inject
    lateinit var mainApiService : MainApiService


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_confirm_paying_result, container, false)
        val btnCancel = ViewBindings.findChildViewById<ImageView>(view, R.id.btnCancel)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnCancel))
        ViewBindings.findChildViewById<FrameLayout>(view, R.id.charge_picture_container)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.charge_picture_container))
        val finishedPaying = ViewBindings.findChildViewById<TextView>(view, R.id.finished_paying)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.finished_paying))
        val payingSuccessNotFetched = ViewBindings.findChildViewById<TextView>(view, R.id.paying_success_not_fetched)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.paying_success_not_fetched))
        // The cancel image comes first, then the finished_paying and paying_success_not_fetched
        // texts. onStart reads these as btnCancel, firstText and secondText.
        binding = PayDialogBinding(view as RelativeLayout, btnCancel, finishedPaying, payingSuccessNotFetched, 0)
        return view
    }


    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val params = (window).let { WindowUtils.setupWindow(it, WRAP_CONTENT, WRAP_CONTENT, android.R.color.transparent) }
            params.gravity = Gravity.CENTER
            // Assigning the modified params back to attributes is what makes the window apply the
            // centring.
            window.attributes = params
        }
        // Unlike the loading dialog, this one closes on a back press or an outside touch.
        setCancelable(true)
        (object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }
        }).also(binding.firstText::setOnClickListener);
        (object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Query the order and show the success dialog once it is paid
                lifecycleScope.launch {
                    try {
                        // A missing order number throws here. The catch below logs it and the
                        // finally block still dismisses the dialog.
                        val finalOrderNo = outTradeNo ?: throw RuntimeException("outTradeNo is null!")
                        val resultResp = mainApiService.queryAndUpdateOrder(finalOrderNo)
                        // If data is null, or its status is false, no success dialog appears. The
                        // dialog just closes.
                        resultResp.data?.let { data ->
                            if (data.status) {
                                withContext(Dispatchers.Main) {
                                    // Produces a four-digit year, a two-digit month and a
                                    // two-digit day separated by dots. If expireTime is null,
                                    // format throws, and the catch below logs it.
                                    val date0 = SimpleDateFormat("yyyy.MM.dd").format(resultResp.data?.expireTime)
                                    // The formatted date reaches PayingSuccessDialog through that
                                    // dialog's arguments.
                                    PayingSuccessDialog(date0).show(childFragmentManager, "paying_success")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure, including a failed network call, is only logged. The user
                        // sees no message.
                        LogUtils.e(e)
                    } finally {
                        // Runs after every outcome, so this dialog always closes once the query
                        // ends.
                        dismiss()
                    }
                }
            }
        }).also(binding.secondText::setOnClickListener);
        (object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The close icon, like firstText, dismisses without querying the order.
                dismiss()
            }
        }).also(binding.btnCancel::setOnClickListener);
    }
}
