/*
 * Holds a single nullable value, ab1, which defaults to null.
 */
package com.garbeto.aicraft.ui.personal.data

import androidx.annotation.Keep

@Keep
data class AbTestBean (
    val ab1: String? = null
)
