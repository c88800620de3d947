/*
 * Builds and checks the SQLite schema for a Room database with one table, chat_conversation, and
 * hands out its single conversation DAO. createOpenHelper wraps a delegate whose callbacks create,
 * drop, open and validate the schema, then builds the platform helper from the supplied
 * configuration. Room drives those callbacks when the file is first created, opened or migrated.
 * The invalidation tracker watches the same single table, and clearAllTables empties it. Every
 * method brackets its body with MethodTracer.i and MethodTracer.o using one id per method, and
 * calls o on each exit path.
 */
package com.zalnera.social.disk.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.disk.database.dao.ConversationDao;
import com.zalnera.social.disk.database.dao.ConversationDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SocialRoomDataBase_Impl extends SocialRoomDataBase {
  /**
   * Created lazily by getConversationDao; volatile so a thread that sees a non-null value outside
   * the lock also sees a fully constructed DAO.
   */
  private volatile ConversationDao conversationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    MethodTracer.i(27779);
    // Schema version 1 goes to the delegate. The first string after the delegate is the identity
    // hash that RoomOpenHelper checks against room_master_table, and it must equal the value
    // inserted in createAllTables.
    SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        MethodTracer.i(27773);
        // Column names, types and nullability must match the expectations built in
        // onValidateSchema, or opening an existing file fails validation; the composite key allows
        // one row per (id, sessionId) pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_conversation` (`id` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `title` TEXT, `userId` INTEGER NOT NULL, `portrait` TEXT, `content` TEXT, `time` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `sendState` INTEGER NOT NULL, `messageType` INTEGER NOT NULL, `direction` INTEGER NOT NULL, `isTopped` INTEGER NOT NULL, `contentId` INTEGER NOT NULL, `isService` INTEGER NOT NULL, `fromSource` INTEGER NOT NULL, `isStrangerBreak` INTEGER NOT NULL, PRIMARY KEY(`id`, `sessionId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id with INSERT OR REPLACE keeps a single hash row even if creation runs
        // again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '38c62b6869eec57e30a9cc44cfb9cc41')");
        MethodTracer.o(27773);
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        MethodTracer.i(27774);
        _db.execSQL("DROP TABLE IF EXISTS `chat_conversation`");
        // Registered callbacks are told only after the table is gone, so they see the empty
        // schema; mCallbacks is null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
        MethodTracer.o(27774);
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        MethodTracer.i(27775);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
        MethodTracer.o(27775);
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        MethodTracer.i(27776);
        // The database reference is stored before the tracker is initialised and before callbacks
        // run, so both can already use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
        MethodTracer.o(27776);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        MethodTracer.i(27777);
        DBUtil.dropFtsSyncTriggers(_db);
        MethodTracer.o(27777);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        MethodTracer.i(27778);
        // Expected shape: the INTEGER columns are NOT NULL, the TEXT columns are nullable, and id
        // and sessionId carry primary-key positions 1 and 2, matching PRIMARY KEY(`id`,
        // `sessionId`).
        final HashMap<String, TableInfo.Column> _columnsChatConversation = new HashMap<String, TableInfo.Column>(16);
        _columnsChatConversation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatConversation.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatConversation.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatConversation.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatConversation.put("portrait", new TableInfo.Column("portrait", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatConversation.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatConversation.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatConversation.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatConversation.put("sendState", new TableInfo.Column("sendState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatConversation.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatConversation.put("direction", new TableInfo.Column("direction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatConversation.put("isTopped", new TableInfo.Column("isTopped", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatConversation.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatConversation.put("isService", new TableInfo.Column("isService", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatConversation.put("fromSource", new TableInfo.Column("fromSource", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatConversation.put("isStrangerBreak", new TableInfo.Column("isStrangerBreak", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatConversation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatConversation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatConversation = new TableInfo("chat_conversation", _columnsChatConversation, _foreignKeysChatConversation, _indicesChatConversation);
        // Reads the live table's columns, keys and indices from the opened file.
        final TableInfo _existingChatConversation = TableInfo.read(_db, "chat_conversation");
        // Any difference, such as a missing column or unreadCount becoming nullable, gives a
        // failed result whose message prints both the expected and the found table.
        if (!_infoChatConversation.equals(_existingChatConversation)) {
          RoomOpenHelper.ValidationResult _validationResult = new RoomOpenHelper.ValidationResult(false, "chat_conversation(com.zalnera.social.disk.database.bean.Conversation).\n"
                  + " Expected:\n" + _infoChatConversation + "\n"
                  + " Found:\n" + _existingChatConversation);
          MethodTracer.o(27778);
          return _validationResult;
        }
        RoomOpenHelper.ValidationResult _validationResult2 = new RoomOpenHelper.ValidationResult(true, null);
        MethodTracer.o(27778);
        return _validationResult2;
      }
    }, "38c62b6869eec57e30a9cc44cfb9cc41", "f658def82f72817d55323864b1450b7a");
    // Only the name and callback are set here; the concrete helper comes from whatever factory the
    // configuration carries.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    MethodTracer.o(27779);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    MethodTracer.i(27780);
    // No shadow tables or views exist, so both maps are empty and only chat_conversation changes
    // notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    InvalidationTracker _internalTracker = new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chat_conversation");
    MethodTracer.o(27780);
    return _internalTracker;
  }

  @Override
  public void clearAllTables() {
    MethodTracer.i(27781);
    // Rejects calls from the main thread, since the delete, checkpoint and VACUUM below block on
    // disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete is committed only if setTransactionSuccessful is reached; an exception rolls it
      // back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chat_conversation`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction and then checkpoints the write-ahead log before
      // compaction, even when the delete threw.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped while an outer transaction
      // is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
      MethodTracer.o(27781);
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    MethodTracer.i(27782);
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by DAO class so Room can check that every converter the DAO needs was supplied when
    // the database was built.
    _typeConvertersMap.put(ConversationDao.class, ConversationDao_Impl.getRequiredConverters());
    MethodTracer.o(27782);
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    MethodTracer.i(27783);
    // No auto-migrations are declared, so this set and the list below stay empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    MethodTracer.o(27783);
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    MethodTracer.i(27784);
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    MethodTracer.o(27784);
    return _autoMigrations;
  }

  @Override
  public ConversationDao getConversationDao() {
    MethodTracer.i(27785);
    // Fast path without locking once the DAO exists.
    if (conversationDao != null) {
      MethodTracer.o(27785);
      return conversationDao;
    } else {
      synchronized(this) {
        try {
          // Checked again under the lock so that concurrent first calls create only one instance.
          if(conversationDao == null) {
            conversationDao = new ConversationDao_Impl(this);
          }
        } catch (Throwable e) {
          // Closes the trace before rethrowing a constructor failure, keeping i and o paired.
          MethodTracer.o(27785);
          throw e;
        }
        MethodTracer.o(27785);
        return conversationDao;
      }
    }
  }
}
