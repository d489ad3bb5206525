/*
 * Carries just a password string as request parameters.
 */
package com.garbeto.aicraft.model.home

import androidx.annotation.Keep

/**
 * A plain class, so it gets no generated equals or copy.
 */
@Keep
class OpenCloseChildParams(
    val password: String
)
