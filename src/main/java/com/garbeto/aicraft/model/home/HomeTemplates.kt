/*
 * Groups HomeTemplate entries under one class id and name.
 */
package com.garbeto.aicraft.model.home

import androidx.annotation.Keep

@Keep
data class HomeTemplates(
    val classId: Int,
    val className: String,
    val markUrl: String?,
    val templates: List<HomeTemplate>,
    val line: Int,
)
