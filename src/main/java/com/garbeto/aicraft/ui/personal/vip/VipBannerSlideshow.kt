/*
 * Advances a banner pager forever every slideTime seconds, wrapping from the last page to the
 * first; with zero or one banner it returns at once.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.foundation.pager.PagerState
import com.garbeto.aicraft.model.personal.VipBanner
import kotlinx.coroutines.delay

suspend fun slideVipBanners(banners: List<VipBanner>, slideTime: Int, pagerState: PagerState) {
    if (banners.size <= 1) return
    delay(slideTime * 1000L)
    while (true) {
        val nextPage = (pagerState.currentPage + 1) % banners.size
        pagerState.animateScrollToPage(nextPage)
        delay(slideTime * 1000L)
    }
}
