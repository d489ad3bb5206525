/*
 * Runs one purchase-screen action on the given BuyVipActivity when invoked, picked by index: a
 * coupon animation, paying now, reloading purchase info, or a VipFunctionSwitch transform of the
 * UI state.
 */
package com.garbeto.aicraft.ui.personal.vip

class CouponDismissHandler(val activity: BuyVipActivity, val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> activity.viewModel.startCouponEnabledAnime()
            1 -> ListenUiEventCollector.payNow(activity)
            2 -> {
                activity.viewModel.getBuyVipInfo()
            }
            3 -> {
                activity.viewModel.updateUiState { VipFunctionSwitch(9)(it) as BuyVipUiState2 }
            }
            4 -> {
                activity.viewModel.updateUiState { VipFunctionSwitch(10)(it) as BuyVipUiState2 }
            }
            else -> {
                // Any index other than 0 to 4, negatives included, lands here, and the state
                // transform runs before buyPay starts.
                val vipActivity = activity
                vipActivity.viewModel.updateUiState { VipFunctionSwitch(11)(it) as BuyVipUiState2 }
                vipActivity.viewModel.buyPay(vipActivity)
            }
        }
    }
}
