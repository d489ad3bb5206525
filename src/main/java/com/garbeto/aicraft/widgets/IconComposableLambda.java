/*
 * Captures the arguments of AppComposeWidgets.verticalMaskComposable, namely box scope, index,
 * packed color value and elevation, so that invoke can repeat the call with the Composer passed
 * in. The second invoke argument must be an Integer, and it is ignored after unboxing.
 */
package com.garbeto.aicraft.widgets;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.SuspendAction;

import kotlin.Unit;

public final class IconComposableLambda implements SuspendAction {
    public final AppComposeWidgets owner;
    public final BoxScopeInstance scope;
    public final int index;
    public final long color;
    public final float elevation;
    public final int changed;

    public IconComposableLambda(AppComposeWidgets owner, BoxScopeInstance scope, int index, long color, float elevation, int changed) {
        this.owner = owner;
        this.scope = scope;
        this.index = index;
        this.color = color;
        this.elevation = elevation;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // ORs 1 into changed, so a captured 8 becomes 9, then normalises it with
        // updateChangedFlags before the call.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.owner.verticalMaskComposable(this.scope, this.index, this.color, this.elevation, composer, $dirty);
        return Unit.INSTANCE;
    }
}
