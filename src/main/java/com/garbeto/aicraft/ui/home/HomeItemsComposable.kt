/*
 * Acts as a composable function object with two modes. Kind 0 draws a HomeFragment's template list
 * with a HazeState. Any other kind draws one OpenVipFragment membership item per list entry.
 */
package com.garbeto.aicraft.ui.home

import androidx.compose.runtime.Composable
import com.garbeto.aicraft.model.personal.MembershipPackage
import com.garbeto.aicraft.ui.personal.vip.OpenVipFragment
import com.garbeto.aicraft.ui.personal.vip.VipUiState

class HomeItemsComposable(private val owner: Any, private val kind: Int, private val owner2: Any, private val extra: Any) : @Composable (Any?) -> Any? {
    @Composable
    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> (owner as HomeFragment).MultipleTemplateListComposable(owner2 as HomeUiState, (extra as dev.chrisbanes.haze.HazeState))
            else -> { val list = owner as List<*>
                // Every element must be a MembershipPackage or the cast fails, and an empty list
                // draws nothing.
                for (i in list.indices) { (owner2 as OpenVipFragment).MemberShipItem(i, (extra as VipUiState), list[i] as MembershipPackage) }
            } }
        return Unit
    }
}
