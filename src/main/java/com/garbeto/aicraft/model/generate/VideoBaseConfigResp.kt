/*
 * Immutable holder combining creative inspirations, video balance entries and warning text.
 */
package com.garbeto.aicraft.model.generate

import androidx.annotation.Keep

@Keep
data class VideoBaseConfigResp(
    val creativeList: List<CreativeInspiration>,
    val videoBalance: List<VideoBalance>,
    val warning: String
)
