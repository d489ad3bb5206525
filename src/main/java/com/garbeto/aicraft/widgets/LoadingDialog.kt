/*
 * Shows a loading indicator as a dialog that cannot be cancelled. onCreateView inflates the layout
 * and checks that it has a progress bar. onStart sizes the window to its content over a
 * half-dimmed backdrop. dismiss only acts once a fragment manager is set.
 */
package com.garbeto.aicraft.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.garbeto.aicraft.util.WindowUtils
import com.garbeto.aicraft.R

class LoadingDialog : DialogFragment() {
    /**
     * Dismisses once shown, even before it is visible, so a call before showing or after hiding does nothing.
     */
    override fun dismiss() {
        @Suppress("DEPRECATION")
        if (fragmentManager != null)
            super.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.dialog_loading, container, false)
        val loading = R.id.loading
        // Throws with the resource name of the missing ID, so a layout without the progress bar
        // fails as soon as it is inflated.
        if (ViewBindings.findChildViewById<ProgressBar>(view, loading) == null) {
            val resourceName = view.resources.getResourceName(loading)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The layout's root must be a CardView, or this cast throws ClassCastException.
        return view as CardView
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            WindowUtils.setupWindow(
                this,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.R.color.transparent
            )?.apply {
                dimAmount = 0.5f
            }
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Back presses and outside taps cannot close the dialog, so it stays open until dismiss is
        // called.
        isCancelable = false
    }
}
