/*
 * Pairs a nullable slide time with a nullable, mutable list of BannerItem entries.
 */
package com.garbeto.aicraft.ui.personal.data

import androidx.annotation.Keep

@Keep
data class Banner(
    val slideTime: Int?,
    val bannerList: MutableList<BannerItem>?
)
