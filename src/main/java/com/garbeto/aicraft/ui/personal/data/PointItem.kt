/*
 * Describes a priced item with a prompt; every field has a default.
 */
package com.garbeto.aicraft.ui.personal.data

import androidx.annotation.Keep

@Keep
data class PointItem(
    val id: Int = 0,
    val showName: String? = null,
    val currentPrice: Double? = 0.0,
    val prompt: String? = null
)
