package com.garbeto.aicraft.ui.personal.vip

/**
 * Immutable state for the points purchase screen. Both lists may be null.
 */
data class PointUiState(
    val showLoadView: Boolean,
    val showErrorView: Boolean,
    val pointInfos: List<PointChargeInfo3>?,
    val payWayList: List<PayWayInfo2>?,
    val choseVipBook: Boolean,
    val balance: Int,
    val currentPayWay: Int,
    val isAgreePri: Boolean,
    val selectPointIndex: Int
)
