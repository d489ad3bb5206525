/*
 * Maps AiChatSession objects to and from rows of the ai_chat_session table through Room
 * connections on the shared database. The constructor builds one insert adapter and one update
 * adapter. insert, update and deleteById then run those adapters, or a plain DELETE, inside
 * suspending write transactions. queryAll returns a Flow that reruns its SELECT whenever
 * ai_chat_session changes. queryById reads a single row while blocking the calling thread.
 */
package com.garbeto.aicraft.model.aichat

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("OVERLOAD_RESOLUTION_AMBIGUITY", "UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER")
public class SessionDao_Impl(
  __db: RoomDatabase,
) : SessionDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAiChatSession: EntityInsertAdapter<AiChatSession>

  private val __updateAdapterOfAiChatSession: EntityDeleteOrUpdateAdapter<AiChatSession>
  init {
    this.__db = __db
    this.__insertAdapterOfAiChatSession = object : EntityInsertAdapter<AiChatSession>() {
      // The column list fixes the bind indexes: title is 1, timestamp is 2 and id is 3. With OR
      // ABORT, a constraint conflict fails the statement and does not replace a row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `ai_chat_session` (`title`,`timestamp`,`id`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AiChatSession) {
        statement.bindText(1, entity.title)
        statement.bindLong(2, entity.timestamp)
        statement.bindText(3, entity.id)
      }
    }
    this.__updateAdapterOfAiChatSession = object : EntityDeleteOrUpdateAdapter<AiChatSession>() {
      // The id is bound twice from entity.id: index 3 sets the new value and index 4 matches the
      // row. So update never changes a row's id, and an id with no row updates nothing.
      protected override fun createQuery(): String = "UPDATE OR ABORT `ai_chat_session` SET `title` = ?,`timestamp` = ?,`id` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: AiChatSession) {
        statement.bindText(1, entity.title)
        statement.bindLong(2, entity.timestamp)
        statement.bindText(3, entity.id)
        statement.bindText(4, entity.id)
      }
    }
  }

  public override suspend fun insert(session: AiChatSession): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAiChatSession.insert(_connection, session)
  }

  public override suspend fun update(session: AiChatSession): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfAiChatSession.handle(_connection, session)
  }

  /**
   * An id with no matching row deletes nothing and raises no error.
   */
  public override suspend fun deleteById(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM ai_chat_session WHERE id=?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // A single step runs the DELETE; it returns no rows, so its result is ignored.
      _stmt.step()
    }
  }

  public override fun queryAll(): Flow<List<AiChatSession>> {
    val _sql: String = "SELECT * FROM ai_chat_session ORDER by timestamp DESC"
    // The table-name array tells Room which invalidations rerun this block. Each change to
    // ai_chat_session emits a fresh full list, newest timestamp first.
    return createFlow(__db, false, arrayOf("ai_chat_session")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name because SELECT * gives no fixed order; a missing column
        // throws.
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<AiChatSession> = mutableListOf()
        // An empty table ends the loop at once and emits an empty list.
        while (_stmt.step()) {
          val _item: AiChatSession
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          _item = AiChatSession(_tmpTitle,_tmpTimestamp,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        // The finally block closes the statement even when a read throws.
        _stmt.close()
      }
    }
  }

  /**
   * This runs read-only and outside a transaction, and it blocks the caller until the row is read.
   */
  public override fun queryById(sessionId: String): AiChatSession? = performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM ai_chat_session WHERE id=?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, sessionId)
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _result: AiChatSession?
      if (_stmt.step()) {
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpTimestamp: Long
        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        _result = AiChatSession(_tmpTitle,_tmpTimestamp,_tmpId)
      } else {
        // An unknown sessionId gives null, as SessionDao states.
        _result = null
      }
      _result
    }
  }

  public companion object {
    /**
     * No type converters are needed, since every column maps to a String or a Long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
