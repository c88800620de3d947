/*
 * Stores and reads chat conversations in the chat_conversation table, turning Conversation objects
 * into bound SQL parameters and cursor rows back into Conversation objects. Full-row writes go
 * through an upsertion adapter that inserts a row and, on a uniqueness conflict, updates the row
 * keyed by id and sessionId instead. Narrower writes use shared statements that change a few
 * columns for rows matched by sessionId, and usually id, each run in its own transaction. Reads
 * build their SQL per call, expanding the messageTypes list into one placeholder per element, and
 * return results directly, through a coroutine, or as Flow or LiveData that rerun when
 * chat_conversation changes. Each DAO method wraps its body in MethodTracer.i and MethodTracer.o,
 * with the o call in a finally block so it runs on both return and exception.
 */
package com.zalnera.social.disk.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.disk.database.bean.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * All fields are set once in the constructor and never reassigned: the database handle, the
 * upsertion adapter and nine shared statements. A shared statement is reused across calls, so each
 * method acquires it, binds parameters by position, runs it and releases it in a finally block so
 * the next call can acquire it again. Methods that take a list build new SQL on every call
 * instead, because the number of placeholders depends on the list size and a fixed shared
 * statement cannot hold a varying count.
 */
public final class ConversationDao_Impl implements ConversationDao {
  /**
   * Single handle behind every operation here: transactions, statement compilation, cursor queries
   * and the invalidation tracker that drives the Flow and LiveData results. The shared statements
   * and both adapters are bound to this same instance in the constructor, so all reads and writes
   * in this class share its connection and transaction state.
   */
  private final RoomDatabase database;

  /**
   * Pairs the insertion adapter and the update adapter built in the constructor. It is used by
   * updateChatConversation and updateChatConversations. An insert that breaks a uniqueness
   * constraint makes it retry the same entity through the update adapter, whose WHERE clause
   * matches id and sessionId, so an existing row keyed by that pair is overwritten rather than
   * duplicated.
   */
  private final EntityUpsertionAdapter<Conversation> upsertionAdapter;

  /**
   * Sets fromSource and derives isService and messageType in a single statement. It takes eight
   * positional parameters, and the caller binds fromSource three times and serviceType twice, so
   * the CASE comparisons can be made inside SQL without reading the row first.
   */
  private final SharedSQLiteStatement updateFromSourceStatement;

  /**
   * Replaces content for one row matched by sessionId and id. Content is the one parameter here
   * that can be bound as NULL.
   */
  private final SharedSQLiteStatement updateContentStatement;

  /**
   * Writes an absolute unreadCount for one row; it does not add to the stored value.
   */
  private final SharedSQLiteStatement updateUnreadCountStatement;

  /**
   * Writes isTopped as 1 or 0 for one row matched by sessionId and id.
   */
  private final SharedSQLiteStatement updateIsToppedStatement;

  /**
   * Resets isTopped to 0 only for rows of one session and one messageType that are topped at that
   * moment, so its row count says how many were changed.
   */
  private final SharedSQLiteStatement clearStrangerTopStatusStatement;

  /**
   * Sets unreadCount to 0 on every row of one session, whatever their messageType.
   */
  private final SharedSQLiteStatement updateAllReadStatement;

  /**
   * Deletes at most the single row matched by the sessionId and id pair.
   */
  private final SharedSQLiteStatement deleteConversationStatement;

  /**
   * Deletes the rows of one session that are not among its newest rows by time, keeping a
   * caller-chosen count.
   */
  private final SharedSQLiteStatement deleteOverMaxCountStatement;

  /**
   * Deletes every row of one session; rows of other sessions stay.
   */
  private final SharedSQLiteStatement deleteAllConversationStatement;

