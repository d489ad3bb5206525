package com.garbeto.aicraft.util

import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Window and toast helpers shared by the dialogs and screens.
 */
object WindowUtils {

    /** Sizes the window, sets its background and returns its layout params to adjust further. */
    @JvmStatic
    fun setupWindow(window: Window, width: Int, height: Int, backgroundRes: Int): WindowManager.LayoutParams {
        window.setLayout(width, height)
        window.setBackgroundDrawableResource(backgroundRes)
        return window.attributes
    }

    /** Shows the toast with a custom view at the given gravity and offset. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun showToast(toast: Toast, view: View, gravity: Int, xOffset: Int, yOffset: Int) {
        toast.view = view
        toast.setGravity(gravity, xOffset, yOffset)
        toast.show()
    }

    /** Clips [modifier] to corners of [radius] dp and fills it with [color]. */
    @JvmStatic
    fun clip10(radius: Int, modifier: Modifier, color: Color): Modifier =
        modifier.clip(RoundedCornerShape(radius.dp)).background(color)

    /** Shows a short text toast. */
    @JvmStatic
    fun showToast(context: Context?, msg: CharSequence?) {
        if (context != null) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
