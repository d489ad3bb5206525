/*
 * Animates a coupon amount in a Compose int state, counting it up from zero on a cancelled event
 * or down to zero on an expired event from the activity's view model.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.runtime.MutableIntState
import com.garbeto.aicraft.ui.personal.data.VipItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectCouponPrice(
    vipItem: VipItem,
    activity: BuyVipActivity,
    couponPrice: MutableIntState
) {
    val realAmount = vipItem.userCoupon?.realAmount ?: 0
    // Step size follows the amount: 250 steps by 100, 50 by 10, and 10 or less by 1.
    val step = realAmount.let {
        when {
            it > 100 -> 100
            it > 10 -> 10
            else -> 1
        }
    }
    // collectLatest cancels a running count when a newer event arrives.
    activity.viewModel.uiEvent.collectLatest { event ->
        when (event) {
            // Count the coupon amount up from zero.
            is VipStateCancelled -> {
                for (i in 0..realAmount step step) {
                    couponPrice.intValue = i
                    delay(32)
                }
                // The loop can stop short, as 250 ends at 200, so the exact amount is set last.
                couponPrice.intValue = realAmount
            }

            // Count the coupon amount down to zero.
            is VipStateExpired -> {
                for (i in realAmount downTo 0 step step) {
                    couponPrice.intValue = i
                    delay(32)
                }
                couponPrice.intValue = 0
            }
        }
    }
}
