package com.garbeto.aicraft.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Rounds the top corners of the bottom bar's blur view.
 */
class BlurOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius = 16f * view.resources.displayMetrics.density
        outline.setRoundRect(0, 0, view.width, view.height + radius.toInt(), radius)
    }
}
