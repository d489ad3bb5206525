/*
 * Pairs a list of home templates with the dance class ID.
 */
package com.garbeto.aicraft.model.home

import androidx.annotation.Keep

@Keep
data class HomTemplatesData(
    val indexTemplates: List<HomeTemplates>,
    val danceClassId: Int,
)
