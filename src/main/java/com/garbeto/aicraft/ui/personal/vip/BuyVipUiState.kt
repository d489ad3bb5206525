/*
 * Holds the immutable screen state for buying a membership: loading and error flags, optional
 * banner, product, pay-method and equity lists, and the chosen pay method, agreement flag,
 * selected product index and payment result.
 */
package com.garbeto.aicraft.ui.personal.vip

import com.garbeto.aicraft.model.personal.SpecialItem
import com.garbeto.aicraft.ui.personal.data.BannerItem
import com.garbeto.aicraft.ui.personal.data.VipEquityBean
import com.garbeto.aicraft.ui.personal.data.VipItem

/**
 * Changes are made through copy, as VipFunctionSwitch does for the pay method, agreement, loading
 * and error fields.
 */
data class BuyVipUiState2(
    val showLoadView: Boolean,
    val showErrorView: Boolean,
    val bannerList: List<BannerItem>?,
    val choseVipBook: Boolean?,
    val shopList: List<VipItem>?,
    val payWayList: List<Int>?,
    val slideTime: Int?,
    val specialItem: SpecialItem?,
    val vipEquityList: List<VipEquityBean>?,
    val currentPayWay: Int,
    val isAgreePri: Boolean,
    val selectShopIndex: Int,
    val userHasPaid: Boolean,
    val couponEnabled: Boolean,
)
