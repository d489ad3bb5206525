/*
 * Replays one of two AppComposeWidgets composables with the captured Context and text and the
 * Composer handed to invoke. Which one runs depends on kind. The second invoke argument must be an
 * Integer and is otherwise unused, and every branch returns Unit.INSTANCE.
 */
package com.garbeto.aicraft.widgets;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.SuspendAction;

import kotlin.Unit;

public final class ContextComposableLambda implements SuspendAction {
    /**
     * Chooses the target: 0 and 1 call gifPlayerUsingGlide, and 2 or any other value calls
     * gifPlayer, so kind 7 or -1 also reaches gifPlayer.
     */
    public final int kind;
    public final AppComposeWidgets owner;
    public final Context context;
    public final String text;
    public final int changed;

    public ContextComposableLambda(AppComposeWidgets owner, Context context, String text, int changed, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (kind) {
            case 0:
                // Each branch ORs 1 into changed before updateChangedFlags; a captured 0, for
                // example, is passed as updateChangedFlags(1).
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.owner.gifPlayerUsingGlide(this.context, this.text, composer, $dirty);
                return Unit.INSTANCE;
            case 1:
                int $dirty1 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.owner.gifPlayerUsingGlide(this.context, this.text, composer, $dirty1);
                return Unit.INSTANCE;
            case 2:
                int $dirty2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.owner.gifPlayer(this.context, this.text, composer, $dirty2);
                return Unit.INSTANCE;
            default:
                int $dirty3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.owner.gifPlayer(this.context, this.text, composer, $dirty3);
                return Unit.INSTANCE;
        }
    }
}
