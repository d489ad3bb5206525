/*
 * Keeps the video controls of the detail screen in step with one player. Play intent toggles the
 * playPause overlay, and buffering toggles playLoading. The first READY state starts playback
 * once, and the first rendered frame swaps the cover image for playerView.
 */
package com.garbeto.aicraft.ui.personal.mycreations

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView

class VideoPlayerListener(
    private val fragment: MyCreationDetailFragment,
    private val player: Player,
    private val playerView: PlayerView,
) : Player.Listener {
    /**
     * Set on the first STATE_READY so that play() is called only once per listener; later READY
     * states, such as after rebuffering, leave a paused player paused.
     */
    private var hasAutoPlayed = false

    @SuppressLint("UnsafeOptInUsageError")

    // 播放意图改变时调用
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)

        // The overlay mirrors playWhenReady whatever the reason code: hidden while playback is
        // wanted, shown otherwise.
        if (playWhenReady) {
            // 播放已开始或继续播放
            Log.d("ExoPlayer", "开始播放")
            fragment.binding.playPause.visibility = View.GONE
        } else {
            // 播放已暂停或播放结束
            Log.d("ExoPlayer", "暂停播放或播放结束")
            fragment.binding.playPause.visibility = View.VISIBLE
        }
    }

    // 播放状态变化时调用
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // IDLE and ENDED only log; playLoading is hidden only on READY, so it stays as it was when
        // the player goes idle or ends.
        when (playbackState) {
            Player.STATE_IDLE -> {
                // 播放器为空闲状态
                Log.d("ExoPlayer", "播放器空闲")
            }

            Player.STATE_BUFFERING -> {
                // 视频正在加载缓冲
                fragment.binding.playLoading.visibility = View.VISIBLE
            }

            Player.STATE_READY -> {
                // 视频准备好，可以播放
                fragment.binding.playLoading.visibility = View.GONE // 隐藏加载指示器

                // 自动播放视频
                if (!hasAutoPlayed) {
                    hasAutoPlayed = true
                    player.play()
                }
                if (player.playWhenReady) {
                    Log.d("ExoPlayer", "正在播放")
                } else {
                    Log.d("ExoPlayer", "暂停中")
                }
            }

            Player.STATE_ENDED -> {
                // 播放结束
                Log.d("ExoPlayer", "播放结束")
            }
        }
    }

    //播放视频第一帧时会触发，这样我们就可以在UI渲染第一帧时，隐藏封面图并显示视频播放器，提供流畅的用户体验，避免出现黑屏。
    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()

        // 1. 隐藏封面图
        fragment.binding.fullImage.visibility = View.GONE

        // 2. 显示视频播放器视图
        playerView.visibility = View.VISIBLE
    }
}
