package com.garbeto.aicraft.ui.setttings.data

import androidx.annotation.Keep

/**
 * One balance change: what it was for, when, and by how many points.
 */
@Keep
class PointRecordItem(
    val changeValue: String?,
    val createdTime: String?,
    val amount: Int,
    val type: Int?,
)
