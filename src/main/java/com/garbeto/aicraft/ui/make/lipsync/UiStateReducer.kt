/*
 * Applies a validated media event to UiState: type 0 stores a video URI, and any other type stores
 * a local audio URI.
 */
package com.garbeto.aicraft.ui.make.lipsync

class UiStateReducer(
    private val event: LipSyncState,
    private val type: Int
) : (UiState) -> UiState {

    override fun invoke(state: UiState): UiState {
        if (type != 0) {
            // Selecting index 0 and setting it playing points the grid at the newly validated
            // local audio.
            event as AudioValidatePass
            return state.copy(
                localAudio = event.uri,
                selectedAudioIndex = 0,
                selectedAudioIsPlaying = true
            )
        }
        event as VideoValidatePass
        return state.copy(localVideo = event.uri)
    }
}
