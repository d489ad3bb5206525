/*
 * Carries the inputs for a video generation request. Only describeImgList can be reassigned, and
 * duration, fps and resolution default to zero or empty.
 */
package com.garbeto.aicraft.model.generate

import androidx.annotation.Keep

@Keep
data class GenerateVideoParams(
    val describeInfo: String,
    var describeImgList: List<String>,
    val videoRatio: String? = "",
    val consumeType: Int = 4,
    val aiType: String = "Seaweed",
    val title: String = "",
    val duration: Int = 0,
    val fps: Int = 0,
    val resolution: String = ""
)
