/*
 * Runs as a layout measure block, with the three untyped parameters cast to scope, child and
 * constraints. Reading offsetState during measurement makes the layout re-measure whenever the
 * offset changes.
 */
package com.garbeto.aicraft.ui.home

import kotlin.math.roundToInt
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

// 测量子项时高度加上偏移量，自身布局高度仍为 maxHeight
class TopOffsetMeasurePolicy(@JvmField val offsetState: androidx.compose.runtime.MutableFloatState) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as MeasureScope; val measurable = p2 as Measurable; val constraints = p3 as Constraints
        val offset = offsetState.floatValue.roundToInt()
        // For example, with maxHeight 800 and an offset of 120.6 rounded to 121, the child is
        // measured exactly 921 tall while the layout stays 800.
        val placeable = measurable.measure(constraints.copy(minHeight = constraints.maxHeight + offset, maxHeight = constraints.maxHeight + offset))
        return scope.layout(placeable.width, constraints.maxHeight) { placeable.placeRelative(0, 0) }
    }
}
