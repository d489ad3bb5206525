/*
 * Shows a non-cancelable dialog built from R.layout.dialog_generating, sized to its content over a
 * background dimmed by half. The view binding is valid only between onCreateView and
 * onDestroyView, and the cancel button dismisses the dialog through a throttled listener.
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
import com.garbeto.aicraft.databinding.DialogGeneratingBinding
import com.garbeto.aicraft.util.setThrottledClickListener
import com.garbeto.aicraft.util.WindowUtils

class GeneratingDialogFragment : DialogFragment() {

    private var _binding: DialogGeneratingBinding? = null
    /**
     * Throws if read outside the view lifecycle, that is, before onCreateView or after
     * onDestroyView.
     */
    private val binding: DialogGeneratingBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_generating, container, false)
        _binding = DialogGeneratingBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed view hierarchy be garbage-collected while the
        // fragment instance lives on.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // If setupWindow returns null, the safe call skips the 0.5 dim amount, but
            // FLAG_DIM_BEHIND below is still added.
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
        ClickUtils.applyPressedViewAlpha(binding.btnCancel, binding.btnConfirm)
        binding.btnCancel.setThrottledClickListener {
            dismiss()
        }
        binding.btnConfirm.setThrottledClickListener {
        }
    }
}
