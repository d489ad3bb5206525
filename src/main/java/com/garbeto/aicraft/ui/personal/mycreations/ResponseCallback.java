/*
 * Maps one stored BaseResp onto the music screen state. invoke receives the current
 * ChooseMusicUiState and returns the copy built by a BgmViewModel coroutine helper.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

import com.garbeto.aicraft.model.BaseResp;

import functions.ComponentFactory;

// Applies a server response to the UI state; classId selects the request and outcome.
public final class ResponseCallback implements ComponentFactory {
    public final int classId;
    public final BaseResp response;

    public ResponseCallback(BaseResp baseResp, int i) {
        this.classId = i;
        this.response = baseResp;
    }

    @Override
    public final Object invoke(Object state) {
        // classId 0 uses withMessage and 1 uses withErrorMessage, both on the getBgmStyles helper.
        // 2 uses withMusicMessage, and any other value uses withMusicError, both on the
        // getHotMusicList helper.
        switch (this.classId) {
            case 0:
                // A non-ChooseMusicUiState argument throws ClassCastException here and in every
                // other branch.
                ChooseMusicUiState it = (ChooseMusicUiState) state;
                return BgmViewModel$getBgmStyles$1.withMessage(this.response, it);
            case 1:
                ChooseMusicUiState it2 = (ChooseMusicUiState) state;
                return BgmViewModel$getBgmStyles$1.withErrorMessage(this.response, it2);
            case 2:
                ChooseMusicUiState it3 = (ChooseMusicUiState) state;
                return BgmViewModel$getHotMusicList$1.withMusicMessage(this.response, it3);
            default:
                ChooseMusicUiState it4 = (ChooseMusicUiState) state;
                return BgmViewModel$getHotMusicList$1.withMusicError(this.response, it4);
        }
    }
}
