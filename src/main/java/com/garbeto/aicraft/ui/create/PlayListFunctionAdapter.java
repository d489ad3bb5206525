package com.garbeto.aicraft.ui.create;

import kotlin.jvm.functions.Function1;

// Maps a create-entrance UI state; switchIndex selects the transformation.
public final class PlayListFunctionAdapter implements Function1 {
    /**
     * 0 marks the state failed, 1 marks it errored, and any other value, negatives included, maps
     * it to the loading state.
     */
    public final int switchIndex;

    public PlayListFunctionAdapter(int idx) {
        this.switchIndex = idx;
    }

    @Override
    public final Object invoke(Object u) {
        // The input must be a CreateEntranceUiState, or this throws ClassCastException.
        CreateEntranceUiState st = (CreateEntranceUiState) u;
        Object mapped;
        switch (switchIndex) {
            case 0: {
                mapped = CreateEntranceViewModel$getPlayList$2.markLoadFailed(st);
                break;
            }
            case 1: {
                mapped = CreateEntranceViewModel$getPlayList$2.markLoadError(st);
                break;
            }
            default: {
                mapped = CreateEntranceViewModel.withLoadingState(st);
                break;
            }
        }
        return mapped;
    }
}
