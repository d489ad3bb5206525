/*
 * Stores every argument of AppComposeWidgets.imageVideoComposable, including the box scope, label,
 * flags, errorCode, hint and defaults mask, so that invoke can repeat that call with a new
 * Composer. The Composer comes from the first invoke argument. The second argument must be an
 * Integer, and it is ignored once unboxed. The result is always Unit.INSTANCE.
 */
package com.garbeto.aicraft.widgets;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.SuspendAction;

import kotlin.Unit;

public final class BoxTextComposableLambda implements SuspendAction {
    public final AppComposeWidgets owner;
    public final BoxScopeInstance scope;
    public final int index;
    public final String label;
    public final float verticalAlignment;
    public final boolean enabled;
    public final boolean selected;
    public final boolean checked;
    public final int errorCode;
    public final String hint;
    public final int changed;
    /**
     * Passed to imageVideoComposable unchanged; only changed gets bit 0 set before each call.
     */
    public final int defaults;

    public BoxTextComposableLambda(AppComposeWidgets owner, BoxScopeInstance scope, int index, String label, float verticalAlignment, boolean enabled, boolean selected, boolean checked, int errorCode, String hint, int changed, int defaults) {
        this.owner = owner;
        this.scope = scope;
        this.index = index;
        this.label = label;
        this.verticalAlignment = verticalAlignment;
        this.enabled = enabled;
        this.selected = selected;
        this.checked = checked;
        this.errorCode = errorCode;
        this.hint = hint;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // ORs 1 into changed and normalises it with updateChangedFlags; a captured 4, for example,
        // is passed as updateChangedFlags(5).
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.owner.imageVideoComposable(this.scope, this.index, this.label, this.verticalAlignment, this.enabled, this.selected, this.checked, this.errorCode, this.hint, composer, $dirty, this.defaults);
        return Unit.INSTANCE;
    }
}
