/*
 * Describes one dance template with its cover media, ID, display name, the page it opens, and an
 * optional VIP image.
 */
package com.garbeto.aicraft.model.home

import androidx.annotation.Keep
import com.garbeto.aicraft.model.templates.TemplatePageId

@Keep
data class DanceTemplateItem(
    val coverImgVideo: Int,
    val coverUrl: String?,                   // 封面 URL
    val id: Int,                             // 模板 ID
    val name: String,                        // 模板名称
    val templatePageId: TemplatePageId,      // 模板跳转页面 ID
    val vipImg: String?,
)
