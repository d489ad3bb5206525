/*
 * Captures the arguments of GlobalPayBannerManager.GlobalBannerUI so that invoke can repeat the
 * call with the Composer passed as its first argument. The second argument must be an Integer; it
 * is unboxed and then ignored. Every kind value, including values other than 0 and 1, leads to the
 * same GlobalBannerUI call, and the result is always Unit.INSTANCE.
 */
package com.garbeto.aicraft.widgets;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.SuspendAction;

import kotlin.Unit;

public final class ActivityComposableLambda implements SuspendAction {
    public final int kind;
    public final GlobalPayBannerManager owner;
    public final Activity activity;
    public final int changed;

    public ActivityComposableLambda(GlobalPayBannerManager owner, Activity activity, int changed, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.activity = activity;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (kind) {
            case 0:
                // ORs 1 into the captured changed mask and passes it through updateChangedFlags
                // before the call; a captured 6, for example, goes in as updateChangedFlags(7).
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.owner.GlobalBannerUI(this.activity, composer, $dirty);
                return Unit.INSTANCE;
            case 1:
                int $dirty1 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.owner.GlobalBannerUI(this.activity, composer, $dirty1);
                return Unit.INSTANCE;
            default:
                int $dirty2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.owner.GlobalBannerUI(this.activity, composer, $dirty2);
                return Unit.INSTANCE;
        }
    }
}
