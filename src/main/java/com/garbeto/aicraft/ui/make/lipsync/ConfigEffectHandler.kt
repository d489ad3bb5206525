package com.garbeto.aicraft.ui.make.lipsync

import androidx.compose.ui.graphics.Color
import com.garbeto.aicraft.model.BaseResp2
import com.google.accompanist.systemuicontroller.SystemUiController
import com.garbeto.aicraft.model.generate.LipSyncConfigResp

class ConfigEffectHandler(
    private val value: Any?,
    private val type: Int
) : (Any?) -> Any? {

    /**
     * A non-zero type ignores p1 and wraps the fragment. Type 0 needs a BaseResp2 value and a
     * UiState argument, or the cast throws.
     */
    override fun invoke(p1: Any?): Any? {
        if (type != 0) {
            return LipSyncDisposer(
                value as AiLipSyncFragment,
                0
            )
        }
        val resp = value as BaseResp2<LipSyncConfigResp>
        return (p1 as UiState).copy(
            onlineAudioList = resp.data.referenceAudios,
            instructions = resp.data.instructions,
            warning = resp.data.warning,
            unitBalance = resp.data.unitBalance
        )
    }
}

/**
 * Gives the status bar back its transparent colour; LipSyncDisposer variant 1 calls this on
 * dispose. The colour takes an inline class, which Java cannot pass itself.
 */
fun resetStatusBarColor(controller: SystemUiController) {
    controller.setStatusBarColor(Color.Transparent)
}
