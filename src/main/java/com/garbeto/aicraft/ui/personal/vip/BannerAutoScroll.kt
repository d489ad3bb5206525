/*
 * Advances the pager every slideTime seconds, wrapping around; returns immediately for zero or one
 * banners.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.foundation.pager.PagerState
import com.garbeto.aicraft.ui.personal.data.BannerItem
import kotlinx.coroutines.delay

// 自动滚动效果,当轮播图数量大于1时，启动自动滚动
suspend fun bannerAutoScroll(
  bannerList: List<BannerItem>,
  slideTime: Int,
  pagerState: PagerState,
) {
  if (bannerList.size > 1) {
    delay(slideTime * 1000L)
    while (true) {
      // With 3 banners, page 2 yields (2 + 1) % 3 = 0.
      val nextPage = (pagerState.currentPage + 1) % bannerList.size
      pagerState.animateScrollToPage(nextPage)
      delay(slideTime * 1000L)
    }
  }
}
