/*
 * Pairs a code and msg with a non-null LoginData payload.
 */
package com.garbeto.aicraft.model.login

import androidx.annotation.Keep

@Keep
data class LoginResp(
    val code: Int,
    val data: LoginData,
    val msg: String
)
