/*
 * Renders one lazy-list item of the home screen: an auto-pager for the HomeUiState with a row of
 * center tabs laid over it near its lower edge. The tabs' layout results go to a remembered
 * HomeLayoutCallback bound to the shared widthState, which lets code outside this item read what
 * it records.
 */
package com.garbeto.aicraft.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

class HomeContentItemComposable(private val fragment: HomeFragment, private val item: HomeUiState, private val widthState: MutableFloatState) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // The pager is drawn first, so the tabs drawn after it paint on top.
            fragment.AutoPager(item)
            val screenWidthDp = LocalConfiguration.current.screenWidthDp
            // remember builds the callback once per item and reuses it across recompositions,
            // always with widthState and mode 1.
            val layoutCallback = remember { HomeLayoutCallback(widthState, 1) }
            // The top padding follows the pager height, capped at 330 dp. On a 360 dp wide screen
            // it is min(270, 330) - 60 + 25 = 235 dp, and at 440 dp or wider it stays at 295 dp.
            fragment.CenterTabsComposable(
                item,
                Modifier.fillMaxWidth()
                    .padding(start = 16.dp, top = (minOf(screenWidthDp * 0.75, 330.0) - 60 + 25).dp, end = 16.dp)
                    .align(Alignment.TopCenter).onGloballyPositioned { layoutCallback(it) }
            )
        }
    }
}
