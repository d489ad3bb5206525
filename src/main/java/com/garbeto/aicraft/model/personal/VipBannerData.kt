/*
 * Pairs a mutable list of banners with an integer slide time.
 */
package com.garbeto.aicraft.model.personal

import androidx.annotation.Keep

@Keep
data class VipBannerData(
    val bannerList: MutableList<VipBanner>,
    val slideTime: Int
)
