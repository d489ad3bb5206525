/*
 * Holds the carousel banners together with their slide time.
 */
package com.garbeto.aicraft.model.home

import androidx.annotation.Keep

@Keep
data class HomeBannerData(
    val bannerList: List<HomeBanner>,  // 轮播图列表
    val slideTime: Int                 // 滑动时间
)
