package com.garbeto.aicraft.model.inspiration

import androidx.annotation.Keep

/**
 * 作品列表数据实体，对应API中data字段
 */
@Keep
data class HomeListData(
    val list: List<HomeItem>,  // 作品列表
    val pages: String,         // 总页数
    val total: String          // 总数量
)
