/*
 * Shows a non-cancelable, content-sized confirmation from R.layout.dialog_permission_pre_confirm2
 * over a background dimmed by half. Unlike PermissionPreConfirmDialog, it carries no message or
 * callback fields and sets its button text nowhere in code. Both buttons get a darkened pressed
 * state and pass this dialog to PermissionConfirmClickListener with 0 for cancel or 1 for confirm.
 */
package com.garbeto.aicraft.ui.make

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ClickUtils
import com.garbeto.aicraft.R
import com.garbeto.aicraft.databinding.DialogPermissionPreConfirm2Binding
import dagger.hilt.android.AndroidEntryPoint
import com.garbeto.aicraft.util.WindowUtils

@AndroidEntryPoint
class PermissionPreConfirmDialog2 : Hilt_PermissionPreConfirmDialog2() {

    private lateinit var binding: DialogPermissionPreConfirm2Binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPermissionPreConfirm2Binding.bind(
            inflater.inflate(
                R.layout.dialog_permission_pre_confirm2,
                container,
                false
            )
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
           // If setupWindow returns null, the safe call skips the 0.5 dim amount, while
           // FLAG_DIM_BEHIND is still added below.
           WindowUtils.setupWindow(
                this,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                android.R.color.transparent
            )?.dimAmount = 0.5f

            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) // 叠加遮罩层
        }
        isCancelable = false // 禁用返回键和点击外部取消
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ClickUtils.applyPressedBgDark(binding.btnCancel)
        ClickUtils.applyPressedBgDark(binding.btnConfirm)

        // These are plain, unthrottled click listeners, and the second argument is the only thing
        // that distinguishes the two buttons' handlers.
        binding.btnCancel.setOnClickListener(PermissionConfirmClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(PermissionConfirmClickListener(this, 1))
    }
}
