package com.garbeto.aicraft.model.aichat

import androidx.annotation.Keep

/**
 * Request body of chatToAi, sent as JSON.
 */
@Keep
data class ChatToAiParams(
    val content: String,
    val sessionId: String
)
