/*
 * Moves the animated float straight to the target offset, with no animation in between.
 */
package com.garbeto.aicraft.ui.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun Animatable<Float, AnimationVector1D>.snapToOffsetOnPostScroll(
    targetOffset: Float,
) {
    snapTo(targetOffset)
}
