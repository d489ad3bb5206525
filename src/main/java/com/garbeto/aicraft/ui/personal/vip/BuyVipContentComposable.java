/*
 * Captures every argument of the activity's HazeContent composable so that Compose can call it
 * again when its scope must recompose. The constructor stores the state, haze, callback and
 * modifier, and invoke replays the call with the composer it receives.
 */
package com.garbeto.aicraft.ui.personal.vip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

// Recomposition callback for the haze-backed content composable
public final class BuyVipContentComposable implements F1.n {
    /**
     * Selects a branch in invoke, but all three branches make the same HazeContent call, so any
     * value behaves alike.
     */
    public final int kind;
    public final BuyVipActivity activity;
    public final BuyVipUiState2 state;
    public final int flags;
    public final dev.chrisbanes.haze.r_2 haze;
    public final F1.k callback;
    public final Modifier modifier;
    public final int changedFlags;

    public BuyVipContentComposable(BuyVipActivity activity, BuyVipUiState2 state, int flags, dev.chrisbanes.haze.r_2 haze,
            F1.k callback, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.state = state;
        this.flags = flags;
        this.haze = haze;
        this.callback = callback;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                // The first argument is the composer for the restart, and the second argument is
                // never read.
                Composer composer = (Composer) p0;
                activity.HazeContent(state, flags, haze, callback, modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p0;
                activity.HazeContent(state, flags, haze, callback, modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p0;
                activity.HazeContent(state, flags, haze, callback, modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
