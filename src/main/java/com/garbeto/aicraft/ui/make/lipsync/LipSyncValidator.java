/*
 * State-update function that passes the captured Long and the incoming UiState to the audio
 * validator's updateState for variant 0 and to the video one otherwise, and returns the result.
 */
package com.garbeto.aicraft.ui.make.lipsync;

public final class LipSyncValidator implements F1.k {

    // 0: audio validation result, otherwise video validation result.
    public final int variant;

    public final Long value;

    public LipSyncValidator(int variant, Long value) {
        this.variant = variant;
        this.value = value;
    }

    @Override // F1.k
    public final Object invoke(Object state) {
        switch (this.variant) {
            case 0:
                return LipSyncViewModel$validateAudio$1.updateState(this.value, (UiState) state);
            default:
                return LipSyncViewModel$validateVideo$1.updateState(this.value, (UiState) state);
        }
    }
}
