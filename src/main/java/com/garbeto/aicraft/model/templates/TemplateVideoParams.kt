/*
 * Pairs a template id with a reassignable list of image strings.
 */
package com.garbeto.aicraft.model.templates

import androidx.annotation.Keep

@Keep
data class TemplateVideoParams(
    val templateId: Int,
    var describeImgList: List<String>,
)
