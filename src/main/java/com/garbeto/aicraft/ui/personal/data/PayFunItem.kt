/*
 * Holds an id, appId, name and icon; each is nullable with no default, so all four must be passed.
 */
package com.garbeto.aicraft.ui.personal.data

import androidx.annotation.Keep

@Keep
data class PayFunItem(
    val id: Int?,
    val appId: Int?,
    val name: String?,
    val icon: String?
)
