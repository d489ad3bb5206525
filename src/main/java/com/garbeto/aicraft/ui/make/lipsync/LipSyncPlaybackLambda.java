/*
 * No-argument lambda that either reads a Lottie animation's current value as a Float (variant 0)
 * or flips an ExoPlayer between playing and paused (any other variant) and returns Unit.
 */
package com.garbeto.aicraft.ui.make.lipsync;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.airbnb.lottie.compose.LottieAnimationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LipSyncPlaybackLambda implements Function0<Object> {

    // 0: read the animation progress, otherwise toggle playback.
    public final int variant;

    public final Object target;

    public LipSyncPlaybackLambda(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Object obj = this.target;
        switch (variant) {
            case 0:
                return Float.valueOf(((Number) ((LottieAnimationState) obj).getValue()).floatValue());
            default:
                Player player = (ExoPlayer) obj;
                // Toggles playWhenReady instead of calling play or pause, so repeated calls
                // alternate the state.
                player.setPlayWhenReady(!player.getPlayWhenReady());
                return Unit.INSTANCE;
        }
    }
}
