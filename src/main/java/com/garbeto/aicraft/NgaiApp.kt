/*
 * Keeps the process-wide state that screens read and write, and sets up shared services once in
 * onCreate: the static instance, tracking of the top activity, the media cache with the player
 * source factory, and the WeChat API. onCreate assigns instance first, so code that reaches the
 * app statically must not run before that. The plain vars are not synchronized; only deviceInfo is
 * guarded for use across threads.
 */
package com.garbeto.aicraft

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.garbeto.aicraft.model.RemainBalance
import com.garbeto.aicraft.util.PlayerCache
import com.garbeto.aicraft.util.WechatAuthHelper
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.HiltAndroidApp
import java.io.File

/**
 * The Application: holds the app-wide state the screens share (device info for the request
 * parameters, balance, VIP, teenager mode, watermark settings) and tracks the activity on top.
 */
@HiltAndroidApp
class NgaiApp : Hilt_NgaiApp() {

    // written on the main thread, read by every request on OkHttp's threads (HeaderInterceptor)
    val deviceInfo: MutableMap<String, String> = java.util.Collections.synchronizedMap(HashMap())
    var watermarkUrl: String = ""
    var defaultShowWatermark = false
    var showWatermarkDialog = false
    var currentTopBannerOrderId: String? = null
    var hasIndexOrVipPageRequested = false
    var balance: RemainBalance? = null
    var auditMode = false
    var probability: Int? = null
    var isVip = false
    var isReportBuyVipInfoWithPaySuc = false
    var rptUrl: String? = null
    private var teenagerMode = false
    private var teenagerLimitMode = false

    /**
     * Stores the OAID under the key oaid in deviceInfo. A later call replaces the earlier value.
     */
    fun saveOAID(oaid: String) {
        deviceInfo["oaid"] = oaid
    }

    fun toggleTeenagerMode(on: Boolean) {
        teenagerMode = on
    }

    fun isTeenagerModeOn() = teenagerMode

    fun toggleTeenagerLimitMode(on: Boolean) {
        teenagerLimitMode = on
    }

    fun isTeenagerLimitModeOn() = teenagerLimitMode

    @OptIn(UnstableApi::class)
    override fun onCreate() {
        super.onCreate()
        // Set before anything else here, so AppHolder.getApp and appContext work for code run
        // during the rest of startup. Reading instance earlier throws
        // UninitializedPropertyAccessException.
        instance = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = activity
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            // Clears currentActivity only when the destroyed activity is the tracked one. With A
            // resumed and then B created, currentActivity is B; when A is destroyed later, B stays
            // in place.
            override fun onActivityDestroyed(activity: Activity) {
                if (currentActivity === activity) currentActivity = null
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        // Creates an LRU cache in cacheDir/media capped at 200 × 1024 × 1024 = 209,715,200 bytes,
        // and the least recently used content is evicted past that. Media3 allows one SimpleCache
        // per folder, and onCreate runs once per process.
        val cache = SimpleCache(File(cacheDir, "media"), LeastRecentlyUsedCacheEvictor(200L * 1024 * 1024), PlayerCache.databaseProvider)
        PlayerCache.simpleCache = cache
        // Player sources built from this factory read through the cache and fall back to
        // DefaultDataSource for data that is not cached.
        PlayerCache.mediaSourceFactory = DefaultMediaSourceFactory(
            CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(DefaultDataSource.Factory(this))
        )
        WechatAuthHelper.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).also {
            it.registerApp("YOUR_WECHAT_APP_ID")
        }
    }

    companion object {
        lateinit var instance: NgaiApp

        @JvmStatic
        val appContext: NgaiApp get() = instance

        @JvmStatic
        var currentActivity: Activity? = null
    }
}
