/*
 * Measure policy for a constraint layout. It measures every child through the shared measurer into
 * a placeables map. It then returns a layout whose placement block places the children from that
 * map. Reading both states during measurement ties remeasurement to their changes. Mode 0 selects
 * one placement block, and any other value selects the other.
 */
package com.garbeto.aicraft.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstraintMeasurePolicy(val stateBefore: MutableState<Unit>,
                              val measurer: Measurer2,
                              val dsl: ConstraintSetForInlineDsl,
                              val mode: Int,
                              val stateAfter: MutableState<Boolean>) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Filled by performMeasure, then handed to the placement block, which places children from
        // it.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // Read so that a change of the state triggers a remeasure
        val stateNeededToBeRead = stateBefore.value
        // 257: solver optimization level
        val layoutSize = measurer.performMeasure(
            constraints, layoutDirection, dsl, measurables, placeables, 257
        )
        // Read after measuring, so a change of this flag also triggers a remeasure.
        val localStateNeededToBeRead = stateAfter.value
        return if (mode == 0) {
            layout(layoutSize.width, layoutSize.height,
                placementBlock = ListTabConstraintLayoutContent(measurer, measurables, placeables))
        } else {
            layout(layoutSize.width, layoutSize.height,
                placementBlock = AiTagConstraintLayoutContent(measurer, measurables, placeables))
        }
    }
}
