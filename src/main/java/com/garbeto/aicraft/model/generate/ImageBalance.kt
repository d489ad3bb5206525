/*
 * Holds two integers, balance and count, with no defaults or checks.
 */
package com.garbeto.aicraft.model.generate

import androidx.annotation.Keep

@Keep
data class ImageBalance(
    val balance: Int,
    val count: Int,
)
