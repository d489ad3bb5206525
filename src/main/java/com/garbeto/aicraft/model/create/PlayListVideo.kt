/*
 * Has the same shape as PlayListImage, grouping PlayItem entries under a type name for the video
 * side.
 */
package com.garbeto.aicraft.model.create

import androidx.annotation.Keep

@Keep
data class PlayListVideo(
    val typeName: String,
    val playList: List<PlayItem>
)
