/*
 * Stores and reads per-user key/value rows in the Room table user_kv. Each row is addressed by a
 * userId and keyNum pair and carries an int keyType and a nullable string keyValue. The
 * constructor builds the statement adapters once, and every later call shares them. Each public
 * write delegates to a helper that wraps the statement in a database transaction, and the
 * suspending methods run their work through CoroutinesRoom.execute. insertOrUpdate instead blocks
 * on the caller's thread. Reads map each cursor row to a UserKvBean by column name, and
 * getUserKvFlow re-runs its query whenever user_kv changes.
 */
package com.zalnera.common.disk.database.user.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.disk.database.user.bean.UserKvBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class UserSessionKvDao_Impl implements UserSessionKvDao {
  /**
   * Shared by every adapter and statement below, and by the begin/end transaction calls that
   * bracket each write.
   */
  private final RoomDatabase database;

  /**
   * Its SQL is INSERT OR REPLACE, so inserting a row that conflicts with an existing row replaces
   * that row instead of failing.
   */
  private final EntityInsertionAdapter<UserKvBean> insertionAdapter;

  /**
   * Pairs a plain INSERT with a plain UPDATE. The update is used only when the insert fails on a
   * unique constraint.
   */
  private final EntityUpsertionAdapter<UserKvBean> upsertionAdapter;

  /**
   * Matches rows by the userId and keyNum pair and rewrites all four columns. It is used by
   * updateEntity.
   */
  private final EntityDeletionOrUpdateAdapter<UserKvBean> updateAdapter;

  /**
   * Only the userId and keyNum pair is bound, so keyType and keyValue on the passed bean have no
   * effect on which row is deleted.
   */
  private final EntityDeletionOrUpdateAdapter<UserKvBean> deletionAdapter;

  /**
   * A single compiled DELETE that deleteUserKv acquires and releases on each call, so callers can
   * delete by raw ids without building a bean.
   */
  private final SharedSQLiteStatement deleteStatement;

  public UserSessionKvDao_Impl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<UserKvBean>(database) {
      @Override
      protected void bind(SupportSQLiteStatement statement, UserKvBean entity) {
        MethodTracer.i(50705);
        // Bind positions are 1-based and follow the column order in createQuery. For example,
        // userId 7, keyNum 3, keyType 1 and a null value bind as 7, 3, 1, NULL.
        statement.bindLong(1, entity.getUserId());
        statement.bindLong(2, entity.getKeyNum());
        statement.bindLong(3, entity.getKeyType());
        // bindString does not accept null, so a missing keyValue is bound as SQL NULL instead.
        if (entity.getKeyValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getKeyValue());
        }
        MethodTracer.o(50705);
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `user_kv` (`userId`,`keyNum`,`keyType`,`keyValue`) VALUES (?,?,?,?)";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<UserKvBean>(database) {
      @Override
      protected void bind(SupportSQLiteStatement statement, UserKvBean entity) {
        MethodTracer.i(50718);
        statement.bindLong(1, entity.getUserId());
        statement.bindLong(2, entity.getKeyNum());
        statement.bindLong(3, entity.getKeyType());
        if (entity.getKeyValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getKeyValue());
        }
        // Positions 5 and 6 fill the WHERE clause with the same key. For bean (7, 3, ...) the
        // statement sets userId 7 and keyNum 3 on the row where userId = 7 and keyNum = 3.
        statement.bindLong(5, entity.getUserId());
        statement.bindLong(6, entity.getKeyNum());
        MethodTracer.o(50718);
      }

      @Override
      protected String createQuery() {
        // OR REPLACE means that if the rewritten row conflicts with a unique constraint, SQLite
        // deletes the conflicting row rather than aborting the update.
        return "UPDATE OR REPLACE `user_kv` SET `userId` = ?,`keyNum` = ?,`keyType` = ?,`keyValue` = ? WHERE `userId` = ? AND `keyNum` = ?";
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<UserKvBean>(database) {
      @Override
      protected void bind(SupportSQLiteStatement statement, UserKvBean entity) {
        MethodTracer.i(50716);
        statement.bindLong(1, entity.getUserId());
        statement.bindLong(2, entity.getKeyNum());
        MethodTracer.o(50716);
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `user_kv` WHERE `userId` = ? AND `keyNum` = ?";
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from user_kv where userId =? and keyNum =?";
        return _query;
      }
    };
    // Upsert first runs the insert adapter below. If that throws a unique-constraint error, it
    // runs the update adapter with the same bean.
    this.upsertionAdapter = new EntityUpsertionAdapter<UserKvBean>(
        new EntityInsertionAdapter<UserKvBean>(database) {
      @Override
      protected void bind(SupportSQLiteStatement statement, UserKvBean entity) {
        MethodTracer.i(50720);
        statement.bindLong(1, entity.getUserId());
        statement.bindLong(2, entity.getKeyNum());
        statement.bindLong(3, entity.getKeyType());
        if (entity.getKeyValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getKeyValue());
        }
        MethodTracer.o(50720);
      }

      @Override
      protected String createQuery() {
        // This INSERT has no OR REPLACE, so a conflicting key throws, which is what lets the
        // upsert fall back to its UPDATE.
        return "INSERT INTO `user_kv` (`userId`,`keyNum`,`keyType`,`keyValue`) VALUES (?,?,?,?)";
      }
    },
        new EntityDeletionOrUpdateAdapter<UserKvBean>(database) {
      @Override
      protected void bind(SupportSQLiteStatement statement, UserKvBean entity) {
        MethodTracer.i(50722);
        statement.bindLong(1, entity.getUserId());
        statement.bindLong(2, entity.getKeyNum());
        statement.bindLong(3, entity.getKeyType());
        if (entity.getKeyValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getKeyValue());
        }
        statement.bindLong(5, entity.getUserId());
        statement.bindLong(6, entity.getKeyNum());
        MethodTracer.o(50722);
      }

      @Override
      protected String createQuery() {
        return "UPDATE `user_kv` SET `userId` = ?,`keyNum` = ?,`keyType` = ?,`keyValue` = ? WHERE `userId` = ? AND `keyNum` = ?";
      }
    });
  }

  /**
   * Returns the shared immutable empty list from Collections, so callers must not add to it.
   */
  public static List getEmptyList() {
    MethodTracer.i(50738);
    List list = Collections.emptyList();
    MethodTracer.o(50738);
    return list;
  }

  @Override
  @Nullable
  public Object insert(@NonNull final UserKvBean entity,
      @NonNull final Continuation $completion) {
    MethodTracer.i(50742);
    // The raw Object is either the row id or the coroutine suspension marker, as for any suspend
    // function called from Java.
    Object result = insertEntity(entity, $completion);
    MethodTracer.o(50742);
    return result;
  }

  @Override
  public void insertOrUpdate(@NonNull final UserKvBean entity) {
    MethodTracer.i(50740);
    // Runs synchronously on the calling thread, unlike the other writes, which go through
    // CoroutinesRoom.
    upsertEntity(entity);
    MethodTracer.o(50740);
  }

  @Override
  @Nullable
  public Object update(@NonNull final UserKvBean entity,
      @NonNull final Continuation $completion) {
    MethodTracer.i(50741);
    Object result = updateEntity(entity, $completion);
    MethodTracer.o(50741);
    return result;
  }

  @Override
  @Nullable
  public Object delete(@NonNull final UserKvBean entity,
      @NonNull final Continuation $completion) {
    MethodTracer.i(50739);
    Object result = deleteEntity(entity, $completion);
    MethodTracer.o(50739);
    return result;
  }

  @Nullable
  public Object deleteEntity(@NonNull final UserKvBean userKvBean,
      @NonNull final Continuation<? super Integer> frame) {
    MethodTracer.i(50731);
    // Passing true runs the callable in a transaction context: on Room's transaction dispatcher,
    // or directly if the coroutine already holds a transaction.
    Object result = CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        MethodTracer.i(50726);
        database.beginTransaction();
        try {
          // handle returns the number of rows deleted, which is 0 when no row has this userId and
          // keyNum.
          int _total = deletionAdapter.handle(userKvBean);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          // Reaching endTransaction without setTransactionSuccessful rolls the delete back, so an
          // exception from handle leaves the table unchanged.
          database.endTransaction();
          MethodTracer.o(50726);
        }
      }
    }, frame);
    MethodTracer.o(50731);
    return result;
  }

  @Nullable
  public Object insertEntity(@NonNull final UserKvBean userKvBean,
      @NonNull final Continuation<? super Long> frame) {
    MethodTracer.i(50730);
    Object result = CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        MethodTracer.i(50724);
        database.beginTransaction();
        try {
          // Returns the SQLite row id of the inserted row. Under OR REPLACE, this is the new row's
          // id even if an old row was replaced.
          long _result = insertionAdapter.insertAndReturnId(userKvBean);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          MethodTracer.o(50724);
        }
      }
    }, frame);
    MethodTracer.o(50730);
    return result;
  }

  @Override
  @Nullable
  public Object deleteUserKv(final long userId, final int keyNum,
      @NonNull final Continuation<? super Integer> continuation) {
    MethodTracer.i(50733);
    Object result = CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        MethodTracer.i(50707);
        // The statement is acquired before binding so that its arguments are set on this call's
        // instance of the shared statement.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, keyNum);
        // The outer finally releases the statement even if the transaction throws, so the shared
        // statement can be acquired again.
        try {
          database.beginTransaction();
          try {
            // executeUpdateDelete yields the count of deleted rows, boxed to match the Integer
            // result. Deleting a key that does not exist returns 0.
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteStatement.release(_stmt);
          MethodTracer.o(50707);
        }
      }
    }, continuation);
    MethodTracer.o(50733);
    return result;
  }

  @Override
  @NonNull
  public Flow getUserKvFlow(final long userId, final int keyNum) {
    MethodTracer.i(50735);
    final String _sql = "select * from user_kv where userId =? and keyNum =?";
    // The query is acquired once with 2 arguments and reused for every re-run of the flow, so it
    // is not released after each call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, keyNum);
    // Room re-invokes call whenever user_kv is invalidated. A write to any user's row therefore
    // makes this flow emit the current value for this key again.
    Flow flow = CoroutinesRoom.createFlow(database, false, new String[] {"user_kv"}, new Callable<UserKvBean>() {
      @Override
      public void finalize() {
        // The statement is released here, when the callable is finalized, because each flow
        // emission reuses it.
        MethodTracer.i(50710);
        _statement.release();
        MethodTracer.o(50710);
      }

      @Override
      @Nullable
      public UserKvBean call() throws Exception {
        MethodTracer.i(50709);
        // Passing false reads the cursor without copying it into memory first. The cursor is
        // closed in finally after each emission.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfKeyNum = CursorUtil.getColumnIndexOrThrow(_cursor, "keyNum");
          final int _cursorIndexOfKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyType");
          final int _cursorIndexOfKeyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "keyValue");
          final UserKvBean _result;
          // Only the first matching row is read, and an absent key yields null rather than an
          // exception.
          if (_cursor.moveToFirst()) {
            _result = new UserKvBean();
            _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
            _result.setKeyNum(_cursor.getInt(_cursorIndexOfKeyNum));
            _result.setKeyType(_cursor.getInt(_cursorIndexOfKeyType));
            // Checking isNull keeps a stored NULL as null instead of letting getString decide what
            // to return.
            if (_cursor.isNull(_cursorIndexOfKeyValue)) {
              _result.setKeyValue(null);
            } else {
              _result.setKeyValue(_cursor.getString(_cursorIndexOfKeyValue));
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          MethodTracer.o(50709);
        }
      }
    });
    MethodTracer.o(50735);
    return flow;
  }

  @Override
  @Nullable
  public Object getUserKv(final long userId, final int keyNum,
      @NonNull final Continuation<? super UserKvBean> continuation) {
    MethodTracer.i(50736);
    final String _sql = "select * from user_kv where userId =? and keyNum =?";
    // A one-shot query; the statement is released in the finally block below once the single read
    // finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, keyNum);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read on Room's query dispatcher rather than in a transaction. The
    // cancellation signal is handed to execute alongside the callable.
    Object result = CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<UserKvBean>() {
      @Override
      @Nullable
      public UserKvBean call() throws Exception {
        MethodTracer.i(50712);
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfKeyNum = CursorUtil.getColumnIndexOrThrow(_cursor, "keyNum");
          final int _cursorIndexOfKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyType");
          final int _cursorIndexOfKeyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "keyValue");
          final UserKvBean _result;
          if (_cursor.moveToFirst()) {
            _result = new UserKvBean();
            _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
            _result.setKeyNum(_cursor.getInt(_cursorIndexOfKeyNum));
            _result.setKeyType(_cursor.getInt(_cursorIndexOfKeyType));
            if (_cursor.isNull(_cursorIndexOfKeyValue)) {
              _result.setKeyValue(null);
            } else {
              _result.setKeyValue(_cursor.getString(_cursorIndexOfKeyValue));
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the cursor is closed, because the query is not reused after this one
          // read.
          _statement.release();
          MethodTracer.o(50712);
        }
      }
    }, continuation);
    MethodTracer.o(50736);
    return result;
  }

  public void upsertEntity(@NonNull final UserKvBean info) {
    MethodTracer.i(50734);
    // Room throws here if the calling thread is inside a suspending transaction, because this
    // blocking path cannot join such a transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Inside the transaction, a fallback from insert to update happens atomically, so no reader
      // sees the row missing in between.
      upsertionAdapter.upsert(info);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      MethodTracer.o(50734);
    }
  }

  @Nullable
  public Object updateEntity(@NonNull final UserKvBean userKvBean,
      @NonNull final Continuation<? super Integer> frame) {
    MethodTracer.i(50732);
    Object result = CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        MethodTracer.i(50728);
        database.beginTransaction();
        try {
          // handle returns the count of rows updated, which is 0 when no row has the bean's userId
          // and keyNum.
          int _total = updateAdapter.handle(userKvBean);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
          MethodTracer.o(50728);
        }
      }
    }, frame);
    MethodTracer.o(50732);
    return result;
  }

  @Override
  @Nullable
  public Object getAllUserKv(final long userId, @NonNull final Continuation<? super List<UserKvBean>> continuation) {
    MethodTracer.i(50737);
    // Matches on userId alone, so every keyNum stored for that user is returned.
    final String _sql = "select * from user_kv where userId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    Object result = CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<UserKvBean>>() {
      @Override
      @NonNull
      public List<UserKvBean> call() throws Exception {
        MethodTracer.i(50714);
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfKeyNum = CursorUtil.getColumnIndexOrThrow(_cursor, "keyNum");
          final int _cursorIndexOfKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyType");
          final int _cursorIndexOfKeyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "keyValue");
          // Sized from the cursor count so the list does not grow while rows are added.
          final List<UserKvBean> _result = new ArrayList<UserKvBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserKvBean _item;
            _item = new UserKvBean();
            _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
            _item.setKeyNum(_cursor.getInt(_cursorIndexOfKeyNum));
            _item.setKeyType(_cursor.getInt(_cursorIndexOfKeyType));
            if (_cursor.isNull(_cursorIndexOfKeyValue)) {
              _item.setKeyValue(null);
            } else {
              _item.setKeyValue(_cursor.getString(_cursorIndexOfKeyValue));
            }
            _result.add(_item);
          }
          // A user with no rows gets an empty, non-null list.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
          MethodTracer.o(50714);
        }
      }
    }, continuation);
    MethodTracer.o(50737);
    return result;
  }
}
