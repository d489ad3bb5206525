/*
 * Process-wide Media3 playback state: a database provider for cache metadata, a cache and a media
 * source factory that other code assigns, and a builder for buffer settings.
 */
package com.garbeto.aicraft.util

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.di.AppHolder

@OptIn(UnstableApi::class)
object PlayerCache {

    val databaseProvider: StandaloneDatabaseProvider

    var simpleCache: SimpleCache?= null // 全局缓存实例
    lateinit var mediaSourceFactory: DefaultMediaSourceFactory // set by NgaiApp.onCreate
    /**
     * The init block runs when PlayerCache is first accessed, so AppHolder.getApp() must already
     * return the application by then. Reading mediaSourceFactory before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    init {
        // 初始化数据库提供者（用于存储缓存元数据）
        databaseProvider = StandaloneDatabaseProvider(AppHolder.getApp())
    }

    /**
     * 优化播放器加载配置
     */
    fun createLoadControl(): DefaultLoadControl {
        // Each call builds a new DefaultLoadControl instance.
        return DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                /* minBufferMs = */ 10_000, // 至少缓冲10秒数据
                /* maxBufferMs = */ 15_000, // 最多缓冲15秒数据
                /* bufferForPlaybackMs = */ 1_000, // 起播至少缓冲1秒
                /* bufferForPlaybackAfterRebufferMs = */ 4_000 // 卡顿后恢复起播至少缓冲4秒
            )
            .setPrioritizeTimeOverSizeThresholds(true) // 优先按时长管理缓冲区，而不仅仅是字节数
            .build()
    }
}
