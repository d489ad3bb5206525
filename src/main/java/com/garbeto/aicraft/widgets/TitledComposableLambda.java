/*
 * Captures the arguments of AppComposeWidgets.gradientLabel, including title, tag list, modifier,
 * color, font weight, style and defaults mask, so that invoke can repeat that call with the
 * Composer passed in. The second argument must be an Integer and only gets unboxed, and the result
 * is always Unit.INSTANCE.
 */
package com.garbeto.aicraft.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import functions.SuspendAction;

import java.util.List;

import kotlin.Unit;

public final class TitledComposableLambda implements SuspendAction {
    public final AppComposeWidgets owner;
    public final String title;
    public final List tags;
    public final Modifier modifier;
    public final long color;
    public final FontWeight fontWeight;
    public final TextStyle style;
    public final int changed;
    /**
     * Forwarded to gradientLabel untouched, unlike changed, which gets bit 0 set.
     */
    public final int defaults;

    public TitledComposableLambda(AppComposeWidgets owner, String title, List tags, Modifier modifier, long color, FontWeight fontWeight, TextStyle style, int changed, int defaults) {
        this.owner = owner;
        this.title = title;
        this.tags = tags;
        this.modifier = modifier;
        this.color = color;
        this.fontWeight = fontWeight;
        this.style = style;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // ORs 1 into changed, so a captured 4 becomes 5, then normalises it with
        // updateChangedFlags.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.owner.gradientLabel(this.title, this.tags, this.modifier, this.color, this.fontWeight, this.style, composer, $dirty, this.defaults);
        return Unit.INSTANCE;
    }
}
