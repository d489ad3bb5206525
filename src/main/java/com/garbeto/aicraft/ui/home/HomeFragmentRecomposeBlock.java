/*
 * Restart block that recomposes one HomeFragment composable with the captured state and flags.
 * Kind 0 re-runs AutoPager, and any other kind re-runs ContentView, both on the composer passed in
 * as the first argument.
 */
package com.garbeto.aicraft.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class HomeFragmentRecomposeBlock implements Function2 {
    public final int kind;
    public final HomeFragment fragment;
    public final HomeUiState state;
    public final int flags;

    public HomeFragmentRecomposeBlock(HomeFragment fragment, HomeUiState state, int flags, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) value;
        ((Integer) changed).intValue();
        switch (kind) {
            case 0:
                // ORing 1 sets the lowest bit of the captured flags before updateChangedFlags
                // adjusts them. For example, flags 4 becomes 5 before the call and flags 5 stays
                // 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                fragment.AutoPager(state, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                fragment.ContentView(state, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
