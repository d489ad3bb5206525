package com.garbeto.aicraft.model.detail

import androidx.annotation.Keep

/**
 * 作品详情数据
 */
@Keep
data class CreationDetailData(
    val balance: Int?,              // 账户余额
    val consumeType: Int?,          // 消耗类型
    val coverImg: String?,          // 封面图 URL
    val createTime: String?,        // 创建时间
    val describeImg: List<String>?, // 详情图列表
    val describeInfo: String?,      // 详情文本
    val hasLike: Int?,             // 是否已收藏
    val id: String?,               // 作品 ID
    val imgVideo: Int?,            // 媒体类型
    val likeCount: Int?,           // 收藏数量
    val title: String?,            // 标题
    val url: String?,              // 媒体源地址
    val userId: String?,           // 用户 ID
    val videoRatio: String?,       // 视频比例
    val freeUseMsg: String?        // 使用提示
)
