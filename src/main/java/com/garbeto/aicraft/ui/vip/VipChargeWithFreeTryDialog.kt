/*
 * Shows a centered, cancelable charge prompt that also offers a free try, with go-charge, free-try
 * and cancel buttons. onCreateView checks the layout's required views in order and builds the
 * binding from them. onStart runs after it and reads that binding: it sizes and centers the
 * window, fetches the current user in the background, and wires the three buttons to one listener
 * class told apart by an integer.
 */
package com.garbeto.aicraft.ui.vip

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.blankj.utilcode.util.LogUtils
import com.garbeto.aicraft.R
import com.garbeto.aicraft.api.MainApiService
import com.garbeto.aicraft.ui.personal.data.UserData
import bindings.PayDialogBinding
import com.garbeto.aicraft.util.WindowUtils

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The default handler gives the no-argument constructor that the system uses to re-create the
 * dialog after a rotation; that copy's free try only closes it.
 */
@AndroidEntryPoint
class VipChargeWithFreeTryDialog(val freeTryHandler: () -> Unit = {}) : Hilt_VipChargeWithFreeTryDialog() {

    lateinit var binding: PayDialogBinding

    @Inject
    lateinit var mainApiService: MainApiService

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_vip_charge_free_try, container, false)

        // Track the id being looked up so a missing view can be reported by name
        var id = R.id.btnCancel
        // Views are checked in the order cancel, free try, go charge, picture container. id holds
        // the view being looked up, so if btn_free_try is missing, the exception names
        // btn_free_try.
        val btnCancel = ViewBindings.findChildViewById<ImageView>(root, id)
        if (btnCancel != null) {
            id = R.id.btn_free_try
            val btnFreeTry = ViewBindings.findChildViewById<TextView>(root, id)
            if (btnFreeTry != null) {
                id = R.id.btn_go_charge
                val btnGoCharge = ViewBindings.findChildViewById<TextView>(root, id)
                if (btnGoCharge != null) {
                    id = R.id.charge_picture_container
                    // The container must exist but is not passed to the binding.
                    if (ViewBindings.findChildViewById<FrameLayout>(root, id) != null) {
                        // Throws ClassCastException if the inflated root is not a RelativeLayout.
                        val layout = root as RelativeLayout
                        binding = PayDialogBinding(layout, btnCancel, btnFreeTry, btnGoCharge, 3)
                        return layout
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // Does nothing when there is no dialog; writing the params back to attributes is what
        // applies Gravity.CENTER.
        dialog?.window?.also { WindowUtils.setupWindow(it, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, android.R.color.transparent).also { p ->
            p.gravity = Gravity.CENTER
            it.attributes = p
        } }
        isCancelable = true
        // Any exception on the IO dispatcher is logged, including a failed cast of data to
        // UserData.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val userR = mainApiService.getCurrentUser()
                if (userR.isSuccessful()) {
                    val user = userR.data as UserData
                }
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
        // The binding's button properties are nullable, so !! throws NullPointerException if one
        // is null. These listeners are replaced on each onStart, with 0, 1 and 2 marking charge,
        // free try and cancel.
        binding.btnGoCharge!!.setOnClickListener(VipChargeWithFreeTryDialogClickListener(this, 0))
        binding.btnFreeTry!!.setOnClickListener(VipChargeWithFreeTryDialogClickListener(this, 1))
        binding.btnCancel!!.setOnClickListener(VipChargeWithFreeTryDialogClickListener(this, 2))
    }
}
