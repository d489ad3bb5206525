/*
 * Captures the arguments of AppComposeWidgets.backButton, namely modifier, label, width, both
 * callbacks and the two masks, so that invoke can call it again with the Composer it receives. The
 * second invoke argument must be an Integer and is ignored after unboxing.
 */
package com.garbeto.aicraft.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.ComposeLambda3;
import functions.SuspendAction;
import functions.ZeroArgFunction;

import kotlin.Unit;

public final class ButtonComposableLambda implements SuspendAction {
    public final AppComposeWidgets owner;
    public final Modifier modifier;
    public final String label;
    public final float width;
    public final ComposeLambda3 onValueChange;
    public final ZeroArgFunction onClick;
    public final int changed;
    /**
     * Forwarded untouched as backButton's last argument, while changed is adjusted first.
     */
    public final int defaults;

    public ButtonComposableLambda(AppComposeWidgets owner, Modifier modifier, String label, float width, ComposeLambda3 onValueChange, ZeroArgFunction onClick, int changed, int defaults) {
        this.owner = owner;
        this.modifier = modifier;
        this.label = label;
        this.width = width;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Sets bit 0 of the captured changed mask, so a captured 2 becomes 3, and then runs it
        // through updateChangedFlags.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.owner.backButton(this.modifier, this.label, this.width, this.onValueChange, this.onClick, composer, $dirty, this.defaults);
        return Unit.INSTANCE;
    }
}
