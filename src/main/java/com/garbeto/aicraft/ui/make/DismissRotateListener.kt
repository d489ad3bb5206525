package com.garbeto.aicraft.ui.make

import android.widget.PopupWindow

/**
 * Turns the arrow back to 0 degrees over 200 ms when the popup closes.
 */
class DismissRotateListener(private val activity: AiGenerateActivity2) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        activity.binding.arrow.animate().rotation(0f).setDuration(200).start()
    }
}
