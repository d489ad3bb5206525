/*
 * Holds one user coupon, linked to an item by itemId, with its expiry, realAmount and a hasPop
 * flag.
 */
package com.garbeto.aicraft.model.personal

import androidx.annotation.Keep

@Keep
data class UserCoupon(
    val id: Int,
    val couponId: Int,
    val expireTime: Long,
    val name: String,
    val realAmount: Int,
    val title: String,
    val itemId: Int,
    val hasPop: Boolean
)
