package com.garbeto.aicraft.model.detail

import androidx.annotation.Keep

/**
 * 收藏操作响应
 *
 * code - 业务状态码
 * msg - 提示消息
 * data - 收藏操作结果
 */
@Keep
data class ToggleFavResp(
    val code: Int,
    val msg: String,
    val data: Int
)
