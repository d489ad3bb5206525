/*
 * Wraps recommended template items; the list defaults to null, so callers must handle it being
 * absent.
 */
package com.garbeto.aicraft.model.home

import androidx.annotation.Keep

@Keep
data class HomeRecommendTempleData(
    val tempList: List<HomeRecommendTempleItem>? = null
)
