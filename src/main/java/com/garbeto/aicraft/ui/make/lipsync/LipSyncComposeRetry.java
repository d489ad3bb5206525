/*
 * Restart callback for three of the fragment's state-only composables: variant 0 re-runs
 * MainContent, 1 re-runs InputContent and any other value ActionContent, each with the captured
 * UiState.
 */
package com.garbeto.aicraft.ui.make.lipsync;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class LipSyncComposeRetry implements F1.n {

    // Selects which composable of the fragment is recomposed.
    public final int variant;

    public final AiLipSyncFragment fragment;

    public final UiState uiState;

    public final int changed;

    public LipSyncComposeRetry(AiLipSyncFragment fragment, UiState uiState, int changed, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.uiState = uiState;
        this.changed = changed;
    }

    @Override // F1.n
    public final Object invoke(Object composerObj, Object flagsObj) {
        int variant = this.variant;
        AiLipSyncFragment aiLipSyncFragment = this.fragment;
        UiState uiState = this.uiState;
        int changed = this.changed;
        Composer composer = (Composer) composerObj;
        ((Integer) flagsObj).intValue();
        // Every branch ORs 1 into the captured flags and normalizes them with updateChangedFlags,
        // the same recipe the other restart callbacks in this package use.
        switch (variant) {
            case 0:
                aiLipSyncFragment.MainContent(uiState, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 1:
                aiLipSyncFragment.InputContent(uiState, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                aiLipSyncFragment.ActionContent(uiState, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
