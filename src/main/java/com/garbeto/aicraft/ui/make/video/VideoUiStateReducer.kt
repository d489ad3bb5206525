/*
 * Instances are passed to updateUiState as the update function. The payload is cast to the type
 * its kind expects: BaseResp2<VideoBaseConfigResp> for 0, State<AiInspireUIState> for 1, String
 * for 2 and Uri for any other kind. A payload whose outer type doesn't match throws
 * ClassCastException.
 */
package com.garbeto.aicraft.ui.make.video

import android.net.Uri
import androidx.compose.runtime.State
import com.garbeto.aicraft.model.BaseResp2
import com.garbeto.aicraft.model.generate.VideoBaseConfigResp

// Produces an updated VideoUiState; kind selects which update is applied with the payload.
class VideoUiStateReducer(private val payload: Any?, private val kind: Int) : Function1<VideoUiState, VideoUiState> {
    override fun invoke(uiState: VideoUiState): VideoUiState = when (kind) {
        0 -> {
            val resp = payload as BaseResp2<VideoBaseConfigResp>
            // Only durations, inspirations and warning are replaced; selectedDurationIndex is not
            // reset to fit the new list.
            uiState.copy(durationList = resp.data.videoBalance, creationInspireList = resp.data.creativeList, warning = resp.data.warning)
        }

        1 -> {
            val state = payload as State<AiInspireUIState>
            // The State's current value is read once, so later changes to it are not carried over.
            uiState.copy(referenceImg = state.value.referenceImg, wordDescription = state.value.describe)
        }

        2 -> {
            val text = payload as String
            uiState.copy(wordDescription = text)
        }

        else -> {
            val uri = payload as Uri
            uiState.copy(localImage = uri)
        }
    }
}
