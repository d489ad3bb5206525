package com.garbeto.aicraft.ui.personal.mycreations;

import android.media.MediaPlayer;

/**
 * 播放完成监听器
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * Keeps no state, so one instance can serve any player. Each completed player starts again, so
     * the music loops as in MyCreationDetailViewModel.musicStart.
     */
    @Override
    public final void onCompletion(MediaPlayer player) {
        player.start();
    }
}
