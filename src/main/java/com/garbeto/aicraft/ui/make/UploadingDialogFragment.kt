/*
 * Shows an uploading dialog that cannot be cancelled and dims what lies behind it. onCreateView
 * checks that the animation view and the message view exist before it returns the CardView root.
 * onStart sizes the window to its content and turns on the dim.
 */
package com.garbeto.aicraft.ui.make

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

class UploadingDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_uploading, container, false)

        // No binding is kept here. The lookups only confirm that the views exist, and the first
        // missing ID is reported.
        var missingId = R.id.lottieAnimationView
        if (ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) != null) {
            missingId = R.id.tv_message
            if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                return view as CardView
            }
        }
        // Every view of the layout is required; name the first one that is missing
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val layoutParams = WindowUtils.setupWindow(this, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, android.R.color.transparent)
            // dimAmount is set only when the returned params are non-null. FLAG_DIM_BEHIND is what
            // enables the dimming.
            layoutParams?.dimAmount = 0.5f
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Because the dialog is not cancelable, back presses do not close it, and the owner has to
        // dismiss it.
        isCancelable = false
    }

}
