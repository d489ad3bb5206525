package com.garbeto.aicraft.api

import androidx.annotation.Keep

/**
 * Body of POST /users/oneClickLogin: the token the one-key login SDK handed out.
 */
@Keep
data class OneKeyLoginParams(
    val token: String
)
