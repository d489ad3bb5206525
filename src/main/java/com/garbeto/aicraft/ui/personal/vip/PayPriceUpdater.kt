/*
 * Sets the pay price for the selected membership package, subtracting the user's coupon amount
 * while the coupon is unexpired. It then collects the view model's UI events without end and
 * passes each event, with the same list, index and price state, to the other updatePayPrice
 * overload.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.runtime.MutableIntState
import com.garbeto.aicraft.model.personal.MembershipPackage
import kotlinx.coroutines.flow.collectLatest

suspend fun updatePayPrice(
    packageList: List<MembershipPackage>,
    selectedPackageIndex: Int,
    fragment: OpenVipFragment,
    payPrice: MutableIntState
) {
    // The coupon only lowers the price while it has not expired
    payPrice.intValue = if (packageList.isNotEmpty()) {
        val couponAmount = packageList[selectedPackageIndex].userCoupon?.realAmount ?: 0
        // A missing coupon or expire time counts as 0, so it is never valid; for example, a price
        // of 100 with a live coupon of 20 gives 80.
        val isCouponValid =
            (packageList[selectedPackageIndex].userCoupon?.expireTime ?: 0L) >= System.currentTimeMillis()
        if (isCouponValid) {
            packageList[selectedPackageIndex].currentPrice - couponAmount
        } else {
            packageList[selectedPackageIndex].currentPrice
        }
    } else {
        0
    }

    fragment.viewModel.uiEvent.collectLatest { updatePayPrice(it, packageList, selectedPackageIndex, payPrice) }
}
