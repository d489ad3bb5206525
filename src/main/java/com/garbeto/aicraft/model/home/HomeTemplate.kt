/*
 * Describes one template tile with its cover, name, target page and optional tags.
 */
package com.garbeto.aicraft.model.home

import androidx.annotation.Keep
import com.garbeto.aicraft.model.templates.TemplatePageId

/**
 * Only icon has a default; coverUrl, vipImg and tags may be null.
 */
@Keep
data class HomeTemplate(
    val coverImgVideo: Int,
    val coverUrl: String?,
    val id: Int,
    val name: String,
    val templatePageId: TemplatePageId,
    val vipImg: String?,
    val tags: List<String>?,
    val icon: String?=null
)
