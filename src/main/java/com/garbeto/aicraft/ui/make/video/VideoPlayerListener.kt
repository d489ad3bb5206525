/*
 * Media3 player listener bound to a CreativeInspireBottomDialog. It logs loading changes, state
 * changes and errors under the dialog's log tag. Only reaching STATE_READY changes state, by
 * clearing isLoading in the dialog's view model.
 */
package com.garbeto.aicraft.ui.make.video

import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

class VideoPlayerListener(private val dialog: CreativeInspireBottomDialog) : Player.Listener {

    override fun onIsLoadingChanged(isLoading: Boolean) {
        Log.d(dialog.logTag, "onIsLoadingChanged: isLoading:$isLoading")
    }

    override fun onPlaybackStateChanged(state: Int) {
        Log.d(dialog.logTag, "onPlaybackStateChanged: state:$state")
        // Every other state, such as buffering or ended, is only logged and leaves isLoading as it
        // is.
        when (state) {
            Player.STATE_READY -> dialog.viewModel.updateUiState { it.copy(isLoading = false) }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // Errors are only logged; isLoading is not cleared here.
        Log.e(dialog.logTag, "播放出错: ${error.message}")
    }
}
