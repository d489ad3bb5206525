/*
 * Wraps a response code, a Data payload and a message, all nullable, so readers must handle absent
 * values.
 */
package com.garbeto.aicraft.model

import androidx.annotation.Keep

@Keep
data class RemainBalance(
    val code: Int?,
    val `data`: Data?,
    val msg: String?
)
