/*
 * Bridges Media3 player callbacks into the lipsync view model. Changes to play-when-ready set the
 * paused flag, and reaching STATE_READY clears isLoading. Loading changes, other state changes and
 * errors are only logged.
 */
package com.garbeto.aicraft.ui.make.lipsync

import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

class PlayerEventListener(
    private val viewModel: LipSyncViewModel
) : Player.Listener {
    override fun onIsLoadingChanged(isLoading: Boolean) {
        Log.d("AiLipSyncFragment", "onIsLoadingChanged: isLoading:${isLoading}")
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
        // 播放状态变化时更新 UI
        viewModel.updateUiState {
            // Reuses FlagStateReducer type 0, which inverts the flag, so playWhenReady true stores
            // videoPlayerPaused false.
            FlagStateReducer(
                playWhenReady,
                0
            )(this) as UiState
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        Log.d("AiLipSyncFragment", "onPlaybackStateChanged: state:${state}")

        // 当播放器准备就绪时
        if (state == Player.STATE_READY) {
            // Only STATE_READY touches isLoading here, and nothing in this listener sets it back
            // to true.
            viewModel.updateUiState { copy(isLoading = false) }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Log.e("AiLipSyncFragment", "播放出错: ${error.message}")
    }
}
