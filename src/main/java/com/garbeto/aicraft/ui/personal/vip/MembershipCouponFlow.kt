/*
 * Picks a step size from the coupon amount, then re-runs the price animation for each UI event,
 * cancelling any animation still running.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.runtime.MutableIntState
import com.garbeto.aicraft.model.personal.MembershipPackage
import kotlinx.coroutines.flow.collectLatest

suspend fun runMembershipCouponFlow(pkg: MembershipPackage, fragment: OpenVipFragment, couponPrice: MutableIntState) {
    val realAmount = pkg.userCoupon?.realAmount ?: 0
    // For example, 35 gives step 10, so a count down shows 35, 25, 15, 5 and then 0.
    val stepValue = when {
        realAmount <= 10 -> 1
        realAmount <= 100 -> 10
        else -> 100
    }

    fragment.viewModel.uiEvent.collectLatest { event ->
        animateCouponPrice(event, pkg, stepValue, realAmount, couponPrice)
    }
}
