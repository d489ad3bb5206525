/*
 * Immutable reference-audio record: integer id, audio and image URLs, name, integer duration.
 */
package com.garbeto.aicraft.model.generate

import androidx.annotation.Keep

@Keep
data class ReferenceAudio(
    val id: Int,
    val audioUrl: String,
    val audioImgUrl: String,
    val name: String,
    val duration: Int
)
