/*
 * The same code and msg envelope, here carrying a Boolean data result.
 */
package com.garbeto.aicraft.model.login

import androidx.annotation.Keep

@Keep
data class VerifyCodeResp(
    val code: Int,
    val msg: String,
    val data: Boolean
)
