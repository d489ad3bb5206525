/*
 * Holds feedback text and address for submitFeedbackTask, with field names kept through code
 * shrinking.
 */
package com.garbeto.aicraft.ui.setttings

import androidx.annotation.Keep

class FeedbackRequest(
    @Keep
    private val explainInfo: String,

    @Keep
    private val address: String,
)
