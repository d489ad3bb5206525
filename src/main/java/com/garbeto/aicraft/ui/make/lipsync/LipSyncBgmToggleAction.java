package com.garbeto.aicraft.ui.make.lipsync;

import android.content.ContextWrapper;

import com.garbeto.aicraft.util.AppUtil;
import com.garbeto.aicraft.util.OneKeyLoginHelper;

import kotlin.Unit;

/**
 * Click action: the fragment-first constructor sets variant 1 (video pick), the uiState-first
 * constructor sets variant 0 (music toggle).
 */
public final class LipSyncBgmToggleAction implements F1.a_2 {

    // 0: toggle the background music, otherwise pick a video.
    public final int variant;

    public final AiLipSyncFragment fragment;

    public final UiState uiState;

    public LipSyncBgmToggleAction(AiLipSyncFragment fragment, UiState uiState) {
        this.variant = 1;
        this.fragment = fragment;
        this.uiState = uiState;
    }

    public LipSyncBgmToggleAction(UiState uiState, AiLipSyncFragment fragment) {
        this.variant = 0;
        this.uiState = uiState;
        this.fragment = fragment;
    }

    @Override // F1.a_2
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        UiState uiState = this.uiState;
        AiLipSyncFragment aiLipSyncFragment = this.fragment;
        switch (this.variant) {
            case 0:
                // The choice to pause or resume follows the uiState captured at construction, not
                // a fresh read.
                if (uiState.selectedAudioIsPlaying) {
                    aiLipSyncFragment.getViewModel().pauseBgm();
                    aiLipSyncFragment.getViewModel().updateUiState(new androidx.navigation.internal.a_2(14));
                } else {
                    aiLipSyncFragment.getViewModel().resumeBgm();
                    aiLipSyncFragment.getViewModel().updateUiState(new androidx.navigation.internal.a_2(15));
                }
                return unit;
            default:
                kotlin.c_2 loginHelper = OneKeyLoginHelper.instance;
                // getContext is the final override returning the wrapper, so this cast holds while
                // attached; the click is reported even when a video is already set.
                AppUtil.reportPicToVideoClick((ContextWrapper) aiLipSyncFragment.getContext(), "AI对口型_上传视频");
                // Picking starts only when no local video exists; otherwise nothing more happens.
                if (uiState.localVideo == null) {
                    aiLipSyncFragment.ensurePermissions("video", true, new VideoPickHandler(aiLipSyncFragment));
                }
                return unit;
        }
    }
}
