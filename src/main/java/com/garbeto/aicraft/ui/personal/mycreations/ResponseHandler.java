/*
 * Reducer that folds one loaded value into the music screen state. The value is kept as Object and
 * cast according to classId when invoke runs with the current ChooseMusicUiState.
 */
package com.garbeto.aicraft.ui.personal.mycreations;

import java.util.List;

import functions.ComponentFactory;

// Applies a loaded result (styles, error or hot music list) to the UI state; classId selects which.
public final class ResponseHandler implements ComponentFactory {
    public final int classId;
    /**
     * Its runtime type must match classId: a List for 0, an Exception for 1, and a BgmListResp
     * otherwise. A mismatch throws ClassCastException in invoke.
     */
    public final Object value;

    public ResponseHandler(Object value, int i) {
        this.classId = i;
        this.value = value;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.classId) {
            case 0:
                ChooseMusicUiState it = (ChooseMusicUiState) state;
                // Raw List cast: element types are not checked here.
                return BgmViewModel$getBgmStyles$1.withStyles((List) this.value, it);
            case 1:
                ChooseMusicUiState it2 = (ChooseMusicUiState) state;
                return BgmViewModel$getBgmStyles$1.withException((Exception) this.value, it2);
            default:
                ChooseMusicUiState it3 = (ChooseMusicUiState) state;
                return BgmViewModel$getHotMusicList$1.withMusicList((BgmListResp) this.value, it3);
        }
    }
}
