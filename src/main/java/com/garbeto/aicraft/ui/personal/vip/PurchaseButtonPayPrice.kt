/*
 * Sets the pay price to the item's price less its coupon unless the coupon has expired, then
 * restores the full price whenever an expired event arrives.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.runtime.MutableIntState
import com.garbeto.aicraft.ui.personal.data.VipItem
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectPayPrice(
    selectedItem: VipItem,
    activity: BuyVipActivity,
    payPrice: MutableIntState
) {
    val currentPrice = selectedItem.currentPrice ?: 0
    val couponAmount = selectedItem.userCoupon?.realAmount ?: 0
    // A missing coupon gets expiry 0, which is already past, so it gives no discount.
    val expire = selectedItem.userCoupon?.expireTime ?: 0L
    // An expired coupon gives no discount; the price never goes below zero.
    val payable = currentPrice - if (expire < System.currentTimeMillis()) 0 else couponAmount
    // For example, price 30 with a valid coupon of 50 gives -20, shown as 0.
    payPrice.intValue = if (payable >= 0) payable else 0
    activity.viewModel.uiEvent.collectLatest { event ->
        when (event) {
            VipStateExpired.INSTANCE -> payPrice.intValue = selectedItem.currentPrice ?: 0
            else -> {}
        }
    }
}
