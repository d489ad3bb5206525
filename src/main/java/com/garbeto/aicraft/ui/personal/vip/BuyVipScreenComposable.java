/*
 * Holds an activity and its change flags so that Compose can restart one of the activity's
 * argument-free composables with a new composer. The kind chosen at construction decides which
 * composable invoke calls.
 */
package com.garbeto.aicraft.ui.personal.vip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Recomposition callback; kind selects which activity composable is restarted
public final class BuyVipScreenComposable implements F1.n {
    public final int kind;
    public final BuyVipActivity activity;
    public final int flags;

    public BuyVipScreenComposable(BuyVipActivity activity, int flags, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Only the first argument is used, and it must be a Composer or the cast throws.
        Composer composer = (Composer) p0;
        // Kinds 0, 2 and 3 restart ContentView and kind 1 restarts TitleSection. Any other value,
        // for example 4 or -1, restarts BuyVipScreen.
        switch (kind) {
            case 0: {
                // Each branch sets the low bit on the stored flags and passes the result through
                // updateChangedFlags.
                activity.ContentView(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                activity.TitleSection(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                activity.ContentView(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                activity.ContentView(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                activity.BuyVipScreen(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
