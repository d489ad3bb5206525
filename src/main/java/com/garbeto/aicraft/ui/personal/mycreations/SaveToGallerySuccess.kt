/*
 * Confirms a gallery save with a long custom toast centred on screen, then closes the merge
 * dialog.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.garbeto.aicraft.NgaiApp
import androidx.fragment.app.Fragment
import com.garbeto.aicraft.R
import com.garbeto.aicraft.util.WindowUtils

suspend fun Fragment.saveToGallerySuccess(dialog: MergeDialogFragment) {
    // If the fragment has no context, the toast is skipped, but the dialog is still dismissed.
    context?.let {
        val toastText: String = getString(R.string.save_gallerry_succeed)
        val toastView: View =
            LayoutInflater.from(it).inflate(R.layout.custom_toast, null)
        val textView: TextView = toastView.findViewById(R.id.toast_text)
        textView.text = toastText
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // The Toast is built on the application instance, while its layout comes from the
        // fragment's context.
        val toast = Toast(NgaiApp.instance)
        toast.duration = Toast.LENGTH_LONG
        WindowUtils.showToast(toast, toastView, Gravity.CENTER, 0, 0)
    }
    dialog.dismiss()
}
