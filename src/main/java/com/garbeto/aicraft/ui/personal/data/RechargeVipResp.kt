/*
 * Holds the signed prepay order fields returned for a recharge; every field is non-null and has no
 * default.
 */
package com.garbeto.aicraft.ui.personal.data

import androidx.annotation.Keep

@Keep
data class RechargeVipResp(
    val appId: String,
    val nonceStr: String,
    val outTradeNo: String,
    val packageValue: String,
    val partnerId: String,
    val phoneAppSign: String,
    val prepayId: String,
    val timestamp: Long,
)
