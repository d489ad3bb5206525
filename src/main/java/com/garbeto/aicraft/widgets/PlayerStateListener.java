/*
 * Mirrors two Media3 player events into Compose MutableState holders, so that composables reading
 * them recompose. A playWhenReady change copies the new flag, and the first rendered frame sets
 * firstFrameRendered to true. This class never sets firstFrameRendered back to false.
 */
package com.garbeto.aicraft.widgets;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.Player;

public final class PlayerStateListener implements Player.Listener {
    public final MutableState playWhenReady;
    public final MutableState firstFrameRendered;

    public PlayerStateListener(MutableState playWhenReady, MutableState firstFrameRendered) {
        this.playWhenReady = playWhenReady;
        this.firstFrameRendered = firstFrameRendered;
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
        Boolean value = playWhenReady;
        this.playWhenReady.setValue(value);
    }

    @Override
    public final void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
        Boolean value = Boolean.TRUE;
        this.firstFrameRendered.setValue(value);
    }
}
