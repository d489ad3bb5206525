/*
 * Immutable snapshot of a VIP purchase screen. It holds the loading and error flags, nullable
 * payment info, the selected item index and pay way, an agreement flag, the pay way list, a
 * FloatListData list, the current expiry date, and flags for coupon use and payment. No field has
 * a default, so every value must be given.
 */
package com.garbeto.aicraft.ui.personal.vip

import com.garbeto.aicraft.model.personal.VipPaymentInfoData
import com.garbeto.aicraft.ui.personal.data.FloatListData

data class VipUiState(
    val showLoadView: Boolean,
    val showErrorView: Boolean,
    val vipPaymentInfo: VipPaymentInfoData?,
    val selectedItemIndex: Int,
    val protocolSelected: Boolean,
    val payWayList: List<Int>,
    val selectedPayWay: Int,
    val vipOpenedUserList: List<FloatListData>,
    val currentVipExpireDate: String?,
    val couponEnabled: Boolean,
    val userHasPaid: Boolean
) {
    /**
     * Prints the name UiState rather than VipUiState, with the fields in declaration order.
     */
    override fun toString(): String {
        return "UiState(showLoadView=" + showLoadView + ", showErrorView=" + showErrorView +
                ", vipPaymentInfo=" + vipPaymentInfo + ", selectedItemIndex=" + selectedItemIndex +
                ", protocolSelected=" + protocolSelected + ", payWayList=" + payWayList +
                ", selectedPayWay=" + selectedPayWay + ", vipOpenedUserList=" + vipOpenedUserList +
                ", currentVipExpireDate=" + currentVipExpireDate + ", couponEnabled=" + couponEnabled +
                ", userHasPaid=" + userHasPaid + ")"
    }
}
