/*
 * A state reducer: invoking it returns a copy with selectShopIndex set to payType.
 */
package com.garbeto.aicraft.ui.personal.vip

class PaymentTypeUpdater(
    val payType: Int,
) : Function1<BuyVipUiState2, BuyVipUiState2> {

    override operator fun invoke(state: BuyVipUiState2): BuyVipUiState2 = state.copy(selectShopIndex = payType)
}
