/*
 * Holds one created image or video entry with its status, failure reason and waiting hint, where
 * several fields may be null.
 */
package com.garbeto.aicraft.model.personal

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its fields.
 */
@Keep
data class MyCreationItem(
    val coverImg: String?,
    val createTime: String,
    val describeInfo: String,
    val id: String,
    val imgVideo: Int,
    val title: String?,
    val userId: String,
    val status: Int?,
    /** 失败原因 */
    val errMsg: String?,
    /** 等待状态提示 */
    val waitMsg: String?
)
