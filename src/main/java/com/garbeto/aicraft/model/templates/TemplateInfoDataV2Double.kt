/*
 * Pairs a list of TemplateInfoDataV2DoubleItem entries with one integer index.
 */
package com.garbeto.aicraft.model.templates

import androidx.annotation.Keep

@Keep
data class TemplateInfoDataV2Double(
    val templateList: List<TemplateInfoDataV2DoubleItem>,
    val index: Int
)
