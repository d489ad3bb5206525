/*
 * Recomputes the remaining whole seconds from the wall clock once per second, then starts the
 * coupon-disabled animation and stops at zero.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

// 倒计时：每秒更新剩余秒数，归零时启动优惠券失效动画
suspend fun runCountdown(
  expireTime: Long,
  activity: BuyVipActivity,
  totalSeconds: MutableLongState,
) {
  while (true) {
    // With 2500 ms left this gives 2, and a past expiry gives 0.
    totalSeconds.longValue =
      ((expireTime - System.currentTimeMillis()) / 1000).coerceAtLeast(0)
    if (totalSeconds.longValue == 0L) {
      activity.viewModel.startCouponDisabledAnime()
      break
    }
    delay(1000)
  }
}
