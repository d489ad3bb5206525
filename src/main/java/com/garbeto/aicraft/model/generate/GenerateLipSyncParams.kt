/*
 * Pairs a video URL with audio given as a nullable URL and a nullable ID.
 */
package com.garbeto.aicraft.model.generate

import androidx.annotation.Keep

@Keep
data class GenerateLipSyncParams(
    val videoUrl: String,
    val audioUrl: String?,
    val audioId: Int?
)
