package com.garbeto.aicraft.model.inspiration

import androidx.annotation.Keep

@Keep
data class HomeItem(
    val coverImg: String?,     // 封面图URL
    val createTime: String,    // 创建时间
    val describeInfo: String,  // 描述信息
    val id: String,            // 作品ID
    val imgVideo: Int,         // 类型标识
    val title: String?,        // 标题
    val userId: String,        // 用户ID
    val videoRatio: String     // 视频比例
)
