/*
 * Inflates the remove-chat confirmation layout, checks that its required child views exist, and
 * builds the binding that onViewCreated then uses to attach the cancel and confirm click
 * listeners. The binding is non-null only from onCreateView until onDestroyView. onStart shapes
 * the dialog window and blocks back-press and outside-touch dismissal, so the dialog closes only
 * through its two buttons.
 */
package com.garbeto.aicraft.ui.aichat.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import bindings.ConfirmRemoveChatBinding
import com.garbeto.aicraft.R

/**
 * Confirmation dialog for removing a chat; cancel and confirm each get a
 * ConfirmRemoveChatClickListener, told apart by its 0 or 1 argument. The default listener gives the
 * no-argument constructor that the system uses to re-create it after a rotation; that copy's
 * confirm only closes it.
 */
class ConfirmRemoveChatDialog(val listener: () -> Unit = {}) : DialogFragment() {
    // Cleared in onDestroyView so the dialog does not hold views after they are torn down; any use
    // outside the view lifecycle hits the null check in onViewCreated.
    private var binding: ConfirmRemoveChatBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_confirm_removechat, container, false)
        // Look up each required child view; the last id tried names the missing one
        var id = R.id.bottom_buttons
        // bottom_buttons is only checked for presence and is not kept in the binding.
        if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
            id = R.id.btn_cancel
            val btnCancel = ViewBindings.findChildViewById<TextView>(view, id)
            if (btnCancel != null) {
                id = R.id.btn_confirm
                val btnConfirm = ViewBindings.findChildViewById<TextView>(view, id)
                if (btnConfirm != null) {
                    id = R.id.divide_line
                    val divideLine = ViewBindings.findChildViewById<View>(view, id)
                    if (divideLine != null) {
                        id = R.id.tv_message
                        // tv_message and tv_title are checked here but not passed to the binding.
                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                            id = R.id.tv_title
                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                // Assumes the layout root is a CardView; any other root throws
                                // ClassCastException.
                                val root = view as CardView
                                binding = ConfirmRemoveChatBinding(root, btnCancel, btnConfirm, divideLine, 1)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. The id variable still holds the id that failed, so
        // if btn_confirm is missing, id was set to btn_confirm just before and the message names
        // it.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            // A dim amount of 0.5 darkens the content behind by half and only takes effect with
            // FLAG_DIM_BEHIND.
            attributes?.dimAmount = .5f
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Back presses and touches outside the window no longer dismiss the dialog.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertion holds here because onCreateView either sets binding or throws.
        binding!!.btnCancel.setOnClickListener(ConfirmRemoveChatClickListener(this, 0))
        binding!!.btnConfirm.setOnClickListener(ConfirmRemoveChatClickListener(this, 1))
    }
}
