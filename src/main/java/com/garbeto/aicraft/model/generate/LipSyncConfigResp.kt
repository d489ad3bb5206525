/*
 * Immutable value holding a unit balance, reference audios, instructions text and warning.
 */
package com.garbeto.aicraft.model.generate

import androidx.annotation.Keep

@Keep
data class LipSyncConfigResp(
    val unitBalance: Int,
    val referenceAudios: List<ReferenceAudio>,
    val instructions: String,
    val warning: String
)
