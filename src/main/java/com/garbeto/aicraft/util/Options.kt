/*
 * Size bounds, byte cap, quality and aspect-ratio settings for image handling; maxBytes and
 * aspectRatioLimit have no defaults.
 */
package com.garbeto.aicraft.util

data class ImageOptions(
    val minWidth: Int,
    val minHeight: Int,
    val maxWidth: Int,
    val maxHeight: Int,
    val preferWebP: Boolean = false,
    val maxBytes: Long?,
    val defaultQuality: Int = 85,
    val aspectRatioLimit: Float?
)
