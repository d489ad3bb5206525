/*
 * Wraps a single child inside a ViewPager2 and decides, for each gesture, whether the child or the
 * pager scrolls. onInterceptTouchEvent finds the nearest ViewPager2 ancestor and acts only when
 * the child can scroll along the pager's axis. On a down event it records the start point and
 * blocks parent interception. On each move past the touch slop, it hands the gesture back to the
 * parent or keeps it for the child. Interception by this view itself is left to FrameLayout.
 */
package com.garbeto.aicraft.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/** Lets a scrollable child inside a ViewPager2 take the gesture before the pager does. */
class NestedScrollableHost : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    var initialX: Float = 0f
    var initialY: Float = 0f
    /**
     * Only the first child is checked. With no children, every scroll check is false and the host
     * does nothing.
     */
    private val child get() = if (childCount > 0) getChildAt(0) else null
    private val parentViewPager: ViewPager2?
        get() {
            // Walks up the view tree each time it is read, and returns null when no ancestor is a
            // ViewPager2.
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    // direction: 0 = horizontal, 1 = vertical
    private fun canScroll(delta: Float, direction: Int): Boolean {
        // Scroll direction is the opposite of the finger delta. A rightward drag with delta 3.0
        // gives d = -1, which asks whether the child can scroll back toward its start.
        val d = -delta.sign.toInt()
        return when (direction) {
            0 -> child?.canScrollHorizontally(d) ?: false
            1 -> child?.canScrollVertically(d) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        parentViewPager?.let { viewPager ->
            val orientation = viewPager.orientation
            // If the child cannot scroll either way along the pager's axis, nothing is requested
            // and the pager keeps normal control.
            if (canScroll(-1f, orientation) || canScroll(1f, orientation)) {
                when (ev.action) {
                    MotionEvent.ACTION_DOWN -> {
                        initialX = ev.x
                        initialY = ev.y
                        // The gesture is claimed on down so the pager does not start dragging
                        // before the direction is known.
                        parent.requestDisallowInterceptTouchEvent(true)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx = ev.x - initialX
                        val dy = ev.y - initialY
                        val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                        // Movement along the pager's axis counts half. On a horizontal pager, dx
                        // 40 and dy 25 scale to 20 and 25, so the gesture is treated as crossing
                        // the pager's axis.
                        val scaledDx = abs(dx) * if (isVpHorizontal) .5f else 1f
                        val scaledDy = abs(dy) * if (isVpHorizontal) 1f else .5f
                        if (scaledDx > touchSlop || scaledDy > touchSlop) {
                            // A gesture across the pager's axis is released to the parent. A
                            // gesture along the axis stays with the child only while the child can
                            // still scroll that way. At the child's end, the pager gets the swipe.
                            if (isVpHorizontal == (scaledDy > scaledDx)) {
                                parent.requestDisallowInterceptTouchEvent(false)
                            } else {
                                if (canScroll(if (isVpHorizontal) dx else dy, orientation)) {
                                    parent.requestDisallowInterceptTouchEvent(true)
                                } else {
                                    parent.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
