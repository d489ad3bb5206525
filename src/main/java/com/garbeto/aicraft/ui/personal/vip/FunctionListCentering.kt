/*
 * Scrolls a horizontal row so that the item at currentPage sits at the centre of the screen width
 * minus padding. The animation runs in the given scope.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 功能列表悬停项自动居中
fun centerFunctionList(
  density: Density,
  currentPage: Int,
  screenWidthPx: Float,
  coroutineScope: CoroutineScope,
  scrollState: ScrollState,
) {
  val imageWidthPx = with(density) { 75.dp.toPx() }
  val itemSpacingPx = with(density) { 12.dp.toPx() }
  val paddingPx = with(density) { 16.dp.toPx() }

  // On early pages, whose centre lies left of the screen centre, the scroll is clamped to 0.
  val selectedIndex = currentPage
  // 计算每个图片位置（考虑间距）
  val imageStartPosition = (imageWidthPx + itemSpacingPx) * selectedIndex
  // 计算图片中心点
  val imageCenterPosition = imageStartPosition + imageWidthPx / 2
  // 计算屏幕中心（考虑左右padding）
  val visibleScreenWidth = screenWidthPx - 2 * paddingPx
  // At density 1 and 360 px: page 3 starts at 87 * 3 = 261, its centre is 298.5, the visible
  // centre is 164, so the scroll is 134.
  val screenCenter = visibleScreenWidth / 2
  // 滚动位置 = 图片中心 - 屏幕中心
  val scrollPosition = (imageCenterPosition - screenCenter).toInt()
  // 确保不滚动到负数位置
  val targetScrollPosition = if (scrollPosition < 0) 0 else scrollPosition
  // 执行滚动
  coroutineScope.launch { scrollState.animateScrollTo(targetScrollPosition) }
}
