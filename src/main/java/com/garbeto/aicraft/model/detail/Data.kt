/*
 * Holds one detail record. Every field is nullable, so a payload that omits any field still
 * builds, and @Keep stops shrinking from removing or renaming the class.
 */
package com.garbeto.aicraft.model.detail

import androidx.annotation.Keep

@Keep
data class Data(
    val balance: Int?,
    val consumeType: Int?,
    val coverImg: String?,
    val createTime: String?,
    val describeImg: List<String>?,
    val describeInfo: String?,
    val hasLike: Int?,
    val id: String?,
    val imgVideo: Int?,
    val likeCount: Int?,
    val title: String?,
    val url: String?,
    val userId: String?,
    val videoRatio: String?
)
