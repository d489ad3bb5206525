package com.garbeto.aicraft.model.aichat

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One message of a session; id is assigned by the database on insert.
 */
@Entity(tableName = "ai_chat_message")
data class AiChatMessage(
    val content: String,
    val isUser: Boolean,
    val sessionId: String,
    @PrimaryKey(autoGenerate = true) val id: Long = 0
)
