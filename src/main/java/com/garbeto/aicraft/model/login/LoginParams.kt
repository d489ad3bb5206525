/*
 * Requires phone and validateCode; rememberMe, userId and username fall back to defaults when
 * omitted.
 */
package com.garbeto.aicraft.model.login

import androidx.annotation.Keep

@Keep
data class LoginParams(
    val phone: String,
    val validateCode: String,
    val rememberMe: Boolean = true,
    val userId: String = "",
    val username: String = ""
)
