/*
 * Room database over the chat session and message tables, exposing one DAO for each; callers work
 * through those DAOs rather than the tables.
 */
package com.garbeto.aicraft.model;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.garbeto.aicraft.model.aichat.AiChatMessage;
import com.garbeto.aicraft.model.aichat.AiChatSession;
import com.garbeto.aicraft.model.aichat.MessageDao;
import com.garbeto.aicraft.model.aichat.SessionDao;

@StabilityInferred(parameters = 0)
@Database(entities = {AiChatSession.class, AiChatMessage.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public static final int $stable = 8;

    public abstract SessionDao sessionDao();

    public abstract MessageDao messageDao();
}
