/*
 * When a MediaPlayer finishes preparing, marks the owning AudioPlayer as ready and starts the
 * player captured at construction, not the one passed to onPrepared.
 */
package com.garbeto.aicraft.widgets;

import android.media.MediaPlayer;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioPlayer owner;
    public final MediaPlayer mediaPlayer;

    public VideoPreparedListener(AudioPlayer owner, MediaPlayer mediaPlayer) {
        this.owner = owner;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer it) {
        this.owner.isReady = true;
        this.mediaPlayer.start();
    }
}
