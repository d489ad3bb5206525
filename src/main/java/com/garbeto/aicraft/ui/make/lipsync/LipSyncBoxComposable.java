/*
 * Restart callback for the fragment's box-scoped composables: invoke re-runs OverlayContent for
 * variant 0 and BottomContent for any other value, passing the captured box scope, state and
 * change flags back in.
 */
package com.garbeto.aicraft.ui.make.lipsync;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class LipSyncBoxComposable implements F1.n {

    // Selects which composable of the fragment is recomposed.
    public final int variant;

    public final AiLipSyncFragment fragment;

    public final BoxScopeInstance boxScope;

    public final UiState uiState;

    /**
     * Change flags from the first call; invoke ORs in 1 and passes the result through
     * updateChangedFlags before recomposing.
     */
    public final int changed;

    public LipSyncBoxComposable(AiLipSyncFragment fragment, BoxScopeInstance boxScope, UiState uiState, int changed, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.boxScope = boxScope;
        this.uiState = uiState;
        this.changed = changed;
    }

    @Override // F1.n
    public final Object invoke(Object composerObj, Object flagsObj) {
        int variant = this.variant;
        AiLipSyncFragment aiLipSyncFragment = this.fragment;
        BoxScopeInstance boxScopeInstance = this.boxScope;
        UiState uiState = this.uiState;
        int changed = this.changed;
        Composer composer = (Composer) composerObj;
        ((Integer) flagsObj).getClass();
        // The flags argument is only cast to Integer above and its value is not used; the stored
        // changed flags drive the call.
        switch (variant) {
            case 0:
                aiLipSyncFragment.OverlayContent(boxScopeInstance, uiState, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                aiLipSyncFragment.BottomContent(boxScopeInstance, uiState, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
