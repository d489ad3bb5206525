/*
 * Shows a bottom-anchored, full-width, non-cancelable prompt whose text comes from message, with
 * fixed Chinese labels on the cancel and confirm buttons. Callers set message and callback before
 * showing the dialog, and onViewCreated copies message into the view. Both buttons hand this
 * dialog, with code 0 or 1, to a throttled PermissionConfirmListener.
 */
package com.garbeto.aicraft.ui.make

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.garbeto.aicraft.R
import com.garbeto.aicraft.databinding.DialogPermissionPreConfirmBinding
import com.garbeto.aicraft.util.setThrottledClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PermissionPreConfirmDialog : Hilt_PermissionPreConfirmDialog() {

    lateinit var binding: DialogPermissionPreConfirmBinding
    /**
     * Read only once, in onViewCreated, so a change after the view exists does not update the
     * text, and null leaves the message empty. As a plain field it is not restored if the system
     * recreates the dialog.
     */
    var message: String? = null
    /**
     * Not invoked anywhere in this class; PermissionConfirmListener receives the whole dialog and
     * can reach it from there. Like message, it is lost if the dialog is recreated.
     */
    var callback: ((Boolean) -> Unit)? = null
    val cancelText = "取消"
    val confirmText = "确定"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPermissionPreConfirmBinding.bind(
            inflater.inflate(
                R.layout.dialog_permission_pre_confirm,
                container,
                false
            )
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            // Full width combined with bottom gravity lays the dialog along the bottom edge of the
            // screen, and the transparent background lets the layout draw its own shape.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) // 叠加遮罩层
        }
        isCancelable = false // 禁用返回键和点击外部取消
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cancel only closes the dialog; confirm records the consent, runs the callback and closes.
        binding.btnCancel.setThrottledClickListener(PermissionConfirmListener(this, 0))
        binding.btnConfirm.setThrottledClickListener(PermissionConfirmListener(this, 1))

        binding.btnCancel.text = cancelText
        binding.tvMessage.text = message
        binding.btnConfirm.text = confirmText
    }
}
