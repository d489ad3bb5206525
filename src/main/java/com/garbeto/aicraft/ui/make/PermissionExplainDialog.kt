package com.garbeto.aicraft.ui.make

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.garbeto.aicraft.R

/**
 * Explains why a permission is asked while the system prompt is up: kind 0 is the gallery, kind 1
 * the camera. The caller shows it with the tag "permission" and dismisses it by that tag.
 */
class PermissionExplainDialog(private val kind: Int = 0) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_permission_explain, container, false)
        view.findViewById<TextView>(R.id.tvTitle).setText(
            if (kind == 1) R.string.permission_explain_title_camera else R.string.permission_explain_title_galllery
        )
        view.findViewById<TextView>(R.id.tvMessage).setText(
            if (kind == 1) R.string.permission_explain_content_camera else R.string.permission_explain_content_galllery
        )
        return view
    }

    override fun onStart() {
        super.onStart()
        // Shown at the top, over the screen, without dimming it.
        dialog?.window?.apply {
            setGravity(Gravity.TOP)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            setDimAmount(0f)
        }
    }
}
