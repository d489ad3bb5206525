/*
 * Holds one VIP item's name, prices, balance, texts and coupon; every field is nullable, so any
 * may be missing.
 */
package com.garbeto.aicraft.ui.personal.data

import androidx.annotation.Keep
import com.garbeto.aicraft.model.personal.UserCoupon

@Keep
data class VipItem(
    val id: Int?,
    val showName: String?,
    val originalPrice: Int?,
    val currentPrice: Int?,
    val balance: Int?,
    val description: String?,
    val prompt: String?,
    val userCoupon: UserCoupon?
)
