/*
 * Shows a long, centred toast with a custom layout and fixed text after a confirmed deletion.
 */
package com.garbeto.aicraft.ui.detail

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.garbeto.aicraft.NgaiApp
import com.garbeto.aicraft.R
import com.garbeto.aicraft.util.WindowUtils

internal fun DetailMoreDialog.showDeleteSuccessToast() {
    // Context is null once the dialog is detached, and then no toast is shown.
    context?.let { ctx ->
        val layoutInflater = LayoutInflater.from(ctx)
        // The root is null because the view goes to the toast, not to a parent.
        val view: View = layoutInflater.inflate(R.layout.custom_toast, null)
        val toastText: TextView = view.findViewById(R.id.toast_text)
        toastText.text = "\u4f5c\u54c1\u5df2\u5220\u9664"
        toastText.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // The toast is built on the application instance rather than ctx.
        val toast = Toast(NgaiApp.instance)
        toast.duration = Toast.LENGTH_LONG
        WindowUtils.showToast(toast, view, Gravity.CENTER, 0, 0)
    }
}
