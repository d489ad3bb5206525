/*
 * Immutable holder pairing image balance entries, recommendations and a warning string.
 */
package com.garbeto.aicraft.model.generate

import androidx.annotation.Keep

@Keep
data class ImageBaseConfigResp(
    val imageBalance: List<ImageBalance>,
    val recommends: List<Recommend>,
    val warning: String
)
