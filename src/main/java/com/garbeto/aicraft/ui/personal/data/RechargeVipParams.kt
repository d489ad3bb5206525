/*
 * Carries a recharge request's item, transaction type and request id; channel defaults to 1.
 */
package com.garbeto.aicraft.ui.personal.data

import androidx.annotation.Keep

@Keep
data class RechargeVipParams(
    val itemId: Int,
    val transactionType: Int,
    val requestId: String,
    val channel: Int = 1,
)
