/*
 * Holds one recommended template entry, pointing at a template page through templatePageId.
 */
package com.garbeto.aicraft.model.home

import androidx.annotation.Keep
import com.garbeto.aicraft.model.templates.TemplatePageId

/**
 * Every field except templatePageId has a default, so an instance can be built from templatePageId
 * alone.
 */
@Keep
data class HomeRecommendTempleItem(
    val templateId: Int = 0,
    val templatePageId: TemplatePageId,
    val classId: Int = 0,
    val className: String? = null,
    val mainTitle: String? = null,
    val deputyTitle: String? = null,
    val bgiUrl: String? = null,
    val bgiImgVideo: Int = 0,
    val placeholder: String? = null,
)
