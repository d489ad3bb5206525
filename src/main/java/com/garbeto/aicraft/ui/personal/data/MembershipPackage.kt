/*
 * Holds one membership package's prices, balance and texts; @Keep preserves its names under
 * shrinking.
 */
package com.garbeto.aicraft.ui.personal.data

import androidx.annotation.Keep

@Keep
data class MembershipPackage(
    val balance: Int,
    val currentPrice: Int,
    val description: String,
    val id: Int,
    val originalPrice: Int,
    val showName: String?,
    val prompt: String?
)
