package com.garbeto.aicraft.model.inspiration

import androidx.annotation.Keep

/**
 * 作品列表API响应模型
 */
@Keep
data class HomeListResp(
    val code: Int,             // 响应码
    val data: HomeListData,    // 作品列表数据
    val msg: String             // 响应信息
)
