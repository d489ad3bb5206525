/*
 * Holds a list of dance template items together with their class ID.
 */
package com.garbeto.aicraft.model.home

import androidx.annotation.Keep

@Keep
data class DanceTemplateData(
    val templates: List<DanceTemplateItem>, // 模板列表
    val classId: Int,
)
