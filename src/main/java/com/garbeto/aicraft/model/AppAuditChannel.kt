package com.garbeto.aicraft.model

import androidx.annotation.Keep

/** The app settings the backend gives at start-up. */
@Keep
data class AppAuditChannel(
    val choseVipBook: Boolean?,
    val hasEnable: Boolean?,
    val currentModel: Int?,
    val defaultShowWatermark: Int?,
    val waterUrl: String?,
    val showWatermarkDialog: Boolean?,
    val probability: Int?,
    val proposTempNum: Int?,
    val childModelPop: Int?
)
