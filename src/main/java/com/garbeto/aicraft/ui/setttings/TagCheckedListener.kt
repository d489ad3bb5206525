/*
 * Each reason checkbox gets its own instance with its code. All instances share activity.checkBox
 * and activity.selectedReason, so together they keep at most one reason checked.
 */
package com.garbeto.aicraft.ui.setttings

import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.garbeto.aicraft.R

/**
 * Keeps one report reason checked at a time and colours the tag's text by its state.
 */
class TagCheckedListener(
    private val activity: FeedBackActivity,
    private val checkBox: CheckBox,
    private val code: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            val previous = activity.checkBox
            activity.checkBox = checkBox
            activity.selectedReason = code
            // Unchecking the previous box calls its listener with false. Since activity.checkBox
            // already points to the new box, that call only recolours the old one.
            if (previous != null && previous !== checkBox) previous.isChecked = false
        } else if (activity.checkBox === checkBox) {
            // Unchecking the current box clears the selection and sets selectedReason to -1.
            activity.checkBox = null
            activity.selectedReason = -1
        }
        checkBox.setTextColor(
            ContextCompat.getColor(checkBox.context, if (isChecked) R.color.tag_checked_text_color else R.color.white)
        )
    }
}
