/*
 * Finds the first shop item whose coupon should pop up and shows a dialog for it. Both buttons
 * start the coupon-enabled animation, and "use now" also selects the coupon's item.
 */
package com.garbeto.aicraft.ui.personal.vip

import com.garbeto.aicraft.ui.personal.data.VipItem

// 检查是否有优惠券弹窗，展示 EnterCoupon 对话框
fun checkCouponPopup(
  shopList: List<VipItem>,
  activity: BuyVipActivity,
) {
  // Only the first matching coupon is shown; if none matches, no dialog opens.
  val target = shopList.firstOrNull { it.userCoupon?.hasPop == true }?.userCoupon
  if (target != null) {
    EnterCouponDialog(
      title = target.title,
      couponName = target.name,
      amount = target.realAmount.toFloat(),
      expireTime = target.expireTime,
      onUseNow = {
        val index = shopList.indexOfFirst { item -> item.id == target.itemId }
        activity.viewModel.updateUiState { it.copy(selectShopIndex = index) }
        activity.viewModel.startCouponEnabledAnime()
      },
      onDismiss = { activity.viewModel.startCouponEnabledAnime() },
    ).show(activity.supportFragmentManager, "coupon_dialog")
  }
}
