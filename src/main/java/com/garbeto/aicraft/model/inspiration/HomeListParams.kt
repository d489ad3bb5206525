package com.garbeto.aicraft.model.inspiration

/**
 * 作品列表查询参数模型
 * @property creationTypeId 创意类型ID
 * @property isAsc 顺序与倒序（默认true为正序）
 * @property pageNo 当前页号
 * @property pageSize 每页记录数
 * @property sortBy 按字段排序（默认为空字符串）
 */
data class HomeListParams(
    val creationTypeId: Int,
    val pageNo: Int,
    val pageSize: Int,
    val isAsc: Boolean = true,
    val sortBy: String = ""
)
