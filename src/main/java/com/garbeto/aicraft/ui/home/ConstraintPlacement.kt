/*
 * Adapts a constraint measurer into a placement lambda: when invoked with a placement scope, it
 * passes the stored measurables and placeable map to the measurer's performLayout.
 */
package com.garbeto.aicraft.ui.home

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class ConstraintPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Any, Placeable?>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        measurer.performLayout(placementScope, measurables, placeableMap)
    }
}
