/*
 * Restart callback for DigiHostActivity. It holds the activity, the changed flags and a kind, and
 * on invoke it casts the first argument to a Composer and calls the chosen composable again.
 */
package com.garbeto.aicraft.ui.digihost;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

// Restarts one of the DigiHostActivity composables; kind selects which one.
public final class DigiHostComposeLambda implements functions.SuspendAction {
    /**
     * 0 is bottomBar, 1 audioContent and 2 buildContent; anything else, including values above 3,
     * runs videoContent.
     */
    public final int kind;
    public final DigiHostActivity activity;
    public final int changed;

    public DigiHostComposeLambda(DigiHostActivity activity, int changed, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        switch (this.kind) {
            case 0:
                // Each call passes updateChangedFlags of the stored flags with bit 0 set; for
                // example, 6 turns into updateChangedFlags(7).
                activity.bottomBar(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                activity.audioContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                activity.buildContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                activity.videoContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
