/*
 * Immutable title and content text pair; @Keep stops shrinkers removing the class.
 */
package com.garbeto.aicraft.model.generate

import androidx.annotation.Keep

@Keep
data class Recommend(
    val content: String,
    val title: String
)
