/*
 * Pairs an Int icon with a name; both fields are mutable and defaulted.
 */
package com.garbeto.aicraft.ui.personal.data

import androidx.annotation.Keep

@Keep
data class VipEquityBean(
    var icon: Int = 0,
    var name: String? = null
)
