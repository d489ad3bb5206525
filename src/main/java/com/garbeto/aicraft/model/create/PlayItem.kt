/*
 * Describes one entry in a play list, combining titles, the integer imgVideo, class and template
 * identifiers, a TemplatePageId and an optional url.
 */
package com.garbeto.aicraft.model.create

import androidx.annotation.Keep
import com.garbeto.aicraft.model.templates.TemplatePageId

/**
 * Only deputyTitle and mainTitle have defaults, both empty strings; every other parameter must be
 * passed, and only imgVideo and templatePageId reject null.
 */
@Keep
data class PlayItem(
    val consumeType: Int?,
    val deputyTitle: String = "",
    val imgVideo: Int,
    val mainTitle: String = "",
    val classId: Int?,
    val className: String?,
    val templateId: Int?,
    val templatePageId: TemplatePageId,
    val otherId: Int?,
    val url: String?
)
