package com.garbeto.aicraft.model.detail

import androidx.annotation.Keep

/**
 * 收藏操作请求参数
 */
@Keep
data class ToggleFavParams(
    val actionType: Int,
    val creationId: String
)
