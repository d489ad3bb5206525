/*
 * Holds a user's profile, token and membership state; every field is nullable, so readers must
 * handle absent values.
 */
package com.garbeto.aicraft.ui.personal.data

import androidx.annotation.Keep

@Keep
data class UserData(
    val avatar: String?,
    val balance: Int?,
    val expireTime: Long?,
    val hasVip: Int?,
    val phone: String?,
    val token: String?,
    val uid: String?,
    val userId: String?,
    val username: String?,
    val vipEndTime: String?,
    val wxUnionId: String?,
)
