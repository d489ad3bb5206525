/*
 * Lets a header collapse and expand in step with a list's nested scroll. The header offset lives
 * in offsetAnimatable between -headerTravel (fully hidden) and 0 (fully shown); headerTravel is
 * read from headerOffset on each call. Upward drags collapse the header before the list scrolls.
 * Downward drags the list leaves unused expand the header, and a leftover downward fling reopens
 * it with an animation.
 */
package com.garbeto.aicraft.ui.home

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

internal class ListNestedScrollConnection(
    private val enabled: Boolean,
    private val headerOffset: MutableFloatState,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val scope: CoroutineScope,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val headerTravel = if (enabled) headerOffset.floatValue else 0f
        if (!enabled || headerTravel == 0f) return Offset.Zero
        val dy = available.y
        return if (dy < 0f) {
            val oldOffset = offsetAnimatable.value
            // Example: with travel 200, offset -50 and dy -80, the offset becomes -130 and all -80
            // is consumed; with dy -200 it clamps to -200, consumes -150 and leaves -50 for the
            // list.
            val newOffset = (oldOffset + dy).coerceIn(-headerTravel, 0f)
            val consumed = newOffset - oldOffset
            // Moves of half a pixel or less are not consumed. The snap is launched, so the value
            // updates after this call returns.
            if (abs(consumed) > 0.5f) {
                scope.launch { offsetAnimatable.snapTo(newOffset) }
                Offset(0f, consumed)
            } else {
                Offset.Zero
            }
        } else {
            Offset.Zero
        }
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        val headerTravel = if (enabled) headerOffset.floatValue else 0f
        if (!enabled || headerTravel == 0f) return Offset.Zero
        val dy = available.y
        return if (dy > 0f) {
            val oldOffset = offsetAnimatable.value
            val newOffset = (oldOffset + dy).coerceIn(-headerTravel, 0f)
            val consumedDelta = newOffset - oldOffset
            if (abs(consumedDelta) > 0.5f) {
                scope.launch { offsetAnimatable.snapTo(newOffset) }
                Offset(0f, consumedDelta)
            } else {
                Offset.Zero
            }
        } else {
            Offset.Zero
        }
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val headerTravel = if (enabled) headerOffset.floatValue else 0f
        if (!enabled || headerTravel == 0f) return super.onPostFling(consumed, available)
        // This runs only while the header is partly or fully hidden, and the remaining velocity is
        // reported as consumed.
        if (available.y > 0f && offsetAnimatable.value < 0f) {
            offsetAnimatable.animateTo(0f)
            return available
        }
        return super.onPostFling(consumed, available)
    }
}
