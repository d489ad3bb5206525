/*
 * Player control packaged as a Kotlin Function0. Mode 0 flips the ExoPlayer's playWhenReady, and
 * any other mode sets it to false, so repeated calls in that mode keep playback paused instead of
 * toggling.
 */
package com.garbeto.aicraft.widgets;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class PlayerToggleAction implements Function0<Unit> {
    public final int mode;
    public final ExoPlayer player;

    public PlayerToggleAction(ExoPlayer player, int mode) {
        this.mode = mode;
        this.player = player;
    }

    @Override
    public final Unit invoke() {
        switch (this.mode) {
            case 0:
                Player current = this.player;
                // Reads the current flag and writes its inverse: true becomes false and false
                // becomes true on each call.
                current.setPlayWhenReady(!current.getPlayWhenReady());
                return Unit.INSTANCE;
            default:
                this.player.setPlayWhenReady(false);
                return Unit.INSTANCE;
        }
    }
}
