/*
 * Immutable snapshot of everything the home screen draws, from banners and slide timing to
 * templates and status flags.
 */
package com.garbeto.aicraft.ui.home

import com.garbeto.aicraft.model.home.HomTemplatesData
import com.garbeto.aicraft.model.home.HomeBanner
import com.garbeto.aicraft.model.home.HomeRecommendTempleItem

/**
 * homeTemplatesData may be null, so readers must handle it being absent.
 */
data class HomeUiState(
    val bannerList: List<HomeBanner>,
    val slideTime: Int,
    val currentScrolledBanner: Int,
    val homeTemplatesData: HomTemplatesData?,
    val isLoading: Boolean,
    val isNetworkError: Boolean,
    val recommendTempleList: List<HomeRecommendTempleItem>
)
