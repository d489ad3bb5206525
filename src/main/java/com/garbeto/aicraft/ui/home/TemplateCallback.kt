package com.garbeto.aicraft.ui.home

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.math.abs

// kind 0: recommend item click (dialog, fragment); otherwise: height tracking (animatable, height state)
internal class TemplateCallback(
    private val first: Any,
    private val second: Any,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * Kind 0 returns the result of onRecommendItemClick; every other kind returns Unit. A value or
     * constructor argument of the wrong type throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> onRecommendItemClick(first as HomeRecommendTempleDialog, second as HomeFragment, value as Int)
            else -> {
                val coordinates = value as LayoutCoordinates
                // Only follow the measured height while the animation is at rest
                if (((first as Animatable<*, *>).value as Number).toFloat() == 0f) {
                    val newHeightFloat = coordinates.size.height.toFloat()
                    val heightState = second as MutableFloatState
                    // A change of 1px or less is ignored, so a height moving from 200.0 to 200.6
                    // writes nothing. This avoids state writes and recompositions on sub-pixel
                    // jitter.
                    if (abs(newHeightFloat - heightState.floatValue) > 1f) {
                        heightState.floatValue = newHeightFloat
                    }
                }
                Unit
            }
        }
    }
}
