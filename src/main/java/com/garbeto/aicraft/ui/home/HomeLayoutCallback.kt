package com.garbeto.aicraft.ui.home

import androidx.compose.ui.layout.positionInRoot
import com.garbeto.aicraft.model.home.HomeTemplate

/** [kind] 0 maps an index to a template id, 1 stores the vertical root offset, any other value places the child. */
class HomeLayoutCallback(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Any other kind places the child at the origin of its parent, with p1 as the placement
        // scope.
        when (kind) {
            // Used as an item key; an index outside the template list throws.
            0 -> return (target as List<HomeTemplate>)[p1 as Int].id
            1 -> {
                // The top of the layout in root coordinates, written into the shared float state
                // on every call.
                val listOffset = (p1 as androidx.compose.ui.layout.LayoutCoordinates)
                    .positionInRoot()
                    .y
                (target as androidx.compose.runtime.MutableFloatState).floatValue =
                    listOffset
            }
            else -> with(p1 as androidx.compose.ui.layout.Placeable.PlacementScope) {
                (target as androidx.compose.ui.layout.Placeable).place(0, 0)
            }
        }
        // Reached by every kind except 0, which returns the id directly.
        return kotlin.Unit
    }
}
