package com.garbeto.aicraft.ui.make.lipsync;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.ui.graphics.Color;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * DisposableEffect cleanup: target is the fragment for variant 0, the accompanist object for
 * variant 1, and an ExoPlayer otherwise.
 */
public final class LipSyncDisposer implements DisposableEffectResult {

    // Selects what is released on dispose.
    public final int variant;

    public final Object target;

    public LipSyncDisposer(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (this.variant) {
            case 0:
                ExoPlayer exoPlayer = ((AiLipSyncFragment) this.target).getViewModel().getExoPlayer();
                // The view model may hold no player; null means nothing is released.
                if (exoPlayer != null) {
                    exoPlayer.release();
                    return;
                }
                return;
            case 1:
                // On dispose, variant 1 passes a transparent color to the accompanist call.
                long transparent_0d7_KjU = Color.Companion.getTransparent_0d7_KjU();
                com.google.accompanist.systemuicontroller.b.a((com.google.accompanist.systemuicontroller.a_2) this.target, transparent_0d7_KjU);
                return;
            default:
                ((ExoPlayer) this.target).release();
                return;
        }
    }
}
