/*
 * Room operations on chat sessions: a newest-first observable listing, suspend insert, update and
 * delete by id, and a blocking lookup by id.
 */
package com.garbeto.aicraft.model.aichat;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface SessionDao {

    @Query("SELECT * FROM ai_chat_session ORDER by timestamp DESC")
    Flow<List<AiChatSession>> queryAll();

    @Insert
    Object insert(AiChatSession aiChatSession, Continuation<? super Unit> completion);

    @Query("DELETE FROM ai_chat_session WHERE id=:sessionId")
    Object deleteById(String sessionId, Continuation<? super Unit> completion);

    @Update
    Object update(AiChatSession aiChatSession, Continuation<? super Unit> completion);

    /**
     * Runs synchronously, so Room refuses it on the main thread by default; no matching row yields
     * null.
     */
    @Query("SELECT * FROM ai_chat_session WHERE id=:sessionId")
    AiChatSession queryById(String sessionId);
}
