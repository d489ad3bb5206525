/*
 * Holds an Alipay order string plus its trade number, matching RechargeVipResp's outTradeNo field.
 */
package com.garbeto.aicraft.ui.personal.data

import androidx.annotation.Keep

@Keep
data class RechargeVipRespAlipay(
    val orderStr: String,
    val outTradeNo: String
)
