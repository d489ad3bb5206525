package com.garbeto.aicraft.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

object AppComposeWidgets {

    @Composable
    fun videoPlayer(exoPlayer: ExoPlayer, shouldPlay: Boolean) {
        // Start or pause playback whenever shouldPlay changes
        LaunchedEffect(shouldPlay) {
            // The effect is keyed on shouldPlay, so it reruns only when the flag flips, not on
            // every recomposition.
            if (shouldPlay) {
                exoPlayer.playWhenReady = true
                // Prepare only from idle, so resuming a paused player keeps its loaded media and
                // position.
                if (exoPlayer.playbackState == Player.STATE_IDLE) {
                    exoPlayer.prepare()
                }
            } else {
                exoPlayer.playWhenReady = false
            }
        }
    }
}
