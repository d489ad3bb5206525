/*
 * Reads and writes chat messages in the ai_chat_message table through the database it is given. A
 * single insert adapter, built once in init, turns an AiChatMessage into the bound arguments of an
 * INSERT. insert runs that adapter in a suspending write transaction. queryById returns a Flow
 * that reloads all messages of one session whenever the table changes.
 */
package com.garbeto.aicraft.model.aichat

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.Boolean
import kotlin.Int
import kotlin.Long
import kotlin.String
import kotlin.Suppress
import kotlin.Unit
import kotlin.collections.List
import kotlin.collections.MutableList
import kotlin.collections.mutableListOf
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MessageDao_Impl(
  __db: RoomDatabase,
) : MessageDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAiChatMessage: EntityInsertAdapter<AiChatMessage>
  init {
    this.__db = __db
    this.__insertAdapterOfAiChatMessage = object : EntityInsertAdapter<AiChatMessage>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `ai_chat_message` (`content`,`isUser`,`sessionId`,`id`) VALUES (?,?,?,nullif(?, 0))"

      protected override fun bind(statement: SQLiteStatement, entity: AiChatMessage) {
        statement.bindText(1, entity.content)
        // The Boolean is stored as an integer, true as 1 and false as 0.
        val _tmp: Int = if (entity.isUser) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindText(3, entity.sessionId)
        statement.bindLong(4, entity.id)
      }
    }
  }

  /**
   * The arguments false and true mark this as a write run inside a transaction, so the insert
   * either fully lands or is rolled back.
   */
  public override suspend fun insert(aiChatMessage: AiChatMessage): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfAiChatMessage.insert(_connection, aiChatMessage)
  }

  public override fun queryById(sessionId: String): Flow<List<AiChatMessage>> {
    val _sql: String = "SELECT * FROM ai_chat_message WHERE sessionId=?"
    // The flow lists ai_chat_message as its only observed table, so any write to that table, for
    // any session, reruns this query.
    return createFlow(__db, false, arrayOf("ai_chat_message")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sessionId)
        // These indexes are looked up once per run, and a missing column throws before any row is
        // read.
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfIsUser: Int = getColumnIndexOrThrow(_stmt, "isUser")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<AiChatMessage> = mutableListOf()
        // There is no ORDER BY, so messages come in whatever order SQLite returns them. A session
        // with no rows yields an empty list.
        while (_stmt.step()) {
          val _item: AiChatMessage
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpIsUser: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsUser).toInt()
          // Any non-zero stored value reads back as true.
          _tmpIsUser = _tmp != 0
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _item = AiChatMessage(_tmpContent,_tmpIsUser,_tmpSessionId,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even when a column lookup or read throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Messages need no type converters, so the database's converter map gets an empty list for
     * this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
