/*
 * Groups non-null PlayItem entries under a type name for the image side of PlayListData.
 */
package com.garbeto.aicraft.model.create

import androidx.annotation.Keep

@Keep
data class PlayListImage(
    val typeName: String,
    val playList: List<PlayItem>,
)
