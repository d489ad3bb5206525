package com.garbeto.aicraft.ui.personal.vip

import com.garbeto.aicraft.model.personal.SpecialItem

/**
 * Immutable screen state; a change makes a new instance through copy(), as VipFunctionSwitch does.
 */
data class BuyVipUiState(
    val showLoadView: Boolean,
    val showErrorView: Boolean,
    val bannerList: List<VipBannerInfo>?,
    val choseVipBook: Boolean?,
    val shopList: List<VipShopInfo>?,
    val payWayList: List<PayWayInfo>?,
    val slideTime: Int?,
    val specialItem: SpecialItem?,
    val vipEquityList: List<VipEquityInfo>?,
    val currentPayWay: Int,
    val isAgreePri: Boolean,
    val selectShopIndex: Int,
    val userHasPaid: Boolean,
    val couponEnabled: Boolean,
)
