/*
 * Two optional titles, both null by default, so either may be left out.
 */
package com.garbeto.aicraft.model.personal

import androidx.annotation.Keep

@Keep
data class BannerTitle(
    val mainTitle: String? = null,
    val deputyTitle: String? = null
)
