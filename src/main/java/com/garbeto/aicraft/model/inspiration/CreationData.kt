package com.garbeto.aicraft.model.inspiration

import androidx.annotation.Keep

/**
 * 创意类型实体，对应API中的data数组元素
 */
@Keep
data class CreationData(
    val id: Int?,        // 创意类型ID
    val name: String?    // 创意类型名称
)
