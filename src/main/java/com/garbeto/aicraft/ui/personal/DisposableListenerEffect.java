/*
 * Cleanup object returned to a Compose DisposableEffect. Its dispose method undoes one
 * registration chosen by variant. $player and $listener are untyped, and each branch casts them to
 * the types it needs.
 */
package com.garbeto.aicraft.ui.personal;

import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.garbeto.aicraft.widgets.PlayerStateListener;

public final class DisposableListenerEffect implements DisposableEffectResult {
    // 0: unregisters a broadcast receiver; otherwise removes a player listener
    public final int variant;
    /**
     * In variant 0 this holds a BroadcastReceiver. Otherwise it holds a PlayerStateListener.
     */
    public final Object $listener;
    /**
     * In variant 0 this holds a Context, which is used to look up the LocalBroadcastManager.
     * Otherwise it holds an ExoPlayer, which may be null.
     */
    public final Object $player;

    public DisposableListenerEffect(Object obj, Object obj2, int variant) {
        this.variant = variant;
        this.$player = obj;
        this.$listener = obj2;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (variant) {
            case 0:
                // If the stored objects do not match the expected types for this variant, the
                // casts throw ClassCastException.
                LocalBroadcastManager.getInstance((Context) this.$player)
                        .unregisterReceiver((BroadcastReceiver) this.$listener);
                return;
            default:
                {
                    Player exoPlayer = (ExoPlayer) this.$player;
                    // A null player is skipped, so disposing with no player is a no-op.
                    if (exoPlayer != null) {
                        exoPlayer.removeListener((PlayerStateListener) this.$listener);
                    }
                    return;
                }
        }
    }
}
