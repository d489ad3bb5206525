/*
 * Holds Int balance and price fields; showName, prompt and userCoupon may be null, and the other
 * fields are required.
 */
package com.garbeto.aicraft.model.personal

import androidx.annotation.Keep

@Keep
data class MembershipPackage(
    val balance: Int,
    val currentPrice: Int,
    val description: String,
    val id: Int,
    val originalPrice: Int,
    val showName: String?,
    val prompt: String?,
    val finalPayPrice: Int,
    val userCoupon: UserCoupon?
)
