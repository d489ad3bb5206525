/*
 * A centred dialog shows a Lottie animation while a payment is processing. It has no buttons and
 * cannot be cancelled, so it closes only when other code dismisses it. onCreateView checks that
 * the animation view exists and returns the root. onStart sizes the window to its content, makes
 * the background transparent and centres the window.
 */
package com.garbeto.aicraft.ui.vip

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.garbeto.aicraft.R
import com.garbeto.aicraft.api.MainApiService
import dagger.hilt.android.AndroidEntryPoint
import com.garbeto.aicraft.util.WindowUtils
import javax.inject.Inject

@AndroidEntryPoint
class PayLoadingDialog : Hilt_PayLoadingDialog() {
    @Inject
    lateinit var mainApiService : MainApiService

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_pay_loading, container, false)
        // A presence check only. No reference to the animation view or binding is kept.
        ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottieAnimationView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lottieAnimationView))
        return view as RelativeLayout
    }


    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val params = (window).let { WindowUtils.setupWindow(it, WRAP_CONTENT, WRAP_CONTENT, android.R.color.transparent) }
            params.gravity = Gravity.CENTER
            window.attributes = params
        }
        // Neither a back press nor an outside touch closes the dialog.
        setCancelable(false)
    }
}
