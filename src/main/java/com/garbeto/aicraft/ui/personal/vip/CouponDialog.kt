/*
 * Opens the coupon pop-up dialog. Using the coupon selects its package and plays the enabled
 * animation, while dismissing plays only the animation.
 */
package com.garbeto.aicraft.ui.personal.vip

import com.garbeto.aicraft.model.personal.UserCoupon

/** Shows the "enter coupon" dialog for the first package whose coupon is flagged for pop-up. */
fun showCouponDialog(uiState: VipUiState, fragment: OpenVipFragment) {
    // Returns without showing anything when the payment info or item list is null, or when no
    // item's coupon has hasPop set.
    val coupon = uiState.vipPaymentInfo?.items?.firstOrNull { it.userCoupon?.hasPop == true }?.userCoupon ?: return
    EnterCouponDialog(
        title = coupon.title,
        couponName = coupon.name,
        amount = coupon.realAmount.toFloat(),
        expireTime = coupon.expireTime,
        onUseNow = { selectCouponPackage(uiState, fragment, coupon) },
        onDismiss = { startCouponAnime(fragment) },
    ).show(fragment.childFragmentManager, "coupon_dialog")
}

internal fun withSelectedIndex(i: Int, uiState: VipUiState) = uiState.copy(selectedItemIndex = i)

private fun selectCouponPackage(uiState: VipUiState, fragment: OpenVipFragment, coupon: UserCoupon) {
    // If no item id matches the coupon's itemId, the index is -1, and that value is stored as the
    // selection unchanged.
    val index = uiState.vipPaymentInfo!!.items!!.indexOfFirst { it.id == coupon.itemId }
    fragment.viewModel.updateUiState { withSelectedIndex(index, it) }
    fragment.viewModel.startCouponEnabledAnime()
}

private fun startCouponAnime(fragment: OpenVipFragment) {
    fragment.viewModel.startCouponEnabledAnime()
}
