/*
 * Immutable state of the lipsync screen. The shown reducers, actions and player listener change it
 * by making copies.
 */
package com.garbeto.aicraft.ui.make.lipsync

import android.net.Uri
import com.garbeto.aicraft.model.generate.ReferenceAudio

/**
 * selectedAudioIndex 0 is the local-audio slot in the chooser grid, so the default selects local
 * audio. videoPlayerPaused starts true until the player reports playWhenReady.
 */
data class UiState(
    /**
     * 本地视频uri
     */
    val localVideo: Uri? = null,


    /**
     * 是否正在加载
     */
    val isLoading: Boolean = false,

    /**
     * 本地音频uri
     */
    val localAudio: Uri? = null,

    /**
     * 在线音频列表
     */
    val onlineAudioList: List<ReferenceAudio> = emptyList(),

    /**
     * 当前选中的音频
     */
    val selectedAudioIndex: Int = 0,

    /**
     * 当前选中的音频是否为播放状态
     */
    val selectedAudioIsPlaying: Boolean = false,

    /**
     * 注意事项
     */
    val instructions: String = "",

    /**
     * 警告提示
     */
    val warning: String = "",

    /**
     * 点数
     */
    val unitBalance: Int = 0,

    /**
     * video容器的视频时长
     */
    val videoDurationMs: Int = 0,

    /**
     * 音频时长
     */
    val audioDurationMs: Int = 0,

    /**
     * 视频是否暂停
     */
    val videoPlayerPaused: Boolean = true
)
