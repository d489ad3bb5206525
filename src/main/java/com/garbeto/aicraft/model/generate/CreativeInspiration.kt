/*
 * Holds one creative inspiration entry: cover image, display name and string ID.
 */
package com.garbeto.aicraft.model.generate

import androidx.annotation.Keep

@Keep
data class CreativeInspiration(
    val coverImg: String, // 封面图
    val creativeName: String, // 创意名称
    val id: String, // ID
)
