package com.garbeto.aicraft.ui.make.aidraw;

import android.content.ContextWrapper;

import com.garbeto.aicraft.util.AppUtil;
import com.garbeto.aicraft.util.OneKeyLoginHelper;

import kotlin.Unit;

/**
 * Click handler shared by two buttons. Index 0 updates the state, and any other index starts image
 * upload.
 */
public final class AiDrawFragmentClickAction implements functions.ZeroArgFunction {
    public final int caseIndex;
    public final AiDrawFragment fragment;
    public final UiState uiState;

    public AiDrawFragmentClickAction(AiDrawFragment aiDrawFragment, UiState state, int i) {
        this.caseIndex = i;
        this.fragment = aiDrawFragment;
        this.uiState = state;
    }

    @Override
    public final Object invoke() {
        UiState state;
        switch (caseIndex) {
            case 0:
                state = uiState;
                // Builds the next state from the captured uiState and not a fresh read.
                fragment.getViewModel().updateUiState(new AiDrawStateUpdate(state, 5));
                return Unit.INSTANCE;

            default:
                state = uiState;

                kotlin.c_2 instance = OneKeyLoginHelper.instance;

                // Analytics fire before the media picker opens. The extra report below runs only
                // when no local image is set.
                AppUtil.reportAiDrawClick(
                        (ContextWrapper) fragment.getContext(),
                        "ai绘画_上传图片"
                );

                if (state.localImage == null) {
                    AppUtil.reportPicToVideoClick(
                            (ContextWrapper) fragment.getContext(),
                            "图生视频_更换图片"
                    );
                }

                // The selected image is delivered through AiDrawUriListener.
                fragment.requestMedia(
                        "images",
                        true,
                        new AiDrawUriListener(fragment)
                );

                return Unit.INSTANCE;
        }
    }
}
