/*
 * Restart callback that re-invokes one of five AiDrawFragment composables with the saved UI state
 * when Compose recomposes its scope. caseIndex selects the composable. Each call passes the
 * Composer from the first argument and the stored changed flags with bit 0 set, after running them
 * through updateChangedFlags.
 */
package com.garbeto.aicraft.ui.make.aidraw;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class AiDrawFragmentRecomposeAction implements functions.SuspendAction {
    public final int caseIndex;
    public final AiDrawFragment fragment;
    public final UiState uiState;
    public final int changedFlags;

    /**
     * The argument order differs from the field order: i becomes changedFlags and i2 becomes
     * caseIndex, so swapping them at a call site selects the wrong composable.
     */
    public AiDrawFragmentRecomposeAction(AiDrawFragment aiDrawFragment, UiState state, int i, int i2) {
        this.caseIndex = i2;
        this.fragment = aiDrawFragment;
        this.uiState = state;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        switch (caseIndex) {
            case 0:
                UiState state = uiState;
                Composer composer = (Composer) obj;
                // OR-ing 1 forces bit 0 on before the flags are passed on; for example, saved
                // flags of 4 become 5.
                fragment.ratioSelectComposable(state, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;

            case 1:
                UiState state2 = uiState;
                Composer composer2 = (Composer) obj;
                fragment.describeComposable(state2, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;

            case 2:
                UiState state3 = uiState;
                Composer composer3 = (Composer) obj;
                fragment.recommendDescriptionComposable(state3, composer3, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;

            case 3:
                UiState state4 = uiState;
                Composer composer4 = (Composer) obj;
                fragment.uploadImageComposable(state4, composer4, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;

            case 4:
            // Any index other than 0 to 3 falls through to the style selector.
            default:
                UiState state5 = uiState;
                Composer composer5 = (Composer) obj;
                fragment.styleSelectComposable(state5, composer5, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
