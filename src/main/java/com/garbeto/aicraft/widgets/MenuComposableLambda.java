/*
 * Stores all twelve arguments of AppComposeWidgets.stateButton, from title and icon resources to
 * both click callbacks and two masks, so that invoke can call it again with the Composer it
 * receives. The second invoke argument must be an Integer and only gets unboxed. The result is
 * always Unit.INSTANCE.
 */
package com.garbeto.aicraft.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.SuspendAction;
import functions.ZeroArgFunction;

import kotlin.Unit;

public final class MenuComposableLambda implements SuspendAction {
    public final AppComposeWidgets owner;
    public final String title;
    public final int iconRes;
    public final int selectedIconRes;
    public final boolean selected;
    public final Modifier modifier;
    public final int tint;
    public final String subtitle;
    public final ZeroArgFunction onClick;
    public final ZeroArgFunction onLongClick;
    public final int changed;
    /**
     * Second mask, passed to stateButton unchanged as its last argument; only the first mask gets
     * bit 0 set.
     */
    public final int changed1;

    public MenuComposableLambda(AppComposeWidgets owner, String title, int iconRes, int selectedIconRes, boolean selected, Modifier modifier, int tint, String subtitle, ZeroArgFunction onClick, ZeroArgFunction onLongClick, int changed, int changed1) {
        this.owner = owner;
        this.title = title;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.selected = selected;
        this.modifier = modifier;
        this.tint = tint;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // ORs 1 into the first mask, so a captured 6 becomes 7, and passes it through
        // updateChangedFlags.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.owner.stateButton(this.title, this.iconRes, this.selectedIconRes, this.selected, this.modifier, this.tint, this.subtitle, this.onClick, this.onLongClick, composer, $dirty, this.changed1);
        return Unit.INSTANCE;
    }
}
