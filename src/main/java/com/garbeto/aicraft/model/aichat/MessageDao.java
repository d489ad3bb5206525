/*
 * Room queries for chat messages: a suspend insert and a per-session read.
 */
package com.garbeto.aicraft.model.aichat;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface MessageDao {

    @Insert
    Object insert(AiChatMessage aiChatMessage, Continuation<? super Unit> completion);

    /**
     * The Flow re-emits whenever the table changes; without ORDER BY the row order is unspecified.
     */
    @Query("SELECT * FROM ai_chat_message WHERE sessionId=:sessionId")
    Flow<List<AiChatMessage>> queryById(String sessionId);
}
