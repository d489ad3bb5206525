/*
 * Pairs an optional video play list with an optional image play list, so either side may be null.
 */
package com.garbeto.aicraft.model.create

import androidx.annotation.Keep

@Keep
data class PlayListData(
    val video: PlayListVideo?,
    val image: PlayListImage?
)
