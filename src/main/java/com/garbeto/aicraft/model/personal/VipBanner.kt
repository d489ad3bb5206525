/*
 * Holds one banner entry: nullable titles and URL, plus two integer fields.
 */
package com.garbeto.aicraft.model.personal

import androidx.annotation.Keep

@Keep
data class VipBanner(
    val id: Int,
    val mainTitle: String?,
    val deputyTitle: String?,
    val imgVideo: Int,
    val url: String?
)
