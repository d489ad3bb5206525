/*
 * Shows a centered, cancelable charge prompt with a go-charge button and a cancel icon.
 * onCreateView checks that the layout's required views exist and builds the binding from them.
 * onStart runs after it and reads that binding: it sizes and centers the window, fetches the
 * current user in the background, and wires both buttons to one listener class told apart by an
 * integer.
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
import com.garbeto.aicraft.databinding.DialogGoCharge2Binding
import com.garbeto.aicraft.ui.personal.data.UserData
import com.garbeto.aicraft.util.WindowUtils

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class VipChargeDialog : Hilt_VipChargeDialog() {

    lateinit var binding: DialogGoCharge2Binding

    @Inject
    lateinit var mainApiService: MainApiService

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_go_charge2, container, false)

        // Track the id being looked up so a missing view can be reported by name
        var id = R.id.btnCancel
        // Views are checked in a fixed order, and the first one missing stops the chain. If
        // btnCancel is found but btn_go_charge is absent, id is left at R.id.btn_go_charge, so the
        // exception below names that view.
        val btnCancel = ViewBindings.findChildViewById<ImageView>(root, id)
        if (btnCancel != null) {
            id = R.id.btn_go_charge
            val btnGoCharge = ViewBindings.findChildViewById<TextView>(root, id)
            if (btnGoCharge != null) {
                id = R.id.charge_picture_container
                // The picture container must exist but is not kept in the binding.
                if (ViewBindings.findChildViewById<FrameLayout>(root, id) != null) {
                    // Throws ClassCastException if the layout's root is not a RelativeLayout.
                    val layout = root as RelativeLayout
                    binding = DialogGoCharge2Binding(layout, btnCancel, btnGoCharge)
                    return layout
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // Skipped when there is no dialog; the returned params are written back so that the
        // centered gravity takes effect.
        dialog?.window?.also { WindowUtils.setupWindow(it, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, android.R.color.transparent).also { p ->
            p.gravity = Gravity.CENTER
            it.attributes = p
        } }
        isCancelable = true
        // Runs on the IO dispatcher, and any exception is only logged, including a
        // ClassCastException if data is not a UserData.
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
        // Runs again on every onStart and replaces the earlier listeners; 0 marks the charge
        // button and 1 the cancel icon.
        binding.btnGoCharge.setOnClickListener(VipChargeDialogClickListener(this, 0))
        binding.btnCancel.setOnClickListener(VipChargeDialogClickListener(this, 1))
    }
}
