package com.garbeto.aicraft.widgets

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

internal class CountdownLambda(private val totalSeconds: MutableLongState) {
    // Ticks once per second until the current item expires, then dismisses the banner.
    suspend fun run() {
        while (true) {
            // Re-read every tick. currentItem must stay non-null until expiry or !! throws.
            val item = GlobalPayBannerManager.currentItem!!
            val diffMs = item.expireTime - System.currentTimeMillis()
            // Division truncates, so 2500 ms left shows 2. An expired item clamps to 0 and ends
            // the loop.
            totalSeconds.longValue = (diffMs / 1000L).coerceAtLeast(0L)
            if (totalSeconds.longValue == 0L) {
                GlobalPayBannerManager.dismiss(false)
                break
            }
            delay(1000)
        }
    }
}
