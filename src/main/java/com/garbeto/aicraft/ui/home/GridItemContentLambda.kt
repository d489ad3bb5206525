/*
 * Composable item lambda for lazy grids. It renders the entry at index by delegating to a
 * fragment's composable. The mode decides which fragment type, item type and extra data the lambda
 * expects. A mismatch throws ClassCastException.
 */
package com.garbeto.aicraft.ui.home

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment

import com.garbeto.aicraft.model.home.HomeTemplate
import com.garbeto.aicraft.model.home.TemplatesByClass
import com.garbeto.aicraft.ui.personal.mycreations.BgmFragment
import com.garbeto.aicraft.ui.personal.mycreations.BgmListFragment
import com.garbeto.aicraft.ui.personal.mycreations.BgmListItem
import com.garbeto.aicraft.ui.personal.mycreations.ChooseMusicUiState

class GridItemContentLambda(val fragment: Fragment, val items: List<*>, val extra: Any?, val mode: Int) : @Composable (Any, Int) -> Unit {
    @Composable
    override fun invoke(scope: Any, index: Int) {
        // Mode 0 casts the fragment to TemplateListFragment and passes the single HomeTemplate.
        // Mode 1 uses BgmFragment, and any other mode uses BgmListFragment. Both of those pass the
        // whole BgmListItem list plus the index, not the item.
        when (mode) {
            0 -> {
                val value = items[index] as HomeTemplate
                // Nullable cast, but the !! below throws if extra is null.
                val map = extra as TemplatesByClass?
                (fragment as TemplateListFragment).TemplateComposable(value, map!!)
            }

            1 -> {
                val list = items
                val value = extra as ChooseMusicUiState
                (fragment as BgmFragment).HotListItemComposable(list as List<BgmListItem>, index, value)
            }

            else -> {
                val list = items
                val value = extra as ChooseMusicUiState
                (fragment as BgmListFragment).BgmListItemComposable(list as List<BgmListItem>, index, value)
            }
        }
    }
}
