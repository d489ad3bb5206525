/*
 * Forwards a MediaPlayer completion event to the stored onFinished Runnable; the completed
 * MediaPlayer passed to onCompletion is not handed on.
 */
package com.garbeto.aicraft.widgets;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayer owner;
    public final Runnable onFinished;

    public VideoCompletionListener(AudioPlayer owner, Runnable onFinished) {
        this.owner = owner;
        this.onFinished = onFinished;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        this.onFinished.run();
    }
}