  /**
   * Only builds objects; nothing touches the database here. Each SharedSQLiteStatement keeps its
   * SQL in createQuery and compiles it on acquire, so a syntax error in one of these strings shows
   * up on the first call of the method that uses it, not when the DAO is created.
   */
  public ConversationDao_Impl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    // Parameters are positional and must be bound in this order: 1 new fromSource, 2 and 3 the
    // pair compared for isService, 4 and 5 the pair compared for messageType, 6 the new
    // messageType, 7 sessionId, 8 id. updateConversationFromSource is the only caller and fills
    // them in that order.
    this.updateFromSourceStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Worked case: fromSource 3, serviceType 3, messageType 5 makes both CASE tests compare 3
        // with 3, so isService becomes 1 and messageType becomes 5. With fromSource 2 and
        // serviceType 3 both tests fail, so isService becomes 0 and messageType keeps its stored
        // value. fromSource itself is written in both cases.
        return "\n"
                +"        update chat_conversation set fromSource =?, \n"
                +"         isService = case when ? = ? then 1 else 0 end,\n"
                +"         messageType = case when ? = ? then ? else messageType end\n"
                +"       where sessionId =? and id =?\n"
                +"    ";
      }
    };
    this.updateContentStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The WHERE clause lists sessionId before id, so callers bind sessionId at index 2 and the
        // conversation id at 3, which is the reverse of the Java parameter order of updateContent.
        return "update chat_conversation set content =? where sessionId =? and id =?";
      }
    };
    this.updateUnreadCountStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows are matched by the sessionId and id pair; a pair that matches nothing leaves the
        // table unchanged and the caller gets 0 back.
        final String _query = "\n"
                + "    update chat_conversation set unreadCount =? where sessionId =? and id =?\n"
                + "    ";
        return _query;
      }
    };
    this.updateIsToppedStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "    update chat_conversation set isTopped =? where sessionId =? and id =?\n"
                + "    ";
        return _query;
      }
    };
    this.clearStrangerTopStatusStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The isTopped = 1 filter means untopped rows are not counted. Example: a session with
        // three rows of this messageType, two of them topped, gives a result of 2. Rows of the
        // same session with another messageType keep their topped state.
        final String _query = "\n"
                + "        update chat_conversation set isTopped = 0\n"
                + "        where sessionId = ?\n"
                + "        and messageType = ?\n"
                + "        and isTopped = 1\n"
                + "        ";
        return _query;
      }
    };
    this.updateAllReadStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No messageType filter is applied, so this clears unread counts across the whole session.
        // Rows already at 0 still match the WHERE clause and so count toward the returned number.
        final String _query = "\n"
                + "         update chat_conversation set unreadCount = 0 where sessionId =?\n"
                + "    ";
        return _query;
      }
    };
    this.deleteConversationStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Both keys are needed; deleting by id alone could reach a row with the same id in another
        // session.
        final String _query = "\n"
                + "         delete from chat_conversation where sessionId =? and id =?\n"
                + "    ";
        return _query;
      }
    };
    this.deleteOverMaxCountStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The same sessionId goes to both placeholders so the inner SELECT ranks only that
        // session's rows. Example: times 10, 20, 30, 40 and 50 with LIMIT 3 keep 50, 40 and 30 and
        // delete two rows. Under SQLite rules LIMIT 0 gives an empty subquery, so every row of the
        // session is deleted, and a negative LIMIT means no limit, so nothing is deleted. When
        // times tie, which rows stay is left to SQLite.
        final String _query = "\n"
                + "        DELETE FROM chat_conversation \n"
                + "        WHERE sessionId = ? \n"
                + "        AND id NOT IN (\n"
                + "            SELECT id FROM chat_conversation \n"
                + "            WHERE sessionId = ? \n"
                + "            ORDER BY time DESC \n"
                + "            LIMIT ?\n"
                + "        )\n"
                + "    ";
        return _query;
      }
    };
    this.deleteAllConversationStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows are matched on sessionId alone; the count deleted is returned by
        // deleteAllConversation.
        final String _query = "\n"
                + "        DELETE FROM chat_conversation \n"
                + "        WHERE sessionId = ?\n"
                + "    ";
        return _query;
      }
    };
    // The insertion adapter handles the insert path and the update adapter the conflict path. Both
    // bind the same sixteen columns in the same order, so a column added to the table has to be
    // added to both column lists and both bind methods, with every later index moved up by one.
    this.upsertionAdapter = new EntityUpsertionAdapter<Conversation>(new EntityInsertionAdapter<Conversation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A plain INSERT with no conflict clause, so a duplicate key raises a constraint error;
        // the upsertion adapter relies on that error to switch to the update path.
        return "INSERT INTO `chat_conversation` (`id`,`sessionId`,`title`,`userId`,`portrait`,`content`,`time`,`unreadCount`,`sendState`,`messageType`,`direction`,`isTopped`,`contentId`,`isService`,`fromSource`,`isStrangerBreak`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Conversation entity) {
        // The tracer calls bracket the binding work and share one number, so the entry and exit
        // can be paired.
        MethodTracer.i(27790);
        // Positions follow the column list of the INSERT above: id 1, sessionId 2, title 3, userId
        // 4 and so on up to isStrangerBreak at 16. A mismatch would not raise an error; it would
        // write values into the wrong columns.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.sessionId);
        // title, portrait and content are the nullable text columns. A null field is bound with
        // bindNull because the platform's bindString rejects a null value.
        if (entity.title == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.title);
        }
        statement.bindLong(4, entity.userId);
        if (entity.portrait == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.portrait);
        }
        if (entity.content == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.content);
        }
        statement.bindLong(7, entity.time);
        statement.bindLong(8, entity.unreadCount);
        statement.bindLong(9, entity.sendState);
        statement.bindLong(10, entity.messageType);
        statement.bindLong(11, entity.direction);
        // Booleans are stored as 1 or 0. Readers turn any non-zero value back into true, so a 1
        // written here reads back as true.
        final int _tmp = entity.isTopped ? 1 : 0;
        statement.bindLong(12, _tmp);
        statement.bindLong(13, entity.contentId);
        final int _tmp_1 = entity.isService ? 1 : 0;
        statement.bindLong(14, _tmp_1);
        statement.bindLong(15, entity.fromSource);
        statement.bindLong(16, entity.isStrangerBreak);
        MethodTracer.o(27790);
      }
    }, new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET list also rewrites id and sessionId, but with the same values the WHERE clause
        // matched on, so the key of the row does not change. Only the row whose id and sessionId
        // both match is updated.
        return "UPDATE `chat_conversation` SET `id` = ?,`sessionId` = ?,`title` = ?,`userId` = ?,`portrait` = ?,`content` = ?,`time` = ?,`unreadCount` = ?,`sendState` = ?,`messageType` = ?,`direction` = ?,`isTopped` = ?,`contentId` = ?,`isService` = ?,`fromSource` = ?,`isStrangerBreak` = ? WHERE `id` = ? AND `sessionId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Conversation entity) {
        MethodTracer.i(27792);
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.sessionId);
        if (entity.title == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.title);
        }
        statement.bindLong(4, entity.userId);
        if (entity.portrait == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.portrait);
        }
        if (entity.content == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.content);
        }
        statement.bindLong(7, entity.time);
        statement.bindLong(8, entity.unreadCount);
        statement.bindLong(9, entity.sendState);
        statement.bindLong(10, entity.messageType);
        statement.bindLong(11, entity.direction);
        final int _tmp = entity.isTopped ? 1 : 0;
        statement.bindLong(12, _tmp);
        statement.bindLong(13, entity.contentId);
        final int _tmp_1 = entity.isService ? 1 : 0;
        statement.bindLong(14, _tmp_1);
        statement.bindLong(15, entity.fromSource);
        statement.bindLong(16, entity.isStrangerBreak);
        // Indices 17 and 18 feed the WHERE clause. Example: an entity with id 7 and sessionId 100
        // updates only the row keyed (7, 100), even if id 7 exists in other sessions.
        statement.bindLong(17, entity.id);
        statement.bindLong(18, entity.sessionId);
        MethodTracer.o(27792);
      }
    });
  }

  /**
   * Upserts one conversation in its own transaction and returns the id the upsertion adapter
   * reports. A conflicting row is updated in place rather than inserted a second time.
   */
  @Override
  public long updateChatConversation(final Conversation conversation) {
    MethodTracer.i(27831);
    // Guards against running this blocking write inside a suspending transaction, where it could
    // run on a thread that does not hold that transaction.
    this.database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // setTransactionSuccessful runs only if the upsert returned normally. If the upsert throws,
      // endTransaction in the finally block rolls back, so no partial write stays.
      final long _result = this.upsertionAdapter.upsertAndReturnId(conversation);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      MethodTracer.o(27831);
    }
  }

  /**
   * The whole list is upserted in one transaction, so one failure rolls back every element,
   * including those written before it. The result holds one id per element. An empty list commits
   * a transaction that does nothing.
   */
  @Override
  public List<Long> updateChatConversations(final List<Conversation> conversation) {
    MethodTracer.i(27830);
    this.database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final List<Long> _result = this.upsertionAdapter.upsertAndReturnIdsList(conversation);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      MethodTracer.o(27830);
    }
  }

  /**
   * Suspending delete of every conversation in one session. The Object return follows the Kotlin
   * suspend convention: it is either the Integer count or a marker that the call suspended and
   * will resume the continuation later. The true flag asks CoroutinesRoom to run the callable in a
   * transaction.
   */
  @Override
  public Object deleteAllConversation(final long sessionId, Continuation<? super Integer> $completion) {
    MethodTracer.i(27829);
    final Object _deleted = CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        MethodTracer.i(27796);
        // The shared statement is acquired on the thread that runs the callable, not on the
        // caller's thread, and is released in the outer finally whether the delete succeeds or
        // throws.
        final SupportSQLiteStatement _stmt = deleteAllConversationStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, sessionId);
        try {
          // This explicit transaction sits inside the one requested through
          // CoroutinesRoom.execute, so the delete commits only when the outer transaction also
          // ends successfully.
          database.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteAllConversationStatement.release(_stmt);
          MethodTracer.o(27796);
        }
      }
    }, $completion);
    MethodTracer.o(27829);
    return _deleted;
  }

  /**
   * Suspending trim that keeps the newest maxCount conversations of a session and returns how many
   * were deleted. Example: 120 rows with maxCount 100 deletes the 20 oldest by time and returns
   * 20. A session with maxCount rows or fewer loses nothing and returns 0.
   */
  @Override
  public Object deleteAllOverMaxCountConversation(final long sessionId, final int maxCount,
      Continuation<? super Integer> $completion) {
    MethodTracer.i(27828);
    final Object _deleted = CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        MethodTracer.i(27794);
        final SupportSQLiteStatement _stmt = deleteOverMaxCountStatement.acquire();
        int _argIndex = 1;
        // sessionId is bound twice, at 1 for the outer DELETE and at 2 for the ranking subquery.
        // Both come from the same argument, which keeps the subquery from ranking rows of another
        // session.
        _stmt.bindLong(_argIndex, sessionId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, sessionId);
        _argIndex = 3;
        // maxCount is an int widened to long for binding; see the statement's SQL for how 0 and
        // negative values behave.
        _stmt.bindLong(_argIndex, maxCount);
        try {
          database.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteOverMaxCountStatement.release(_stmt);
          MethodTracer.o(27794);
        }
      }
    }, $completion);
    MethodTracer.o(27828);
    return _deleted;
  }

  /**
   * Deletes one conversation and returns 1 if the row existed, 0 if not. The Java parameters come
   * as conversationId then sessionId, but the SQL wants sessionId first, so they are bound in
   * reverse order.
   */
  @Override
  public int deleteConversation(final long conversationId, final long sessionId) {
    MethodTracer.i(27827);
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteConversationStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, conversationId);
    try {
      database.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return _result;
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteConversationStatement.release(_stmt);
      MethodTracer.o(27827);
    }
  }

  /**
   * Sets unreadCount to 0 on every row of the session and returns the number of rows the WHERE
   * clause matched, which includes rows that were already 0.
   */
  @Override
  public int updateAllConversationRead(final long sessionId) {
    MethodTracer.i(27826);
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateAllReadStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sessionId);
    try {
      database.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return _result;
      } finally {
        database.endTransaction();
      }
    } finally {
      updateAllReadStatement.release(_stmt);
      MethodTracer.o(27826);
    }
  }

  /**
   * Untops the topped rows of one messageType in a session. The result counts only rows that were
   * topped before the call; a second call right after returns 0.
   */
  @Override
  public int clearStrangerTopStatus(final long sessionId, final int messageType) {
    MethodTracer.i(27825);
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearStrangerTopStatusStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, messageType);
    try {
      database.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return _result;
      } finally {
        database.endTransaction();
      }
    } finally {
      clearStrangerTopStatusStatement.release(_stmt);
      MethodTracer.o(27825);
    }
  }

  /**
   * Tops or untops one conversation. The boolean is stored as 1 or 0 to match the encoding the
   * upsert binders use. The returned count is 0 when no row has this id in this session.
   */
  @Override
  public int updateIsTopped(final long conversationId, final long sessionId,
      final boolean isTopping) {
    MethodTracer.i(27824);
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateIsToppedStatement.acquire();
    int _argIndex = 1;
    final int _tmp = isTopping ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, sessionId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, conversationId);
    try {
      database.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return _result;
      } finally {
        database.endTransaction();
      }
    } finally {
      updateIsToppedStatement.release(_stmt);
      MethodTracer.o(27824);
    }
  }

  /**
   * Overwrites unreadCount with the given value for one row; callers that want to add to the count
   * have to read it first. A negative value is stored as given, because nothing here checks the
   * range.
   */
  @Override
  public int updateConversationUnReadCount(final long conversationId, final long sessionId,
      final int unreadCount) {
    MethodTracer.i(27823);
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateUnreadCountStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, unreadCount);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, sessionId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, conversationId);
    try {
      database.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return _result;
      } finally {
        database.endTransaction();
      }
    } finally {
      updateUnreadCountStatement.release(_stmt);
      MethodTracer.o(27823);
    }
  }

  /**
   * Replaces the content text of one row. A null content is stored as SQL NULL, and readers map
   * that back to a null field.
   */
  @Override
  public int updateContent(final long conversationId, final long sessionId,
      final String content) {
    MethodTracer.i(27822);
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateContentStatement.acquire();
    int _argIndex = 1;
    // bindString on the platform statement rejects null, so the null case takes bindNull.
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, sessionId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, conversationId);
    try {
      database.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return _result;
      } finally {
        database.endTransaction();
      }
    } finally {
      updateContentStatement.release(_stmt);
      MethodTracer.o(27822);
    }
  }

  /**
   * Updates fromSource and, from the comparison of fromSource with serviceType, sets isService and
   * maybe messageType. Example: fromSource 4, serviceType 4, messageType 9 gives fromSource 4,
   * isService 1, messageType 9. With serviceType 5 the same call gives isService 0 and keeps the
   * row's stored messageType, so the messageType argument is then ignored.
   */
  @Override
  public int updateConversationFromSource(final long conversationId, final long sessionId,
      final int fromSource, final int serviceType, final int messageType) {
    MethodTracer.i(27821);
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateFromSourceStatement.acquire();
    int _argIndex = 1;
    // Positions 1 to 8 must line up with the CASE expressions of updateFromSourceStatement;
    // fromSource goes to 1, 2 and 4, and serviceType to 3 and 5.
    _stmt.bindLong(_argIndex, fromSource);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, fromSource);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, serviceType);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, fromSource);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, serviceType);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, messageType);
    _argIndex = 7;
    _stmt.bindLong(_argIndex, sessionId);
    _argIndex = 8;
    _stmt.bindLong(_argIndex, conversationId);
    try {
      database.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return _result;
      } finally {
        database.endTransaction();
      }
    } finally {
      updateFromSourceStatement.release(_stmt);
      MethodTracer.o(27821);
    }
  }

  /**
   * Returns a Flow that emits the session's conversations of the given message types, newest
   * first, and emits again after each change to chat_conversation. The query object is bound once
   * here and reused for every emission.
   */
  @Override
  public Flow<List<Conversation>> getAllConversationsFlow(final long sessionId,
      final List<Integer> messageTypes) {
    MethodTracer.i(27842);
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from chat_conversation where sessionId =");
    _stringBuilder.append("?");
    _stringBuilder.append(" and messageType in (");
    // messageTypes is dereferenced right away, so a null list throws before any SQL runs. Example:
    // types [1, 2, 3] give "in (?,?,?)" and four arguments, sessionId at 1 and the types at 2 to
    // 4. An empty list gives "in ()", which SQLite treats as false, so the Flow emits empty lists.
    final int _inputSize = messageTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")  ORDER BY time DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    // A null element is bound as NULL, and since a NULL in an IN list never compares equal, it
    // matches no row; the other elements still filter as usual.
    for (Integer _item : messageTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // createFlow watches the chat_conversation table and reruns the callable after each
    // invalidation. The false flag runs each query without a wrapping transaction.
    final Flow<List<Conversation>> _flow = CoroutinesRoom.createFlow(database, false, new String[] {"chat_conversation"}, new Callable<List<Conversation>>() {
      @Override
      public List<Conversation> call() {
        MethodTracer.i(27808);
        // No copy of the cursor is made and no cancellation signal is passed, so a running query
        // is not cut short by cancelling the collector.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are found by name once per run. A column renamed or dropped in the
          // schema makes getColumnIndexOrThrow throw here, so every full-row reader fails on its
          // first query rather than returning partial objects.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
          final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfIsTopped = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopped");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfIsService = CursorUtil.getColumnIndexOrThrow(_cursor, "isService");
          final int _cursorIndexOfFromSource = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSource");
          final int _cursorIndexOfIsStrangerBreak = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrangerBreak");
          // The list is pre-sized to the row count so adding rows does not grow the backing array.
          final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Conversation _item;
            _item = new Conversation();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
            // Nullable text columns map SQL NULL to a Java null; non-null text is read as is.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.userId = _cursor.getLong(_cursorIndexOfUserId);
            if (_cursor.isNull(_cursorIndexOfPortrait)) {
              _item.portrait = null;
            } else {
              _item.portrait = _cursor.getString(_cursorIndexOfPortrait);
            }
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.content = null;
            } else {
              _item.content = _cursor.getString(_cursorIndexOfContent);
            }
            _item.time = _cursor.getInt(_cursorIndexOfTime);
            _item.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            _item.sendState = _cursor.getInt(_cursorIndexOfSendState);
            _item.messageType = _cursor.getInt(_cursorIndexOfMessageType);
            _item.direction = _cursor.getInt(_cursorIndexOfDirection);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTopped);
            // Any non-zero stored value reads as true, matching the 1 or 0 the writers store.
            _item.isTopped = _tmp != 0;
            _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsService);
            _item.isService = _tmp_1 != 0;
            _item.fromSource = _cursor.getInt(_cursorIndexOfFromSource);
            _item.isStrangerBreak = _cursor.getInt(_cursorIndexOfIsStrangerBreak);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          MethodTracer.o(27808);
        }
      }

      // The query object has to outlive each emission because the Flow reruns it, so it goes back
      // to the pool only when this callable is finalized, not after each query.
      @Override
      protected void finalize() {
        MethodTracer.i(27809);
        _statement.release();
        MethodTracer.o(27809);
      }
    });
    MethodTracer.o(27842);
    return _flow;
  }

  /**
   * Counts every conversation in a session on the calling thread. COUNT(*) always returns one row,
   * so the else branch that gives 0 is only reached if the cursor comes back empty.
   */
  @Override
  public int getTotalCount(final long sessionId) {
    MethodTracer.i(27834);
    final String _sql = "SELECT COUNT(*) FROM chat_conversation where sessionId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    // The check runs after binding but before any database access, so a misuse throws without
    // touching the database.
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      MethodTracer.o(27834);
    }
  }

  /**
   * Sums unreadCount over one session and one messageType on the calling thread. When no row
   * matches, SUM gives NULL and the result is whatever Cursor.getInt returns for NULL, since this
   * method does not check isNull, unlike the Flow variant.
   */
  @Override
  public int getUnreadCountForStranger(final long sessionId, final int messageType) {
    MethodTracer.i(27839);
    final String _sql = "\n        SELECT SUM(unreadCount) FROM chat_conversation \n        WHERE sessionId = ?\n        AND messageType = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, messageType);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      MethodTracer.o(27839);
    }
  }

  /**
   * Emits the total unreadCount of the session across the given message types, recomputed after
   * each change to chat_conversation. Example: rows with counts 2, 0 and 5 in the listed types
   * emit 7.
   */
  @Override
  public Flow<Integer> getUnreadCountByMessageTypesFlow(final long sessionId,
      final List<Integer> messageTypes) {
    MethodTracer.i(27837);
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT SUM(unreadCount) FROM chat_conversation ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE sessionId = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND messageType IN (");
    // Placeholder expansion works as in getAllConversationsFlow; an empty list matches no rows,
    // and the sum then comes back as NULL.
    final int _inputSize = messageTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    for (Integer _item : messageTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Flow<Integer> _flow = CoroutinesRoom.createFlow(database, false, new String[] {"chat_conversation"}, new Callable<Integer>() {
      @Override
      public Integer call() {
        MethodTracer.i(27801);
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // SUM over no matching rows is NULL, so the Flow emits null rather than 0 in that
            // case; collectors must handle a null value.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          MethodTracer.o(27801);
        }
      }

      // As with the other Flows, the bound query is released only when the callable is finalized,
      // because each invalidation reuses it.
      @Override
      protected void finalize() {
        MethodTracer.i(27802);
        _statement.release();
        MethodTracer.o(27802);
      }
    });
    MethodTracer.o(27837);
    return _flow;
  }

  /**
   * Suspending sum of unreadCount for the session, limited to the given message types and to rows
   * whose isStrangerBreak is exactly 0. The Object return is the Integer result or a suspension
   * marker; the Integer is null when no row matches, because SUM of nothing is NULL.
   */
  @Override
  public Object getUnreadCountExcludeOrder(final long sessionId, final List<Integer> messageTypes,
      Continuation<? super Integer> $completion) {
    MethodTracer.i(27838);
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT SUM(unreadCount) FROM chat_conversation ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE sessionId = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND isStrangerBreak = 0");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND messageType IN (");
    final int _inputSize = messageTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    for (Integer _item : messageTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The signal is handed to CoroutinesRoom.execute along with the callable; the query inside is
    // still started with a null signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    final Object _count = CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() {
        MethodTracer.i(27804);
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the Flow variants, this query runs once, so the pooled query object is released
          // in the callable's own finally.
          _statement.release();
          MethodTracer.o(27804);
        }
      }
    }, $completion);
    MethodTracer.o(27838);
    return _count;
  }

  /**
   * Blocking variant of the message-type unread sum. It reads column 0 with getInt and does not
   * check for NULL, so it returns a plain int where the Flow variant can emit null.
   */
  @Override
  public int getUnreadCountByMessageTypes(final long sessionId,
      final List<Integer> messageTypes) {
    MethodTracer.i(27836);
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT SUM(unreadCount) FROM chat_conversation ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE sessionId = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND messageType IN (");
    final int _inputSize = messageTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    for (Integer _item : messageTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      MethodTracer.o(27836);
    }
  }

  /**
   * Runs DefaultImpls.clearUnReadCountByMessageTypes with this DAO as the receiver, so the DAO
   * calls it makes reach the methods of this class, and wraps them in one transaction; either all
   * its writes commit or an exception rolls them all back.
   */
  @Override
  public void clearUnReadCountByMessageTypes(final long sessionId,
      final List<Integer> messageTypes) {
    MethodTracer.i(27819);
    database.beginTransaction();
    try {
      DefaultImpls.clearUnReadCountByMessageTypes(this, sessionId, messageTypes);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      MethodTracer.o(27819);
    }
  }

  /**
   * Sets unreadCount to 0 for the session's rows whose messageType is in the list, and returns the
   * count of matched rows. Example: types [3, 4] give "IN (?,?)" with sessionId at 1, 3 at index 2
   * and 4 at index 3.
   */
  @Override
  public int clearUnReadCountBYMessageType(final long sessionId,
      final List<Integer> messageTypes) {
    MethodTracer.i(27850);
    this.database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("         update chat_conversation set unreadCount = 0 where sessionId =");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("         and messageType IN (");
    final int _inputSize = messageTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // The SQL length varies with the list, so a fresh statement is compiled on each call instead
    // of a shared one; it is not returned to any pool afterwards.
    final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    for (Integer _item : messageTypes) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement is fully bound before the transaction starts, so a binding error leaves no
    // open transaction behind.
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      MethodTracer.o(27850);
    }
  }

  /**
   * Transaction wrapper around DefaultImpls.updateTrendConversationRead, called with this DAO;
   * every write made through it commits together or not at all.
   */
  @Override
  public void updateTrendConversationRead(final long sessionId, final long targetId,
      final int messageType) {
    MethodTracer.i(27820);
    database.beginTransaction();
    try {
      DefaultImpls.updateTrendConversationRead(this, sessionId, targetId, messageType);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      MethodTracer.o(27820);
    }
  }

  /**
   * Transaction wrapper around DefaultImpls.updateAllAsRead for this DAO, so its writes commit or
   * roll back as one unit.
   */
  @Override
  public void updateAllAsRead() {
    MethodTracer.i(27818);
    database.beginTransaction();
    try {
      DefaultImpls.updateAllAsRead(this);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      MethodTracer.o(27818);
    }
  }

  /**
   * Transaction wrapper around DefaultImpls.updateConversationMessageType, passing the session,
   * target and type through unchanged.
   */
  @Override
  public void updateConversationMessageType(final long sessionId, final long targetId,
      final int msgType) {
    MethodTracer.i(27817);
    database.beginTransaction();
    try {
      DefaultImpls.updateConversationMessageType(this, sessionId, targetId, msgType);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      MethodTracer.o(27817);
    }
  }

  /**
   * Emits the single newest conversation of the session within the given message types, and emits
   * again after each change to chat_conversation. An empty match emits null, so collectors see
   * null when the last matching row is deleted.
   */
  @Override
  public Flow<Conversation> getFirstConversationFlow(final long sessionId,
      final List<Integer> messageTypes) {
    MethodTracer.i(27848);
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from chat_conversation where sessionId =");
    _stringBuilder.append("?");
    _stringBuilder.append(" and messageType in (");
    final int _inputSize = messageTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // limit 1 after ORDER BY time DESC keeps the newest row; when two rows share the newest time,
    // SQLite chooses which one comes back.
    _stringBuilder.append(")  ORDER BY time DESC limit 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    for (Integer _item : messageTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The callable rebuilds a new Conversation on every emission, so collectors never share an
    // instance across emissions.
    final Flow<Conversation> _flow = CoroutinesRoom.createFlow(database, false, new String[] {"chat_conversation"}, new Callable<Conversation>() {
      @Override
      public Conversation call() {
        MethodTracer.i(27814);
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
          final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfIsTopped = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopped");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfIsService = CursorUtil.getColumnIndexOrThrow(_cursor, "isService");
          final int _cursorIndexOfFromSource = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSource");
          final int _cursorIndexOfIsStrangerBreak = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrangerBreak");
          final Conversation _result;
          if (_cursor.moveToFirst()) {
            _result = new Conversation();
            _result.id = _cursor.getLong(_cursorIndexOfId);
            _result.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _result.title = null;
            } else {
              _result.title = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.userId = _cursor.getLong(_cursorIndexOfUserId);
            if (_cursor.isNull(_cursorIndexOfPortrait)) {
              _result.portrait = null;
            } else {
              _result.portrait = _cursor.getString(_cursorIndexOfPortrait);
            }
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _result.content = null;
            } else {
              _result.content = _cursor.getString(_cursorIndexOfContent);
            }
            _result.time = _cursor.getInt(_cursorIndexOfTime);
            _result.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            _result.sendState = _cursor.getInt(_cursorIndexOfSendState);
            _result.messageType = _cursor.getInt(_cursorIndexOfMessageType);
            _result.direction = _cursor.getInt(_cursorIndexOfDirection);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTopped);
            _result.isTopped = _tmp != 0;
            _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsService);
            _result.isService = _tmp_1 != 0;
            _result.fromSource = _cursor.getInt(_cursorIndexOfFromSource);
            _result.isStrangerBreak = _cursor.getInt(_cursorIndexOfIsStrangerBreak);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          MethodTracer.o(27814);
        }
      }

      @Override
      protected void finalize() {
        MethodTracer.i(27815);
        _statement.release();
        MethodTracer.o(27815);
      }
    });
    MethodTracer.o(27848);
    return _flow;
  }

  /**
   * Blocking read of all conversations in the session with the given message types, newest first.
   * It returns an empty list, never null, when nothing matches. The query object is released in
   * the finally block after one use.
   */
  @Override
  public List<Conversation> getAllConversations(final long sessionId,
      final List<Integer> messageTypes) {
    MethodTracer.i(27840);
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from chat_conversation where sessionId =");
    _stringBuilder.append("?");
    _stringBuilder.append(" and messageType in (");
    final int _inputSize = messageTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")  ORDER BY time DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    for (Integer _item : messageTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The query runs on the calling thread, so callers must keep it off the main thread.
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfIsTopped = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopped");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfIsService = CursorUtil.getColumnIndexOrThrow(_cursor, "isService");
      final int _cursorIndexOfFromSource = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSource");
      final int _cursorIndexOfIsStrangerBreak = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrangerBreak");
      final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Conversation _item_1;
        _item_1 = new Conversation();
        _item_1.id = _cursor.getLong(_cursorIndexOfId);
        _item_1.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item_1.title = null;
        } else {
          _item_1.title = _cursor.getString(_cursorIndexOfTitle);
        }
        _item_1.userId = _cursor.getLong(_cursorIndexOfUserId);
        if (_cursor.isNull(_cursorIndexOfPortrait)) {
          _item_1.portrait = null;
        } else {
          _item_1.portrait = _cursor.getString(_cursorIndexOfPortrait);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item_1.content = null;
        } else {
          _item_1.content = _cursor.getString(_cursorIndexOfContent);
        }
        _item_1.time = _cursor.getInt(_cursorIndexOfTime);
        _item_1.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        _item_1.sendState = _cursor.getInt(_cursorIndexOfSendState);
        _item_1.messageType = _cursor.getInt(_cursorIndexOfMessageType);
        _item_1.direction = _cursor.getInt(_cursorIndexOfDirection);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTopped);
        _item_1.isTopped = _tmp != 0;
        _item_1.contentId = _cursor.getLong(_cursorIndexOfContentId);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsService);
        _item_1.isService = _tmp_1 != 0;
        _item_1.fromSource = _cursor.getInt(_cursorIndexOfFromSource);
        _item_1.isStrangerBreak = _cursor.getInt(_cursorIndexOfIsStrangerBreak);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      MethodTracer.o(27840);
    }
  }

  // This DAO does not depend on any type converters.
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList returns a shared immutable list, so callers cannot add to the result.
    MethodTracer.i(27851);
    final List<Class<?>> _converters = Collections.emptyList();
    MethodTracer.o(27851);
    return _converters;
  }

  /**
   * LiveData form of getAllConversationsFlow with the same SQL and binding. The invalidation
   * tracker reruns the callable when chat_conversation changes, and it stops doing so while the
   * LiveData has no active observers.
   */
  @Override
  public LiveData<List<Conversation>> getAllConversationsLiveData(final long sessionId,
      final List<Integer> messageTypes) {
    MethodTracer.i(27843);
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from chat_conversation where sessionId =");
    _stringBuilder.append("?");
    _stringBuilder.append(" and messageType in (");
    final int _inputSize = messageTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")  ORDER BY time DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    for (Integer _item : messageTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The false flag means each recomputation runs outside a transaction. The bound statement is
    // shared by every recomputation and released only in finalize.
    final LiveData<List<Conversation>> _liveData = database.getInvalidationTracker().createLiveData(new String[] {"chat_conversation"}, false, new Callable<List<Conversation>>() {
      @Override
      public List<Conversation> call() {
        MethodTracer.i(27811);
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
          final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfIsTopped = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopped");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfIsService = CursorUtil.getColumnIndexOrThrow(_cursor, "isService");
          final int _cursorIndexOfFromSource = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSource");
          final int _cursorIndexOfIsStrangerBreak = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrangerBreak");
          final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Conversation _item_1;
            _item_1 = new Conversation();
            _item_1.id = _cursor.getLong(_cursorIndexOfId);
            _item_1.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item_1.title = null;
            } else {
              _item_1.title = _cursor.getString(_cursorIndexOfTitle);
            }
            _item_1.userId = _cursor.getLong(_cursorIndexOfUserId);
            if (_cursor.isNull(_cursorIndexOfPortrait)) {
              _item_1.portrait = null;
            } else {
              _item_1.portrait = _cursor.getString(_cursorIndexOfPortrait);
            }
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item_1.content = null;
            } else {
              _item_1.content = _cursor.getString(_cursorIndexOfContent);
            }
            _item_1.time = _cursor.getInt(_cursorIndexOfTime);
            _item_1.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            _item_1.sendState = _cursor.getInt(_cursorIndexOfSendState);
            _item_1.messageType = _cursor.getInt(_cursorIndexOfMessageType);
            _item_1.direction = _cursor.getInt(_cursorIndexOfDirection);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTopped);
            _item_1.isTopped = _tmp != 0;
            _item_1.contentId = _cursor.getLong(_cursorIndexOfContentId);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsService);
            _item_1.isService = _tmp_1 != 0;
            _item_1.fromSource = _cursor.getInt(_cursorIndexOfFromSource);
            _item_1.isStrangerBreak = _cursor.getInt(_cursorIndexOfIsStrangerBreak);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          MethodTracer.o(27811);
        }
      }

      @Override
      protected void finalize() {
        MethodTracer.i(27812);
        _statement.release();
        MethodTracer.o(27812);
      }
    });
    MethodTracer.o(27843);
    return _liveData;
  }

  /**
   * Returns at most limit conversations, newest first. The LIMIT placeholder comes after the type
   * list, so the argument count is the list size plus two.
   */
  @Override
  public List<Conversation> getAllConversationsByLimited(final long sessionId,
      final List<Integer> messageTypes, final int limit) {
    MethodTracer.i(27844);
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from chat_conversation where sessionId =");
    _stringBuilder.append("?");
    _stringBuilder.append(" and messageType in (");
    final int _inputSize = messageTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")  ORDER BY time DESC limit ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    for (Integer _item : messageTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The index of the limit is set from the list size, not from the loop counter. Example: three
    // types put sessionId at 1, types at 2 to 4 and limit at 5. Under SQLite rules a negative
    // limit returns every match and 0 returns none.
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, limit);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfIsTopped = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopped");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfIsService = CursorUtil.getColumnIndexOrThrow(_cursor, "isService");
      final int _cursorIndexOfFromSource = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSource");
      final int _cursorIndexOfIsStrangerBreak = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrangerBreak");
      final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Conversation _item_1;
        _item_1 = new Conversation();
        _item_1.id = _cursor.getLong(_cursorIndexOfId);
        _item_1.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item_1.title = null;
        } else {
          _item_1.title = _cursor.getString(_cursorIndexOfTitle);
        }
        _item_1.userId = _cursor.getLong(_cursorIndexOfUserId);
        if (_cursor.isNull(_cursorIndexOfPortrait)) {
          _item_1.portrait = null;
        } else {
          _item_1.portrait = _cursor.getString(_cursorIndexOfPortrait);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item_1.content = null;
        } else {
          _item_1.content = _cursor.getString(_cursorIndexOfContent);
        }
        _item_1.time = _cursor.getInt(_cursorIndexOfTime);
        _item_1.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        _item_1.sendState = _cursor.getInt(_cursorIndexOfSendState);
        _item_1.messageType = _cursor.getInt(_cursorIndexOfMessageType);
        _item_1.direction = _cursor.getInt(_cursorIndexOfDirection);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTopped);
        _item_1.isTopped = _tmp != 0;
        _item_1.contentId = _cursor.getLong(_cursorIndexOfContentId);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsService);
        _item_1.isService = _tmp_1 != 0;
        _item_1.fromSource = _cursor.getInt(_cursorIndexOfFromSource);
        _item_1.isStrangerBreak = _cursor.getInt(_cursorIndexOfIsStrangerBreak);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      MethodTracer.o(27844);
    }
  }

  /**
   * Page read: ORDER BY time DESC, then skip offset rows and take limit. Example: limit 20 and
   * offset 40 return the 41st to 60th newest conversations. Rows inserted between calls shift the
   * pages, so a row can show up on two pages or on none.
   */
  @Override
  public List<Conversation> getAllConversationsByLimitedWithOffset(final long sessionId,
      final List<Integer> messageTypes, final int limit, final int offset) {
    MethodTracer.i(27845);
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from chat_conversation where sessionId =");
    _stringBuilder.append("?");
    _stringBuilder.append(" and messageType in (");
    final int _inputSize = messageTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")  ORDER BY time DESC limit ");
    _stringBuilder.append("?");
    _stringBuilder.append(" offset ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    for (Integer _item : messageTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, limit);
    // With two types, sessionId is 1, types are 2 and 3, limit is 4 and offset is 5, giving the
    // total of 3 plus the list size.
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, offset);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfIsTopped = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopped");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfIsService = CursorUtil.getColumnIndexOrThrow(_cursor, "isService");
      final int _cursorIndexOfFromSource = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSource");
      final int _cursorIndexOfIsStrangerBreak = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrangerBreak");
      final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Conversation _item_1;
        _item_1 = new Conversation();
        _item_1.id = _cursor.getLong(_cursorIndexOfId);
        _item_1.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item_1.title = null;
        } else {
          _item_1.title = _cursor.getString(_cursorIndexOfTitle);
        }
        _item_1.userId = _cursor.getLong(_cursorIndexOfUserId);
        if (_cursor.isNull(_cursorIndexOfPortrait)) {
          _item_1.portrait = null;
        } else {
          _item_1.portrait = _cursor.getString(_cursorIndexOfPortrait);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item_1.content = null;
        } else {
          _item_1.content = _cursor.getString(_cursorIndexOfContent);
        }
        _item_1.time = _cursor.getInt(_cursorIndexOfTime);
        _item_1.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        _item_1.sendState = _cursor.getInt(_cursorIndexOfSendState);
        _item_1.messageType = _cursor.getInt(_cursorIndexOfMessageType);
        _item_1.direction = _cursor.getInt(_cursorIndexOfDirection);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTopped);
        _item_1.isTopped = _tmp != 0;
        _item_1.contentId = _cursor.getLong(_cursorIndexOfContentId);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsService);
        _item_1.isService = _tmp_1 != 0;
        _item_1.fromSource = _cursor.getInt(_cursorIndexOfFromSource);
        _item_1.isStrangerBreak = _cursor.getInt(_cursorIndexOfIsStrangerBreak);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      MethodTracer.o(27845);
    }
  }

  /**
   * Like getAllConversations, with an extra test that isStrangerBreak equals the given boolean
   * encoded as 1 or 0. Rows holding any other integer in that column match neither true nor false.
   */
  @Override
  public List<Conversation> getAllConversationsExcludeOrder(final long sessionId,
      final List<Integer> messageTypes, final boolean isStrangerBreak) {
    MethodTracer.i(27846);
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from chat_conversation where sessionId =");
    _stringBuilder.append("?");
    _stringBuilder.append(" and messageType in (");
    final int _inputSize = messageTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND isStrangerBreak = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY time DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    for (Integer _item : messageTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 2 + _inputSize;
    // The boolean is bound after the type list, at index 2 plus the list size, matching the
    // placeholder that follows the IN list.
    final int _tmp = isStrangerBreak ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfIsTopped = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopped");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfIsService = CursorUtil.getColumnIndexOrThrow(_cursor, "isService");
      final int _cursorIndexOfFromSource = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSource");
      final int _cursorIndexOfIsStrangerBreak = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrangerBreak");
      final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Conversation _item_1;
        _item_1 = new Conversation();
        _item_1.id = _cursor.getLong(_cursorIndexOfId);
        _item_1.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item_1.title = null;
        } else {
          _item_1.title = _cursor.getString(_cursorIndexOfTitle);
        }
        _item_1.userId = _cursor.getLong(_cursorIndexOfUserId);
        if (_cursor.isNull(_cursorIndexOfPortrait)) {
          _item_1.portrait = null;
        } else {
          _item_1.portrait = _cursor.getString(_cursorIndexOfPortrait);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item_1.content = null;
        } else {
          _item_1.content = _cursor.getString(_cursorIndexOfContent);
        }
        _item_1.time = _cursor.getInt(_cursorIndexOfTime);
        _item_1.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        _item_1.sendState = _cursor.getInt(_cursorIndexOfSendState);
        _item_1.messageType = _cursor.getInt(_cursorIndexOfMessageType);
        _item_1.direction = _cursor.getInt(_cursorIndexOfDirection);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTopped);
        _item_1.isTopped = _tmp_1 != 0;
        _item_1.contentId = _cursor.getLong(_cursorIndexOfContentId);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsService);
        _item_1.isService = _tmp_2 != 0;
        _item_1.fromSource = _cursor.getInt(_cursorIndexOfFromSource);
        _item_1.isStrangerBreak = _cursor.getInt(_cursorIndexOfIsStrangerBreak);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      MethodTracer.o(27846);
    }
  }

  /**
   * Suspending form of getAllConversations. The Object return is either the list or a suspension
   * marker, and the list is empty, not null, when nothing matches.
   */
  @Override
  public Object getAllConversationsForSuspend(final long sessionId,
      final List<Integer> messageTypes, Continuation<? super List<Conversation>> $completion) {
    MethodTracer.i(27841);
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from chat_conversation where sessionId =");
    _stringBuilder.append("?");
    _stringBuilder.append(" and messageType in (");
    final int _inputSize = messageTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")  ORDER BY time DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    for (Integer _item : messageTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    final Object _conversations = CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Conversation>>() {
      @Override
      public List<Conversation> call() {
        MethodTracer.i(27806);
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
          final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfIsTopped = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopped");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
          final int _cursorIndexOfIsService = CursorUtil.getColumnIndexOrThrow(_cursor, "isService");
          final int _cursorIndexOfFromSource = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSource");
          final int _cursorIndexOfIsStrangerBreak = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrangerBreak");
          final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Conversation _item;
            _item = new Conversation();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.userId = _cursor.getLong(_cursorIndexOfUserId);
            if (_cursor.isNull(_cursorIndexOfPortrait)) {
              _item.portrait = null;
            } else {
              _item.portrait = _cursor.getString(_cursorIndexOfPortrait);
            }
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.content = null;
            } else {
              _item.content = _cursor.getString(_cursorIndexOfContent);
            }
            _item.time = _cursor.getInt(_cursorIndexOfTime);
            _item.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            _item.sendState = _cursor.getInt(_cursorIndexOfSendState);
            _item.messageType = _cursor.getInt(_cursorIndexOfMessageType);
            _item.direction = _cursor.getInt(_cursorIndexOfDirection);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTopped);
            _item.isTopped = _tmp != 0;
            _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsService);
            _item.isService = _tmp_1 != 0;
            _item.fromSource = _cursor.getInt(_cursorIndexOfFromSource);
            _item.isStrangerBreak = _cursor.getInt(_cursorIndexOfIsStrangerBreak);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs once, so the pooled query object is released right after the cursor is
          // closed.
          _statement.release();
          MethodTracer.o(27806);
        }
      }
    }, $completion);
    MethodTracer.o(27841);
    return _conversations;
  }

  /**
   * Blocking read of the newest conversation in the session within the given message types; null
   * when none match.
   */
  @Override
  public Conversation getFirstConversation(final long sessionId, final List<Integer> messageTypes) {
    MethodTracer.i(27847);
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from chat_conversation where sessionId =");
    _stringBuilder.append("?");
    _stringBuilder.append(" and messageType in (");
    final int _inputSize = messageTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")  ORDER BY time DESC limit 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    for (Integer _item : messageTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfIsTopped = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopped");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfIsService = CursorUtil.getColumnIndexOrThrow(_cursor, "isService");
      final int _cursorIndexOfFromSource = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSource");
      final int _cursorIndexOfIsStrangerBreak = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrangerBreak");
      final Conversation _result;
      if (_cursor.moveToFirst()) {
        _result = new Conversation();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.userId = _cursor.getLong(_cursorIndexOfUserId);
        if (_cursor.isNull(_cursorIndexOfPortrait)) {
          _result.portrait = null;
        } else {
          _result.portrait = _cursor.getString(_cursorIndexOfPortrait);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.content = null;
        } else {
          _result.content = _cursor.getString(_cursorIndexOfContent);
        }
        _result.time = _cursor.getInt(_cursorIndexOfTime);
        _result.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        _result.sendState = _cursor.getInt(_cursorIndexOfSendState);
        _result.messageType = _cursor.getInt(_cursorIndexOfMessageType);
        _result.direction = _cursor.getInt(_cursorIndexOfDirection);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTopped);
        _result.isTopped = _tmp != 0;
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsService);
        _result.isService = _tmp_1 != 0;
        _result.fromSource = _cursor.getInt(_cursorIndexOfFromSource);
        _result.isStrangerBreak = _cursor.getInt(_cursorIndexOfIsStrangerBreak);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      MethodTracer.o(27847);
    }
  }

  /**
   * Newest conversation of the session within the given types whose isStrangerBreak equals the
   * boolean given as 1 or 0; null when none match.
   */
  @Override
  public Conversation getFirstConversationExcludeOrder(final long sessionId,
      final List<Integer> messageTypes, final boolean isStrangerBreak) {
    MethodTracer.i(27849);
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from chat_conversation where sessionId =");
    _stringBuilder.append("?");
    _stringBuilder.append(" and messageType in (");
    final int _inputSize = messageTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND isStrangerBreak = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY time DESC limit 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    for (Integer _item : messageTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 2 + _inputSize;
    // Encoded the same way the writers store booleans, so true matches rows stored with 1.
    final int _tmp = isStrangerBreak ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfIsTopped = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopped");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfIsService = CursorUtil.getColumnIndexOrThrow(_cursor, "isService");
      final int _cursorIndexOfFromSource = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSource");
      final int _cursorIndexOfIsStrangerBreak = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrangerBreak");
      final Conversation _result;
      if (_cursor.moveToFirst()) {
        _result = new Conversation();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.userId = _cursor.getLong(_cursorIndexOfUserId);
        if (_cursor.isNull(_cursorIndexOfPortrait)) {
          _result.portrait = null;
        } else {
          _result.portrait = _cursor.getString(_cursorIndexOfPortrait);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.content = null;
        } else {
          _result.content = _cursor.getString(_cursorIndexOfContent);
        }
        _result.time = _cursor.getInt(_cursorIndexOfTime);
        _result.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        _result.sendState = _cursor.getInt(_cursorIndexOfSendState);
        _result.messageType = _cursor.getInt(_cursorIndexOfMessageType);
        _result.direction = _cursor.getInt(_cursorIndexOfDirection);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTopped);
        _result.isTopped = _tmp_1 != 0;
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsService);
        _result.isService = _tmp_2 != 0;
        _result.fromSource = _cursor.getInt(_cursorIndexOfFromSource);
        _result.isStrangerBreak = _cursor.getInt(_cursorIndexOfIsStrangerBreak);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      MethodTracer.o(27849);
    }
  }

  /**
   * Emits the number of conversations in the session and emits again after each change to
   * chat_conversation, including changes to other sessions, since the whole table is watched.
   */
  @Override
  public Flow<Integer> getConversationCountFlow(final long sessionId) {
    MethodTracer.i(27835);
    final String _sql = "SELECT COUNT(*) FROM chat_conversation where sessionId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    final Flow<Integer> _flow = CoroutinesRoom.createFlow(database, false, new String[] {"chat_conversation"}, new Callable<Integer>() {
      @Override
      public Integer call() {
        MethodTracer.i(27798);
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // COUNT(*) always yields a number, so the null branch is not reached by this query;
            // the Flow emits 0 for an empty session.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          MethodTracer.o(27798);
        }
      }

      @Override
      protected void finalize() {
        MethodTracer.i(27799);
        _statement.release();
        MethodTracer.o(27799);
      }
    });
    MethodTracer.o(27835);
    return _flow;
  }

  /**
   * Looks up one conversation by the sessionId and id pair on the calling thread; null when no row
   * has that pair. limit 1 stops the scan at the first match.
   */
  @Override
  public Conversation getConversation(final long conversationId, final long sessionId) {
    MethodTracer.i(27832);
    final String _sql = "select * from chat_conversation where sessionId =? and id =? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, conversationId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfIsTopped = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopped");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfIsService = CursorUtil.getColumnIndexOrThrow(_cursor, "isService");
      final int _cursorIndexOfFromSource = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSource");
      final int _cursorIndexOfIsStrangerBreak = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrangerBreak");
      final Conversation _result;
      if (_cursor.moveToFirst()) {
        _result = new Conversation();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.userId = _cursor.getLong(_cursorIndexOfUserId);
        if (_cursor.isNull(_cursorIndexOfPortrait)) {
          _result.portrait = null;
        } else {
          _result.portrait = _cursor.getString(_cursorIndexOfPortrait);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.content = null;
        } else {
          _result.content = _cursor.getString(_cursorIndexOfContent);
        }
        _result.time = _cursor.getInt(_cursorIndexOfTime);
        _result.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        _result.sendState = _cursor.getInt(_cursorIndexOfSendState);
        _result.messageType = _cursor.getInt(_cursorIndexOfMessageType);
        _result.direction = _cursor.getInt(_cursorIndexOfDirection);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTopped);
        _result.isTopped = _tmp != 0;
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsService);
        _result.isService = _tmp_1 != 0;
        _result.fromSource = _cursor.getInt(_cursorIndexOfFromSource);
        _result.isStrangerBreak = _cursor.getInt(_cursorIndexOfIsStrangerBreak);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      MethodTracer.o(27832);
    }
  }

  /**
   * Same lookup as getConversation, but only returns the row if its isService is 0. A row with
   * isService 1 gives null here, just as a missing row does.
   */
  @Override
  public Conversation getConversationAndIsService(final long conversationId, final long sessionId) {
    MethodTracer.i(27833);
    final String _sql = "select * from chat_conversation where sessionId =? and id =? and isService = 0 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, conversationId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfSendState = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfIsTopped = CursorUtil.getColumnIndexOrThrow(_cursor, "isTopped");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
      final int _cursorIndexOfIsService = CursorUtil.getColumnIndexOrThrow(_cursor, "isService");
      final int _cursorIndexOfFromSource = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSource");
      final int _cursorIndexOfIsStrangerBreak = CursorUtil.getColumnIndexOrThrow(_cursor, "isStrangerBreak");
      final Conversation _result;
      if (_cursor.moveToFirst()) {
        _result = new Conversation();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.sessionId = _cursor.getLong(_cursorIndexOfSessionId);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.userId = _cursor.getLong(_cursorIndexOfUserId);
        if (_cursor.isNull(_cursorIndexOfPortrait)) {
          _result.portrait = null;
        } else {
          _result.portrait = _cursor.getString(_cursorIndexOfPortrait);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.content = null;
        } else {
          _result.content = _cursor.getString(_cursorIndexOfContent);
        }
        _result.time = _cursor.getInt(_cursorIndexOfTime);
        _result.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        _result.sendState = _cursor.getInt(_cursorIndexOfSendState);
        _result.messageType = _cursor.getInt(_cursorIndexOfMessageType);
        _result.direction = _cursor.getInt(_cursorIndexOfDirection);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTopped);
        _result.isTopped = _tmp != 0;
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsService);
        _result.isService = _tmp_1 != 0;
        _result.fromSource = _cursor.getInt(_cursorIndexOfFromSource);
        _result.isStrangerBreak = _cursor.getInt(_cursorIndexOfIsStrangerBreak);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      MethodTracer.o(27833);
    }
  }
}
