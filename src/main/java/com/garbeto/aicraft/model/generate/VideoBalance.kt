/*
 * Immutable pair of an integer balance and an integer duration.
 */
package com.garbeto.aicraft.model.generate

import androidx.annotation.Keep

@Keep
data class VideoBalance(
    val balance: Int,
    val duration: Int
)
