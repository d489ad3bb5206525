package com.garbeto.aicraft.model.aichat

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored chat. The title stays empty until the first user message fills it.
 */
@Entity(tableName = "ai_chat_session")
data class AiChatSession(
    var title: String,
    var timestamp: Long,
    @PrimaryKey val id: String
)
