/*
 * Click handler for two lip-sync actions, chosen by which constructor built it: the state-first
 * constructor toggles the background music, and the fragment-first one starts picking a video.
 * Both decisions read the UiState captured at construction, not a state fetched at click time.
 */
package com.garbeto.aicraft.ui.make.lipsync;

import android.content.ContextWrapper;

import com.garbeto.aicraft.util.AppUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LipSyncBgmToggleAction implements Function0<Unit> {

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

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        UiState uiState = this.uiState;
        AiLipSyncFragment aiLipSyncFragment = this.fragment;
        switch (this.variant) {
            case 0:
                // Pauses or resumes the music through the view model, then stores a copied state
                // in which only the sixth copy argument changes (false after pausing, true after
                // resuming) and every other field is carried over.
                if (uiState.getSelectedAudioIsPlaying()) {
                    aiLipSyncFragment.getViewModel().pauseBgm();
                    aiLipSyncFragment.getViewModel().updateUiState(s -> s.copy(s.getLocalVideo(), s.isLoading(), s.getLocalAudio(), s.getOnlineAudioList(), s.getSelectedAudioIndex(), false, s.getInstructions(), s.getWarning(), s.getUnitBalance(), s.getVideoDurationMs(), s.getAudioDurationMs(), s.getVideoPlayerPaused()));
                } else {
                    aiLipSyncFragment.getViewModel().resumeBgm();
                    aiLipSyncFragment.getViewModel().updateUiState(s -> s.copy(s.getLocalVideo(), s.isLoading(), s.getLocalAudio(), s.getOnlineAudioList(), s.getSelectedAudioIndex(), true, s.getInstructions(), s.getWarning(), s.getUnitBalance(), s.getVideoDurationMs(), s.getAudioDurationMs(), s.getVideoPlayerPaused()));
                }
                return unit;
            default:
                // The click is reported before the check, so it is logged even when a video is
                // already loaded and nothing else happens.
                AppUtil.INSTANCE.reportPicToVideoClick((ContextWrapper) aiLipSyncFragment.getContext(), "AI对口型_上传视频");
                if (uiState.getLocalVideo() == null) {
                    VideoPickHandler handler = new VideoPickHandler(aiLipSyncFragment);
                    // A null uri is dropped here, so the pick handler only ever receives a
                    // non-null uri.
                    aiLipSyncFragment.requestMedia("video", true, uri -> {
                        if (uri != null) {
                            handler.onUriSelected(uri);
                        }
                        return Unit.INSTANCE;
                    });
                }
                return unit;
        }
    }
}
