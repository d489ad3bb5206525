package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.runtime.MutableIntState
import com.garbeto.aicraft.model.personal.MembershipPackage
import kotlinx.coroutines.delay

suspend fun animateCouponPrice(event: BuyVipUiState, pkg: MembershipPackage, stepValue: Int, realAmount: Int, couponPrice: MutableIntState) {
    when (event) {
        is BuyVipIdleState -> {
            pkg.userCoupon?.realAmount
            // Counts the price down from the coupon amount to zero
            for (currentPrice in realAmount downTo 0 step stepValue) {
                couponPrice.intValue = currentPrice
                delay(32L)
            }
            // A stepped count can stop short of 0 (250 by 100 ends at 50), so the final value is
            // set explicitly.
            couponPrice.intValue = 0
        }
        is BuyVipCancelledState -> {
            pkg.userCoupon?.realAmount
            // Counts the price up from zero to the coupon amount
            for (currentPrice in 0..realAmount step stepValue) {
                couponPrice.intValue = currentPrice
                delay(32L)
            }
            // 0..250 step 100 stops at 200, so the full amount is set after the loop.
            couponPrice.intValue = realAmount
        }
        else -> Unit
    }
}
