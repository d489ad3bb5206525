/*
 * Restart block for the recommendation dialog's composable. On invocation it casts the first
 * argument to a Composer and calls DialogView again with the captured flags.
 */
package com.garbeto.aicraft.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class HomeRecommendDialogContent implements Function2 {
    public final HomeRecommendTempleDialog dialog;
    public final int flags;
    public final int kind;

    public HomeRecommendDialogContent(HomeRecommendTempleDialog dialog, int flags, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        HomeRecommendTempleDialog homeRecommendTempleDialog = this.dialog;
        // Kind 0 and every other kind make the same DialogView call, so kind does not change the
        // result.
        switch (i) {
            case 0:
                // The lowest bit is set on the captured flags before updateChangedFlags. For
                // example, flags 0 becomes 1 and flags 6 becomes 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                homeRecommendTempleDialog.DialogView(composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                homeRecommendTempleDialog.DialogView(composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
