/*
 * Wraps one of three click actions as a no-argument function. It picks the action by kind and
 * casts receiver and payload to the types that kind needs. Kind 0 passes the selected point item's
 * price to a callback. Kind 1 runs the membership purchase flow. Any other kind opens the
 * exit-coupon dialog using a Compose State.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.runtime.State

class VipPointAction(
    val receiver: Any?,   // 代表操作源对象, 不可忽略
    val payload: Any?,    // 操作源对象的状态
    val kind: Int,        // 操作类型: 0=按所选积分商品价格回调, 1=购买 VIP, 其他=显示退出优惠券弹窗
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val stateCopy = payload as PointUiState
                // A null list or null entry makes the price fall back to 0.0.
                val currentPrice = stateCopy.pointInfos?.get(stateCopy.selectPointIndex)?.currentPrice ?: 0.0
                @Suppress("UNCHECKED_CAST")
                (receiver as (Double) -> Any?)(currentPrice)
            }

            1 -> {
                val activity = (receiver as BuyVipActivity)
                // A user who is not logged in is sent to login, and nothing is bought.
                if (!activity.loginRepository.isLoggedIn()) {
                    activity.startUtil.goLogin(activity)
                } else {
                    val stateCopy = payload as BuyVipUiState2
                    // The protocol dialog shows only when a VIP book is chosen and the agreement
                    // is unchecked. A null choseVipBook counts as false and goes straight to
                    // payment.
                    if (!stateCopy.isAgreePri && stateCopy.choseVipBook == true) {
                        val protocolDialog = MemberShipProtocolDialog(null)
                        protocolDialog.protocolSession = CouponDismissHandler(activity, 5)
                        protocolDialog.show(activity.supportFragmentManager, "membership_protocol")
                    } else {
                        activity.viewModel.buyPay(context = activity)
                    }
                }
            }

            else -> {
                // The State is read when the action runs, so the dialog gets the latest state.
                val state = (payload as State<*>).value as BuyVipUiState2
                (receiver as BuyVipActivity).showExitCouponDialog(stateCopy = state)
            }
        }
        // Every branch ends here, and the callback's result in kind 0 is discarded.
        return Unit
    }
}
