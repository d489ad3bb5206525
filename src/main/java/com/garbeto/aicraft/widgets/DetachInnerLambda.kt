/*
 * Suspends until GlobalPayBannerManager.buyVipReport, called with 2, returns.
 */
package com.garbeto.aicraft.widgets

internal class DetachInnerLambda() {
    suspend fun run() {
        GlobalPayBannerManager.buyVipReport(2)
    }
}
