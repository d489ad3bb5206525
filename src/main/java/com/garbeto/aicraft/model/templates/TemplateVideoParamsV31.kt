/*
 * Same shape as TemplateVideoParams plus freeUse, which Kotlin callers may omit for 0.
 */
package com.garbeto.aicraft.model.templates

import androidx.annotation.Keep

@Keep
data class TemplateVideoParamsV31(
    val templateId: Int,
    var describeImgList: List<String>,
    val freeUse: Int = 0,
)
