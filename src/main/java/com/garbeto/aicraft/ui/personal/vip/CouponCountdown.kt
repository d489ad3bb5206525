/*
 * Ticks a Compose state down to a coupon's expiry once per second, then starts the coupon-disabled
 * animation.
 */
package com.garbeto.aicraft.ui.personal.vip

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

suspend fun runCouponCountdown(expireTime: Long, fragment: OpenVipFragment, totalSeconds: MutableLongState) {
    do {
        // Clamped at zero so an already-expired coupon ends the loop on the first pass.
        val secondsLeft = ((expireTime - System.currentTimeMillis()) / 1000).coerceAtLeast(0)
        totalSeconds.longValue = secondsLeft
        if (secondsLeft == 0L) {
            fragment.viewModel.startCouponDisabledAnime()
            break
        }
        delay(1000L)
    } while (true)
}
