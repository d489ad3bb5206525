/*
 * Draw lambda that clips content to the area below a vertical offset. It reads the scroll state on
 * every draw, so the clip edge follows scrolling.
 */
package com.garbeto.aicraft.ui.home

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class ClipContentDrawer(val baseOffset: Float, val extraOffset: Float, val scrollOffset: MutableFloatState) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        // Content above this line is clipped away
        val topOffset = scrollOffset.floatValue + baseOffset + extraOffset
        val right = scope.size.width
        val bottom = scope.size.height
        with(scope.drawContext) {
            val saveSize = size
            canvas.save()
            // Save before clipping and restore in finally, so the clip never leaks into later
            // drawing, even if drawContent throws.
            try {
                transform.clipRect(0f, topOffset, right, bottom, ClipOp.Intersect)
                scope.drawContent()
            } finally {
                canvas.restore()
                size = saveSize
            }
        }
    }
}
