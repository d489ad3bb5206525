/*
 * Recompose-restart callback for AiDubActivity. It captures the activity, the caller's changed
 * flags and a kind. When the runtime invokes it with a Composer, it calls the matching activity
 * composable again.
 */
package com.garbeto.aicraft.ui.digihost;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

// Restarts one of the AiDubActivity composables; kind selects which one.
public final class AiDubComposeLambda implements functions.SuspendAction {
    /**
     * 0 picks bottomButtons, 1 dubContent and 2 buildContent; any other value, negative ones
     * included, falls to textInput.
     */
    public final int kind;
    public final AiDubActivity activity;
    public final int changed;

    public AiDubComposeLambda(AiDubActivity activity, int changed, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        switch (this.kind) {
            case 0:
                // Every branch sets bit 0 of the captured flags before normalizing them with
                // updateChangedFlags, so stored changed 4 reaches the composable as
                // updateChangedFlags(5).
                activity.bottomButtons(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                activity.dubContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                activity.buildContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                activity.textInput(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
