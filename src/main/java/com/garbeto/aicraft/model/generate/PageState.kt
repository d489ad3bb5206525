/*
 * Immutable pair of a generate-button enabled flag and an integer cost.
 */
package com.garbeto.aicraft.model.generate

import androidx.annotation.Keep

@Keep
data class PageState(
    val enableGenerateButton: Boolean,
    val cost: Int
)
