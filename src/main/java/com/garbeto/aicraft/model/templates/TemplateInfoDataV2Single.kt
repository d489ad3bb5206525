/*
 * Pairs a list of TemplateInfoDataV2SingleItem entries with one integer index.
 */
package com.garbeto.aicraft.model.templates

import androidx.annotation.Keep

@Keep
data class TemplateInfoDataV2Single(
    val templateList: List<TemplateInfoDataV2SingleItem>,
    val index: Int
)
