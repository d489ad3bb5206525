/*
 * Implements the chat database over two tables, ai_chat_session and ai_chat_message, at schema
 * version 2. The open delegate creates, drops and checks those tables. The invalidation tracker
 * watches both tables so that query flows rerun when rows change. The two DAOs are built lazily on
 * this database and share it. No auto-migrations or specs are registered, so schema changes depend
 * on the builder's migration settings.
 */
package com.garbeto.aicraft.model

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.garbeto.aicraft.model.aichat.MessageDao
import com.garbeto.aicraft.model.aichat.MessageDao_Impl
import com.garbeto.aicraft.model.aichat.SessionDao
import com.garbeto.aicraft.model.aichat.SessionDao_Impl
import kotlin.Lazy
import kotlin.String
import kotlin.Suppress
import kotlin.collections.List
import kotlin.collections.Map
import kotlin.collections.MutableList
import kotlin.collections.MutableMap
import kotlin.collections.MutableSet
import kotlin.collections.Set
import kotlin.collections.mutableListOf
import kotlin.collections.mutableMapOf
import kotlin.collections.mutableSetOf
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's lazy makes this one SessionDao_Impl per database, created on the first sessionDao
   * call and reused afterwards.
   */
  private val _sessionDao: Lazy<SessionDao> = lazy {
    SessionDao_Impl(this)
  }

  private val _messageDao: Lazy<MessageDao> = lazy {
    MessageDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version. The hashes identify the expected schema, and on
    // open Room compares them with the hash stored in room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "b05e3a635d3ad8a836c95bb279a7889f", "89581a9ed9b7514337c398f59d598ebd") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The id is TEXT and chosen by the caller, so inserting a session with an existing id
        // depends on the DAO's conflict strategy.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ai_chat_session` (`title` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted messages. sessionId carries
        // no foreign key, so messages are not removed when their session is.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ai_chat_message` (`content` TEXT NOT NULL, `isUser` INTEGER NOT NULL, `sessionId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This keeps a single row keyed 42 holding the identity hash, and INSERT OR REPLACE
        // overwrites it each time the tables are created.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b05e3a635d3ad8a836c95bb279a7889f')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the two entity tables are dropped. After a destructive migration Room calls
        // createAllTables, which rewrites the master-table row.
        connection.execSQL("DROP TABLE IF EXISTS `ai_chat_session`")
        connection.execSQL("DROP TABLE IF EXISTS `ai_chat_message`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // The tracker must be set up on every open, or flows from the DAOs would not hear about
        // writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // This removes Room's FTS sync triggers before migrating. This schema declares no FTS
        // tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // Each Column gives name, SQL type, not-null flag, primary-key position, default value and
        // origin. For example, id has position 1, and title and timestamp have 0 because they are
        // not part of the key.
        val _columnsAiChatSession: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAiChatSession.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAiChatSession.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiChatSession.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAiChatSession: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAiChatSession: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAiChatSession: TableInfo = TableInfo("ai_chat_session", _columnsAiChatSession,
            _foreignKeysAiChatSession, _indicesAiChatSession)
        // read builds TableInfo from the live database, so a column type, nullability or key that
        // differs from this entity fails the check.
        val _existingAiChatSession: TableInfo = read(connection, "ai_chat_session")
        // The session table is checked first, and a mismatch returns at once, so the message table
        // is not checked in that case. The returned text shows both the expected and found table
        // descriptions.
        if (!_infoAiChatSession.equals(_existingAiChatSession)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ai_chat_session(com.garbeto.aicraft.model.aichat.AiChatSession).
              | Expected:
              |""".trimMargin() + _infoAiChatSession + """
              |
              | Found:
              |""".trimMargin() + _existingAiChatSession)
        }
        val _columnsAiChatMessage: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAiChatMessage.put("content", TableInfo.Column("content", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAiChatMessage.put("isUser", TableInfo.Column("isUser", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAiChatMessage.put("sessionId", TableInfo.Column("sessionId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAiChatMessage.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Empty sets here mean the expected table has no foreign keys and no indices.
        val _foreignKeysAiChatMessage: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAiChatMessage: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAiChatMessage: TableInfo = TableInfo("ai_chat_message", _columnsAiChatMessage,
            _foreignKeysAiChatMessage, _indicesAiChatMessage)
        val _existingAiChatMessage: TableInfo = read(connection, "ai_chat_message")
        if (!_infoAiChatMessage.equals(_existingAiChatMessage)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ai_chat_message(com.garbeto.aicraft.model.aichat.AiChatMessage).
              | Expected:
              |""".trimMargin() + _infoAiChatMessage + """
              |
              | Found:
              |""".trimMargin() + _existingAiChatMessage)
        }
        // Returning true means both tables matched, and Room goes on to open the database.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // No FTS shadow tables or views exist, so the tracker follows just these two table names.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "ai_chat_session",
        "ai_chat_message")
  }

  public override fun clearAllTables() {
    // The false argument tells performClear that no foreign keys need deferring, so rows are
    // deleted from both tables while the schema stays.
    super.performClear(false, "ai_chat_session", "ai_chat_message")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each DAO reports the converter classes it needs. MessageDao_Impl returns an empty list.
    _typeConvertersMap.put(SessionDao::class, SessionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MessageDao::class, MessageDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // The set is empty, so Room has no AutoMigrationSpec classes to supply.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // No automatic migrations are defined, so a version change follows the builder's fallback or
    // manual migrations.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each call returns the same lazily built SessionDao instance.
   */
  public override fun sessionDao(): SessionDao = _sessionDao.value

  /**
   * Each call returns the same lazily built MessageDao instance.
   */
  public override fun messageDao(): MessageDao = _messageDao.value
}
