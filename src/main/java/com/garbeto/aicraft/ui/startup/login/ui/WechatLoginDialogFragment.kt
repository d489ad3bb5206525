/*
 * Shows a small modal dialog for WeChat login that only displays an inflated layout and holds no
 * state. On each start, it sizes its window to the content over a transparent background and dims
 * the screen behind by half.
 */
package com.garbeto.aicraft.ui.startup.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.garbeto.aicraft.databinding.DialogWechatLogingBinding
import com.garbeto.aicraft.util.WindowUtils

/**
 * 实现一个自定义模态窗口
 */
class WechatLoginDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View {
        return DialogWechatLogingBinding.inflate(inflater, container, false).root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            WindowUtils.setupWindow(window,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                android.R.color.transparent
            )?.apply {
                dimAmount = 0.5f
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Setting isCancelable here lets the user close the dialog, for example with back.
        isCancelable = true
    }
}
