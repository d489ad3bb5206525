/*
 * Holds a logged-in user's details; token is the only var field, so it can be reassigned.
 */
package com.garbeto.aicraft.model.login

import androidx.annotation.Keep

@Keep
data class LoginData(
    val avatar: String?,
    val expireTime: String,
    val phone: String,
    var token: String,
    val uid: String,
    val userId: String,
    val username: String
)
