package com.garbeto.aicraft.ui.make.lipsync

import com.garbeto.aicraft.model.BaseResp2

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
        return `LipSyncViewModel$fetchBasicConfig$1`.applyBasicConfig(
            value as BaseResp2,
            p1 as UiState
        )
    }
}
