/*
 * Fills the product LazyRow with one item per product, using a single ProductListItemContent built
 * once per invocation.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Dp

// Content of the product LazyRow: one item per product.
class ProductListRowLambda(
  private val products: List<*>,
  private val activity: BuyVipActivity,
  private val selection: BuyVipUiState2,
  private val itemWidth: Dp,
) : Function1<LazyListScope, Unit> {
  override fun invoke(
    scope: LazyListScope,
  ) {
    val itemContent = ProductListItemContent(products, activity, selection, itemWidth)
    // No key is given, so items are identified by position.
    scope.items(count = products.size, key = null, contentType = { null }) { index -> itemContent(this, index) }
  }
}
