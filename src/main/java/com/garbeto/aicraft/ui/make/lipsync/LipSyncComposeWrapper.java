/*
 * Restart callback for the fragment's modifier-taking cards: variant 0 re-runs MediaCard and
 * variant 1 re-runs UploadCard, each with the captured defaults, modifier, state and change flags.
 */
package com.garbeto.aicraft.ui.make.lipsync;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class LipSyncComposeWrapper implements F1.n {

    // Selects which composable of the fragment is recomposed.
    public final int variant;

    public final AiLipSyncFragment fragment;

    public final Modifier modifier;

    public final UiState uiState;

    /**
     * Defaults mask passed to the card unchanged, unlike changed, which is rewritten before each
     * call.
     */
    public final int defaults;

    public final int changed;

    /**
     * The constructor's parameter order fixes the variant: this one, with the modifier before the
     * state, builds the UploadCard callback.
     */
    public LipSyncComposeWrapper(AiLipSyncFragment fragment, Modifier modifier, UiState uiState, int defaults, int changed) {
        this.variant = 1;
        this.fragment = fragment;
        this.modifier = modifier;
        this.uiState = uiState;
        this.defaults = defaults;
        this.changed = changed;
    }

    /**
     * State first and the modifier after the defaults selects variant 0, the MediaCard callback.
     */
    public LipSyncComposeWrapper(AiLipSyncFragment fragment, UiState uiState, int defaults, Modifier modifier, int changed) {
        this.variant = 0;
        this.fragment = fragment;
        this.uiState = uiState;
        this.defaults = defaults;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // F1.n
    public final Object invoke(Object composerObj, Object flagsObj) {
        int variant = this.variant;
        AiLipSyncFragment aiLipSyncFragment = this.fragment;
        int defaults = this.defaults;
        UiState uiState = this.uiState;
        Modifier modifier = this.modifier;
        int changed = this.changed;
        Composer composer = (Composer) composerObj;
        ((Integer) flagsObj).intValue();
        switch (variant) {
            case 0:
                // The card takes its arguments in a different order from the fields: defaults,
                // adjusted flags, composer, modifier, then state.
                aiLipSyncFragment.MediaCard(defaults, RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, modifier, uiState);
                return Unit.INSTANCE;
            default:
                aiLipSyncFragment.UploadCard(defaults, RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, modifier, uiState);
                return Unit.INSTANCE;
        }
    }
}
