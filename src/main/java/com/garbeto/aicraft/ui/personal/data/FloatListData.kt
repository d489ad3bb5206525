/*
 * Carries an avatar, info text and slide time, all non-null and required.
 */
package com.garbeto.aicraft.ui.personal.data

import androidx.annotation.Keep

@Keep
data class FloatListData(
    val avatar: String,
    val info: String,
    val slideTime: Int
)
