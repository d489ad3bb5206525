package com.garbeto.aicraft.model.inspiration

import androidx.annotation.Keep

/**
 * 创意类型API响应模型
 */
@Keep
data class CreationTypeResp(
    val code: Int?,             // 响应码
    val data: List<CreationData>, // 创意类型列表
    val msg: String?            // 响应信息
)
