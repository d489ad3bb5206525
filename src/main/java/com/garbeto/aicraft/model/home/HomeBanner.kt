/*
 * Describes one home carousel banner, with its titles, media type, optional class and template
 * links, route URL and target template page.
 */
package com.garbeto.aicraft.model.home

import androidx.annotation.Keep
import com.garbeto.aicraft.model.templates.TemplatePageId

/**
 * Only id, imgVideo and templatePageId are non-null, so every other field may be absent and needs
 * a null check before use.
 */
@Keep
data class HomeBanner(
    val consumeType: Int?,
    val deputyTitle: String?,                   // 副标题
    val id: Int,                                // 轮播ID
    val imgVideo: Int,                          // 媒体资源类型
    val mainTitle: String?,                     // 主标题
    val other: Int?,
    val classId: Int?,                          // 分类ID
    val className: String?,
    val templateId: Int?,                       // 模板ID
    val templatePageId: TemplatePageId,
    val url: String?,                           // 轮播路由
)
