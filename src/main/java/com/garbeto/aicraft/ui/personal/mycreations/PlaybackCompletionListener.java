package com.garbeto.aicraft.ui.personal.mycreations;

import android.media.MediaPlayer;

/**
 * 播放完成监听器
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * Keeps no state, so one instance can serve any player. Each completed player is passed to the
     * static handler.
     */
    @Override
    public final void onCompletion(MediaPlayer player) {
        MyCreationDetailViewModel.onPlaybackCompleted(player);
    }
}
