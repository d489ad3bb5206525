/*
 * Carries the inputs for an image generation request. Only describeInfo and describeImgList can be
 * reassigned after construction, and every other field has a default.
 */
package com.garbeto.aicraft.model.generate

import androidx.annotation.Keep

@Keep
data class GenerateImgParams(
    var describeInfo: String,
    var describeImgList: List<String>,
    val imgRatio: String? = "",
    val consumeType: Int = 4,
    val aiType: String = "Seaweed",
    val title: String = "",
    val styleId: Int? = 0,
    val styleRemark: String? = ""
)
