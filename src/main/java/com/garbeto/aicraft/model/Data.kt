package com.garbeto.aicraft.model

import androidx.annotation.Keep

/** The user's remaining points for images and for videos. */
@Keep
data class Data(
    val imageBalance: Int?,
    val videoBalance: Int?
)
