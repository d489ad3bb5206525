/*
 * Bundles a balance, point items and pay-way codes; balance defaults to 0 and choseVipBook to
 * true.
 */
package com.garbeto.aicraft.ui.personal.data

import androidx.annotation.Keep

@Keep
data class BuyPointBean (
    val balance: Int = 0,
    val itemList: MutableList<PointItem>? = null,
    val payWayList: MutableList<Int>? = null,
    val choseVipBook: Boolean = true
)
