/*
 * Wraps a detail reply: a required code, an optional Data payload and an optional message.
 */
package com.garbeto.aicraft.model.detail

import androidx.annotation.Keep

@Keep
data class DetailResp(
    val code: Int,
    val data: Data?,
    val msg: String?
)
