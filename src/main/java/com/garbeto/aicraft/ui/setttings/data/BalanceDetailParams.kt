package com.garbeto.aicraft.ui.setttings.data

import androidx.annotation.Keep

/**
 * Body of balanceDetailPage: the 1-based page, its size and the record type (0 all, 1 bought,
 * 2 used).
 */
@Keep
class BalanceDetailParams(
    val pageNo: Int,
    val pageSize: Int,
    val type: Int,
)
