/*
 * Holds a status flag paired with an expiry time stored as a Long.
 */
package com.garbeto.aicraft.model

import androidx.annotation.Keep

@Keep
data class QueryAndUpdateOrderData(
    val status: Boolean,
    val expireTime: Long
)
