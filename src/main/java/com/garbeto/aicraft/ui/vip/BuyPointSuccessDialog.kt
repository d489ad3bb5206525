/*
 * A dialog that cannot be cancelled shows a title and a content string, then closes when its one
 * button is pressed. onCreateView inflates the layout, checks that every required child exists
 * (throwing NullPointerException that names the missing id), and wraps the views in a
 * DialogViewBinding. onViewCreated reads that binding to fill the texts and set the button, and
 * onDestroyView clears it. onStart sizes the window to its content on a transparent background and
 * dims whatever is behind it. The title and content are plain fields, not arguments, and are read
 * only once in onViewCreated, so they must be set before the view is created.
 */
package com.garbeto.aicraft.ui.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.garbeto.aicraft.R
import com.garbeto.aicraft.util.setThrottledClickListener
import dialogbinding.DialogViewBinding
import com.garbeto.aicraft.util.WindowUtils

class BuyPointSuccessDialog : DialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, which is the window in which
     * onViewCreated reads it with !!.
     */
    private var binding: DialogViewBinding? = null
    var title: String? = null
    var content: String? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_buy_point_success, container, false)
        val btnCancel = ViewBindings.findChildViewById<TextView>(view, R.id.btnCancel)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnCancel))
        // ivBg and ivYellower are only checked for presence. No reference to them is kept.
        ViewBindings.findChildViewById<ImageView>(view, R.id.ivBg)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivBg))
        ViewBindings.findChildViewById<ImageView>(view, R.id.ivYellower)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivYellower))
        val tvContent = ViewBindings.findChildViewById<TextView>(view, R.id.tvContent)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvContent))
        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle))
        val root = view as ConstraintLayout
        // The views go in as cancel button, content, title. onViewCreated reads them back in that
        // order as firstView, secondView and thirdView.
        binding = DialogViewBinding(root, btnCancel, tvContent, tvTitle, 10)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val params = WindowUtils.setupWindow(window, WRAP_CONTENT, WRAP_CONTENT, android.R.color.transparent)
            // params is handled as nullable here. When it is null, no dim amount is set, but the
            // dim flag below is still added.
            params?.dimAmount = 0.5f
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Back presses and outside touches do nothing, so the button is the only way to close the
        // dialog.
        setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            val tvTitle = thirdView as TextView
            // Thickens the title by drawing it with fake bold, without needing a bold font.
            tvTitle.paint.isFakeBoldText = true
            tvTitle.text = title
            (secondView as TextView).text = content
            (firstView as TextView).setThrottledClickListener { dismiss() }
        }
    }

}
