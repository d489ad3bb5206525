/*
 * Captures the arguments of AppComposeWidgets.gradientText, namely the annotated text, annotation
 * list, modifier, packed color, font weight and style, so that invoke can repeat the call with the
 * Composer given as its first argument. The second argument must be an Integer and is ignored
 * after unboxing, and the result is always Unit.INSTANCE.
 */
package com.garbeto.aicraft.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import functions.SuspendAction;

import java.util.List;

import kotlin.Unit;

public final class TextComposableLambda implements SuspendAction {
    public final AppComposeWidgets owner;
    public final AnnotatedString text;
    public final List annotations;
    public final Modifier modifier;
    public final long color;
    public final FontWeight fontWeight;
    public final TextStyle style;
    public final int changed;

    public TextComposableLambda(AppComposeWidgets owner, AnnotatedString text, List annotations, Modifier modifier, long color, FontWeight fontWeight, TextStyle style, int changed) {
        this.owner = owner;
        this.text = text;
        this.annotations = annotations;
        this.modifier = modifier;
        this.color = color;
        this.fontWeight = fontWeight;
        this.style = style;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // ORs 1 into changed and runs it through updateChangedFlags; a captured 0, for example, is
        // passed as updateChangedFlags(1).
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.owner.gradientText(this.text, this.annotations, this.modifier, this.color, this.fontWeight, this.style, composer, $dirty);
        return Unit.INSTANCE;
    }
}
