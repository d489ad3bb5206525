/*
 * Shows a modal dialog built from dialog_merge. It is sized to its content over a half-dimmed
 * background, and the user cannot dismiss it. onCreateView checks the layout before returning it,
 * and onStart adjusts the dialog window each time the fragment starts.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.garbeto.aicraft.R
import com.garbeto.aicraft.util.WindowUtils

class MergeDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 加载自定义布局
        val root = inflater.inflate(R.layout.dialog_merge, container, false)
        // 校验布局中必需的子视图
        if (ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.lottieAnimationView) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.lottieAnimationView)
            )
        }
        if (ViewBindings.findChildViewById<TextView>(root, R.id.tv_message) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tv_message)
            )
        }
        // The cast requires the root of the layout to be a CardView; any other root type throws
        // ClassCastException.
        return root as CardView
    }

    @SuppressLint("ResourceType")
    override fun onStart() {
        super.onStart()


        // 获取Window对象
        val window = dialog?.window

        // 设置背景为透明色
        window?.let {
            WindowUtils.setupWindow(
                it,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                android.R.color.transparent
            )?.apply {
                // Applied only when setupWindow returns a non-null value.
                dimAmount = 0.5f // 控制透明度
            }

            // 必须设置才能生效背景透明度
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        // 禁止外部关闭
        isCancelable = false
    }
}
