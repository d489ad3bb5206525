package com.garbeto.aicraft.ui.make.lipsync;

import androidx.compose.runtime.DisposableEffectResult;
import com.google.accompanist.systemuicontroller.SystemUiController;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * DisposableEffect cleanup: target is the fragment for variant 0, the system UI controller for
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
                // On dispose, variant 1 makes the status bar transparent again.
                ConfigEffectHandlerKt.resetStatusBarColor((SystemUiController) this.target);
                return;
            default:
                ((ExoPlayer) this.target).release();
                return;
        }
    }
}
