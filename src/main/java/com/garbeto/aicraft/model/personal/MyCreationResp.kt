/*
 * Wraps one page of creation items with total and pages counts.
 */
package com.garbeto.aicraft.model.personal

import androidx.annotation.Keep

@Keep
data class MyCreationResp(
    val total: Int,
    val pages: Int,
    val list: List<MyCreationItem>
)
