/*
 * Recomposition callback that re-runs one section of VideoGenerateFragment's form. The constructor
 * fixes the fragment, the UI state, the changed flags and a case index. invoke takes a Composer
 * and an integer it reads but ignores. It then calls the matching render method with the same
 * state and adjusted flags.
 */
package com.garbeto.aicraft.ui.make.video;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.SuspendAction;

import kotlin.Unit;

public final class VideoGenerateComposeLambda implements SuspendAction {
    /**
     * Selects the section: 0 upload image, 1 ratio select, 2 describe, 3 video duration, and any
     * other value creation inspiration.
     */
    public final int caseIndex;
    public final VideoGenerateFragment fragment;
    public final VideoUiState stateHolder;
    public final int changedFlags;

    /**
     * Argument order matters: the third parameter is the changed flags and the fourth is the case
     * index.
     */
    public VideoGenerateComposeLambda(VideoGenerateFragment fragment, VideoUiState videoUiState, int i, int i2) {

        this.caseIndex = i2;
        this.fragment = fragment;
        this.stateHolder = videoUiState;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object firstValue, Object secondValue) {
        switch (caseIndex) {
            case 0:
            {
                Composer composer = (Composer) firstValue;
                ((Integer) secondValue).intValue();
                // The low bit is set first (saved flags 4 become 5), then updateChangedFlags
                // adjusts the result; every case applies this same step.
                fragment.renderUploadImage(stateHolder, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }

            case 1:
            {
                Composer composer = (Composer) firstValue;
                ((Integer) secondValue).intValue();
                fragment.renderRatioSelect(stateHolder, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }

            case 2:
            {
                Composer composer = (Composer) firstValue;
                ((Integer) secondValue).intValue();
                fragment.renderDescribe(stateHolder, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }

            case 3:
            {
                Composer composer1 = (Composer) firstValue;
                ((Integer) secondValue).intValue();
                fragment.renderVideoDuration(stateHolder, composer1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }

            // Any index outside 0 to 3, including negative ones, renders the creation inspiration
            // section.
            default:
            {
                Composer composer1 = (Composer) firstValue;
                ((Integer) secondValue).intValue();
                fragment.renderCreationInspiration(stateHolder, composer1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
