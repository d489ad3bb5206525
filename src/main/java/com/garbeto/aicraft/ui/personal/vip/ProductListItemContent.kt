/*
 * Draws one product in a lazy list: the item at the index is cast to VipItem, marked selected when
 * the index matches the UI state's selected index, and handed to the activity's ProductItem with a
 * fixed width and a click action.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.garbeto.aicraft.ui.personal.data.VipItem

class ProductListItemContent(
    val items: List<Any?>,
    val activity: BuyVipActivity,
    val uiState: BuyVipUiState2,
    val itemWidth: Dp
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // The cast throws for any item that is not a VipItem.
        val item = items[index] as VipItem
        val isSelected: Boolean = index == uiState.selectShopIndex
        // Keyed on activity and index, the same action object survives recomposition.
        val onClick: () -> Unit = remember(activity, index) {
            UpdateUiStateAction(activity, index)
        }
        val modifier: Modifier = Modifier.width(itemWidth)
        activity.ProductItem(item, isSelected, onClick, modifier)
    }
}
