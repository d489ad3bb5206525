/*
 * Animates the pager to a tapped indicator's page index.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.foundation.pager.PagerState

// 点击指示器时滚动到对应页
suspend fun bannerScrollToPage(pagerState: PagerState, index: Int) {
  pagerState.animateScrollToPage(index)
}
