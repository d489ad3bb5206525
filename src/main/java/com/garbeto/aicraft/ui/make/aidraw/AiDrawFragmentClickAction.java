/*
 * Click handler that serves two actions, chosen by caseIndex. Case 0 asks the view model to
 * advance the recommendations to their next page. Any other value sends analytics and opens an
 * image picker, and the chosen uri goes to AiDrawUriListener. The fragment and UI state are
 * captured when the handler is built.
 */
package com.garbeto.aicraft.ui.make.aidraw;

import android.content.ContextWrapper;

import com.garbeto.aicraft.util.AppUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AiDrawFragmentClickAction implements Function0<Unit> {
    /**
     * 0 selects the next recommend page; every other value, not just 1, takes the image upload
     * path.
     */
    public final int caseIndex;
    public final AiDrawFragment fragment;
    public final UiState uiState;

    public AiDrawFragmentClickAction(AiDrawFragment aiDrawFragment, UiState state, int i) {
        this.caseIndex = i;
        this.fragment = aiDrawFragment;
        this.uiState = state;
    }

    @Override
    public final Unit invoke() {
        UiState state;
        switch (caseIndex) {
            case 0:
                state = uiState;
                // The update is built from the state captured at construction, not from state read
                // at click time.
                fragment.getViewModel().updateUiState(new AiDrawStateUpdate.withNextPageOfRecommend(state));
                return Unit.INSTANCE;

            default:
                state = uiState;

                // Analytics fire before the media picker opens. The extra report below runs only
                // when a local image is already set.
                AppUtil.INSTANCE.reportAiDrawClick(
                        (ContextWrapper) fragment.getContext(),
                        "ai绘画_上传图片"
                );

                if (state.getLocalImage() != null) {
                    AppUtil.INSTANCE.reportPicToVideoClick(
                            (ContextWrapper) fragment.getContext(),
                            "图生视频_更换图片"
                    );
                }

                // The listener is created before the picker opens, so the callback reuses this one
                // instance.
                AiDrawUriListener listener = new AiDrawUriListener(fragment);
                // A null uri returns without calling the listener, so only a real selection
                // reaches it.
                fragment.requestMedia("images", true, uri -> {
                    if (uri != null) {
                        listener.onUriSelected(uri);
                    }
                    return Unit.INSTANCE;
                });

                return Unit.INSTANCE;
        }
    }
}
