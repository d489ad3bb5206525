/*
 * When run, it finds the dialog's Material bottom-sheet frame and opens it fully expanded, with
 * the collapsed state skipped.
 */
package com.garbeto.aicraft.ui.make.video

import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ExpandBottomSheetRunnable(private val dialog: CreativeInspireBottomDialog) : Runnable {
    override fun run() {
        val dialog = dialog.dialog
        // Run this only once the dialog is shown and its view exists; otherwise the non-null
        // assertion throws.
        val sheet = BottomSheetBehavior.from(dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!)
        sheet.skipCollapsed = true
        sheet.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
