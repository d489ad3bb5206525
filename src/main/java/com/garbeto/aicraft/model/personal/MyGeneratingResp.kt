/*
 * Wraps a code and a message around a list of creation items.
 */
package com.garbeto.aicraft.model.personal

import androidx.annotation.Keep

@Keep
data class MyGeneratingResp(
    val code: Int,
    val msg: String,
    val data: List<MyCreationItem>
)
