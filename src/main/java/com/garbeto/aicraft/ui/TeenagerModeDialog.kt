/*
 * Builds a centered dialog from dialog_teenager_mode, collecting its four child views by hand into
 * a PayDialogBinding. onCreateView must succeed before onStart, which reads that binding to size
 * the window and wire the buttons. Each start also fires a current-user request on a background
 * coroutine, logging any exception it throws.
 */
package com.garbeto.aicraft.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.garbeto.aicraft.util.WindowUtils

import com.blankj.utilcode.util.LogUtils
import com.garbeto.aicraft.R
import com.garbeto.aicraft.api.MainApiService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import bindings.PayDialogBinding

/**
 * Centered dialog in which every button dismisses it; "enterTeenagerMode" also opens the settings.
 */
class TeenagerModeDialog : DialogFragment() {
    /**
     * Assigned only in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: PayDialogBinding

    private lateinit var mainApiService: MainApiService

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val bind = inflater.inflate(R.layout.dialog_teenager_mode, container, false)
        // 依次查找必需的子视图，缺失时抛出异常
        var viewId = R.id.btnIKnow
        val btnIKnow = ViewBindings.findChildViewById<TextView>(bind, viewId)
        if (btnIKnow != null) {
            viewId = R.id.charge_picture_container
            val chargePictureContainer = ViewBindings.findChildViewById<CardView>(bind, viewId)
            if (chargePictureContainer != null) {
                viewId = R.id.close
                val close = ViewBindings.findChildViewById<ImageView>(bind, viewId)
                if (close != null) {
                    viewId = R.id.enterTeenagerMode
                    val enterTeenagerMode = ViewBindings.findChildViewById<TextView>(bind, viewId)
                    if (enterTeenagerMode != null) {
                        // The cast assumes the layout's root is a RelativeLayout; any other root
                        // throws ClassCastException.
                        val root = bind as RelativeLayout
                        binding =
                            PayDialogBinding(root, btnIKnow, close, enterTeenagerMode)
                        return root
                    }
                }
            }
        }
        val resourceName = bind.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()

        // The two -2 values are WRAP_CONTENT for width and height; with no window, nothing is
        // resized.
        dialog?.window?.let { win ->
            val params =
                WindowUtils.setupWindow(win, -2, -2, android.R.color.transparent)
            params.gravity = Gravity.CENTER  // 这里控制居中
            win.attributes = params
        }

        isCancelable = true
        // The request runs on the IO dispatcher in the fragment's lifecycleScope, so it is
        // cancelled when the fragment is destroyed; its errors never reach the UI.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val vipStatusResponses =
                    mainApiService.getCurrentUser()

                if (vipStatusResponses.isSuccessful()) {
                    val vipStatusResponse = vipStatusResponses.data
                }
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
        binding.btnIKnow.setOnClickListener {
            dismiss()
        }
        // This button's work is delegated to TeenagerModeClickListener, which receives the dialog
        // itself and the value 1.
        binding.enterTeenagerMode.setOnClickListener(TeenagerModeClickListener(this, 1))

        binding.close.setOnClickListener {
            dismiss()
        }
    }
}
