/*
 * Groups a Banner, VipItem list, SpecialItem and pay-way codes; every field is nullable and has a
 * default.
 */
package com.garbeto.aicraft.ui.personal.data

import androidx.annotation.Keep
import com.garbeto.aicraft.model.personal.SpecialItem

/**
 * Unlike in BuyPointBean, choseVipBook is nullable here, so readers must handle null despite its
 * default of true.
 */
@Keep
data class BuyVipBean (
    val banner: Banner? = null,
    val items: MutableList<VipItem>? = null,
    val choseVipBook: Boolean? = true,
    val specialItem: SpecialItem? = null,
    val payWayList: MutableList<Int>? = null
)
