/*
 * Immutable state with defaults: loading and error flags off, null lists of point items and pay
 * ways, zero balance, pay way 1, agreement off, and the first point selected.
 */
package com.garbeto.aicraft.ui.personal.vip

import com.garbeto.aicraft.ui.personal.data.PointItem

data class PointUiState(
    val showLoadView: Boolean = false,
    val showErrorView: Boolean = false,
    val pointInfos: List<PointItem>? = null,
    val payWayList: List<Int>? = null,
    val choseVipBook: Boolean = true,
    val balance: Int = 0,
    val currentPayWay: Int = 1,
    val isAgreePri: Boolean = false,
    val selectPointIndex: Int = 0
)
