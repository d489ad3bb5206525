/*
 * Describes an item with its type, expiry, payWay, popup texts, popPrice and image list.
 */
package com.garbeto.aicraft.model.personal

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Serializable, so each field's runtime type must stay serializable as well.
 */
@Keep
data class SpecialItem(
    val itemId: Int,
    val itemType: Int,
    val expireTime: Long,
    val payWay: Int,
    val itemName: String,
    val showName: String,
    val popTitle: String,
    val popTextRed: String,
    val popTextBlack: String,
    val popPrice: Int,
    val imgs: List<String>
) : Serializable
