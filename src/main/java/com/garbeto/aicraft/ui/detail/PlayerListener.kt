/*
 * Keeps the detail page's overlays in step with a Media3 player. The play/pause control shows
 * whenever playback is not running, and the loading indicator shows only while buffering. The
 * cover image gives way to the PlayerView once the first frame renders. Every callback reaches its
 * views through the fragment's binding.
 */
package com.garbeto.aicraft.ui.detail

import android.util.Log
import android.view.View
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView

/**
 * 播放器监听器
 */
class PlayerListener(
    private val fragment: CreationDetailFragment,
    private val playerView: PlayerView
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // isPlaying is false both on pause and at the end, so the play/pause control reappears in
        // either case.
        if (isPlaying) {
            Log.d("ExoPlayer", "开始播放")
            fragment.binding.playPause.visibility = View.GONE
        } else {
            Log.d("ExoPlayer", "暂停播放或播放结束")
            fragment.binding.playPause.visibility = View.VISIBLE
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                fragment.binding.playLoading.visibility = View.VISIBLE
            }

            Player.STATE_READY -> {
                fragment.binding.playLoading.visibility = View.GONE
                // READY with playWhenReady false means loaded but paused; only the log line
                // differs.
                if (fragment.player.playWhenReady) {
                    Log.d("ExoPlayer", "正在播放")
                } else {
                    Log.d("ExoPlayer", "暂停中")
                }
            }

            Player.STATE_IDLE -> {
                Log.d("ExoPlayer", "播放器空闲")
                fragment.binding.playLoading.visibility = View.GONE
            }

            Player.STATE_ENDED -> {
                Log.d("ExoPlayer", "播放结束")
                fragment.binding.playLoading.visibility = View.GONE
            }
        }
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        fragment.binding.fullImage.visibility = View.GONE
        playerView.visibility = View.VISIBLE
    }
}
