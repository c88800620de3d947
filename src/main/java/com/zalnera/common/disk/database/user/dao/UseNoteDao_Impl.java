/*
 * Stores and reads user_note rows through Room, where a row is matched by its sessionUid and
 * userId pair and carries a nullable noteName. The constructor builds one statement adapter per
 * kind of write, all bound to the same RoomDatabase. Each write method wraps its adapter call in a
 * transaction that commits only if setTransactionSuccessful runs before endTransaction. Insert,
 * delete and update suspend through CoroutinesRoom, while the list writes, the key-based delete
 * and the reads block the calling thread. Reads map cursor rows to new UserNoteBean objects, and
 * getUserNoteFlow re-runs its query whenever the user_note table changes.
 */
package com.zalnera.common.disk.database.user.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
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
import com.zalnera.common.disk.database.user.bean.UserNoteBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UseNoteDao_Impl implements UseNoteDao {
  // Shared by every adapter and query below; all transactions and cursors go through it.
  private final RoomDatabase __db;

  // Backs insert and insertUsers; because of OR REPLACE, a row with an existing sessionUid and
  // userId pair is replaced instead of causing a failure.
  private final EntityInsertionAdapter<UserNoteBean> __insertAdapterOfUserNoteBean;

  // Backs delete; only the entity's two key fields are bound, so noteName has no effect on which
  // row is removed.
  private final EntityDeletionOrUpdateAdapter<UserNoteBean> __deleteAdapterOfUserNoteBean;

  // Backs update; its result is the number of rows matched by the entity's key pair, 0 when no
  // such row exists.
  private final EntityDeletionOrUpdateAdapter<UserNoteBean> __updateAdapterOfUserNoteBean;

  // Backs deleteUserNote, which deletes by key values alone without needing an entity instance.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserNote;

  // Backs insertOrUpdate and updateUserNotes.
  private final EntityUpsertionAdapter<UserNoteBean> __upsertionAdapterOfUserNoteBean;

  public UseNoteDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUserNoteBean = new EntityInsertionAdapter<UserNoteBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `user_note` (`sessionUid`,`userId`,`noteName`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final UserNoteBean entity) {
        MethodTracer.i(50671);
        // Parameter indexes follow the column list in createQuery: 1 is sessionUid, 2 is userId
        // and 3 is noteName.
        statement.bindLong(1, entity.getSessionUid());
        statement.bindLong(2, entity.getUserId());
        // A null noteName is stored as SQL NULL rather than as a string.
        if (entity.getNoteName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNoteName());
        }
        MethodTracer.o(50671);
      }
    };
    this.__deleteAdapterOfUserNoteBean = new EntityDeletionOrUpdateAdapter<UserNoteBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `user_note` WHERE `sessionUid` = ? AND `userId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final UserNoteBean entity) {
        MethodTracer.i(50676);
        statement.bindLong(1, entity.getSessionUid());
        statement.bindLong(2, entity.getUserId());
        MethodTracer.o(50676);
      }
    };
    this.__updateAdapterOfUserNoteBean = new EntityDeletionOrUpdateAdapter<UserNoteBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The key columns are set to the same values they are matched on, so in practice only
        // noteName changes; for an entity with sessionUid 7 and userId 3, the WHERE clause selects
        // that row and rewrites its note.
        return "UPDATE OR REPLACE `user_note` SET `sessionUid` = ?,`userId` = ?,`noteName` = ? WHERE `sessionUid` = ? AND `userId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final UserNoteBean entity) {
        MethodTracer.i(50678);
        statement.bindLong(1, entity.getSessionUid());
        statement.bindLong(2, entity.getUserId());
        if (entity.getNoteName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNoteName());
        }
        // Indexes 4 and 5 fill the WHERE clause, so the entity's own key pair chooses the row to
        // change.
        statement.bindLong(4, entity.getSessionUid());
        statement.bindLong(5, entity.getUserId());
        MethodTracer.o(50678);
      }
    };
    this.__preparedStmtOfDeleteUserNote = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder order is userId first, then sessionUid, the reverse of the method
        // parameters; deleteUserNote binds in this order.
        final String _query = "delete from user_note where userId =? and sessionUid =?";
        return _query;
      }
    };
    // The upsert uses a plain INSERT and falls back to the UPDATE on conflict.
    this.__upsertionAdapterOfUserNoteBean = new EntityUpsertionAdapter<UserNoteBean>(new EntityInsertionAdapter<UserNoteBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Plain INSERT without OR REPLACE, so a duplicate key pair raises a constraint error
        // instead of silently replacing the row.
        return "INSERT INTO `user_note` (`sessionUid`,`userId`,`noteName`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final UserNoteBean entity) {
        MethodTracer.i(50680);
        statement.bindLong(1, entity.getSessionUid());
        statement.bindLong(2, entity.getUserId());
        if (entity.getNoteName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNoteName());
        }
        MethodTracer.o(50680);
      }
    }, new EntityDeletionOrUpdateAdapter<UserNoteBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `user_note` SET `sessionUid` = ?,`userId` = ?,`noteName` = ? WHERE `sessionUid` = ? AND `userId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final UserNoteBean entity) {
        MethodTracer.i(50682);
        statement.bindLong(1, entity.getSessionUid());
        statement.bindLong(2, entity.getUserId());
        if (entity.getNoteName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNoteName());
        }
        statement.bindLong(4, entity.getSessionUid());
        statement.bindLong(5, entity.getUserId());
        MethodTracer.o(50682);
      }
    });
  }

  @Override
  public Object insert(final UserNoteBean entity, final Continuation<? super Long> continuation) {
    MethodTracer.i(50690);
    // Passing true runs the callable as a transaction on Room's transaction executor; as with any
    // Kotlin suspend function called from Java, the returned Object is either the id or the
    // suspension marker.
    final Object _result = CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() {
        MethodTracer.i(50684);
        __db.beginTransaction();
        try {
          // Returns the SQLite row id of the written row, including when OR REPLACE displaced an
          // earlier row with the same key pair.
          final Long _id = __insertAdapterOfUserNoteBean.insertAndReturnId(entity);
          // Without this call, endTransaction in the finally block rolls the write back, which is
          // what happens when the insert throws.
          __db.setTransactionSuccessful();
          return _id;
        } finally {
          __db.endTransaction();
          MethodTracer.o(50684);
        }
      }
    }, continuation);
    MethodTracer.o(50690);
    return _result;
  }

  @Override
  public Object delete(final UserNoteBean entity, final Continuation<? super Integer> continuation) {
    MethodTracer.i(50692);
    final Object _result = CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        MethodTracer.i(50686);
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted, 0 when no row has that key pair.
          final int _count = __deleteAdapterOfUserNoteBean.handle(entity);
          __db.setTransactionSuccessful();
          return _count;
        } finally {
          __db.endTransaction();
          MethodTracer.o(50686);
        }
      }
    }, continuation);
    MethodTracer.o(50692);
    return _result;
  }

  @Override
  public Object update(final UserNoteBean entity, final Continuation<? super Integer> continuation) {
    MethodTracer.i(50693);
    final Object _result = CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        MethodTracer.i(50688);
        __db.beginTransaction();
        try {
          final int _count = __updateAdapterOfUserNoteBean.handle(entity);
          __db.setTransactionSuccessful();
          return _count;
        } finally {
          __db.endTransaction();
          MethodTracer.o(50688);
        }
      }
    }, continuation);
    MethodTracer.o(50693);
    return _result;
  }

  @Override
  public void insertUsers(final List<UserNoteBean> list) {
    MethodTracer.i(50691);
    // Fails fast if the caller is inside a suspending Room transaction, where this blocking call
    // must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure partway through rolls back
      // every row already inserted; an empty list commits without changes.
      __insertAdapterOfUserNoteBean.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      MethodTracer.o(50691);
    }
  }

  @Override
  public void insertOrUpdate(final UserNoteBean entity) {
    MethodTracer.i(50695);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The surrounding transaction makes the insert attempt and any fallback update commit
      // together.
      __upsertionAdapterOfUserNoteBean.upsert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      MethodTracer.o(50695);
    }
  }

  @Override
  public void updateUserNotes(final List<UserNoteBean> list) {
    MethodTracer.i(50696);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each bean is upserted in turn inside the single transaction, so the batch is applied whole
      // or not at all.
      __upsertionAdapterOfUserNoteBean.upsert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      MethodTracer.o(50696);
    }
  }

  @Override
  public void deleteUserNote(final long sessionUid, final long userId) {
    MethodTracer.i(50694);
    __db.assertNotSuspendingTransaction();
    // The compiled statement is shared and reused; the release in the outer finally hands it back
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserNote.acquire();
    int _argIndex = 1;
    // userId goes to index 1 and sessionUid to index 2 to match the SQL placeholder order;
    // swapping them would target a different row or none.
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, sessionUid);
    try {
      __db.beginTransaction();
      try {
        // The affected row count is ignored, so deleting a key pair that does not exist does
        // nothing and reports nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUserNote.release(_stmt);
      MethodTracer.o(50694);
    }
  }

  @Override
  public UserNoteBean getUserNote(final long sessionUid, final long userId) {
    MethodTracer.i(50698);
    final String _sql = "select * from user_note where userId =? and sessionUid =?";
    // Acquires a pooled query object sized for two arguments; the release in the finally returns
    // it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sessionUid);
    __db.assertNotSuspendingTransaction();
    // With false, the cursor is read directly rather than copied, and no cancellation signal is
    // passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking columns up by name throws if the table lacks one, instead of silently reading the
      // wrong index.
      final int _cursorIndexOfSessionUid = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionUid");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfNoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "noteName");
      final UserNoteBean _result;
      // Only the first row is read and any further rows are ignored; when no row matches, the
      // method returns null.
      if (_cursor.moveToFirst()) {
        _result = new UserNoteBean();
        final long _tmpSessionUid;
        _tmpSessionUid = _cursor.getLong(_cursorIndexOfSessionUid);
        _result.setSessionUid(_tmpSessionUid);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpNoteName;
        // The isNull check keeps a stored NULL as a null noteName.
        if (_cursor.isNull(_cursorIndexOfNoteName)) {
          _tmpNoteName = null;
        } else {
          _tmpNoteName = _cursor.getString(_cursorIndexOfNoteName);
        }
        _result.setNoteName(_tmpNoteName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      MethodTracer.o(50698);
    }
  }

  @Override
  public Flow<UserNoteBean> getUserNoteFlow(final long sessionUid, final long userId) {
    MethodTracer.i(50697);
    final String _sql = "select * from user_note where userId =? and sessionUid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sessionUid);
    // The false flag runs each query outside a transaction; Room re-runs the callable whenever
    // user_note is invalidated and emits every result, including null when the row is absent.
    final Flow<UserNoteBean> _flow = CoroutinesRoom.createFlow(__db, false, new String[] {"user_note"}, new Callable<UserNoteBean>() {
      @Override
      public UserNoteBean call() { MethodTracer.i(50675); final UserNoteBean __result = queryBean(); MethodTracer.o(50675); return __result; }

      // Reuses the same _statement for every emission, so only the cursor is closed here and the
      // statement stays open.
      public UserNoteBean queryBean() {
        MethodTracer.i(50673);
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSessionUid = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionUid");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfNoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "noteName");
          final UserNoteBean _result;
          if (_cursor.moveToFirst()) {
            _result = new UserNoteBean();
            final long _tmpSessionUid;
            _tmpSessionUid = _cursor.getLong(_cursorIndexOfSessionUid);
            _result.setSessionUid(_tmpSessionUid);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
            final String _tmpNoteName;
            if (_cursor.isNull(_cursorIndexOfNoteName)) {
              _tmpNoteName = null;
            } else {
              _tmpNoteName = _cursor.getString(_cursorIndexOfNoteName);
            }
            _result.setNoteName(_tmpNoteName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          MethodTracer.o(50673);
        }
      }

      // The shared query is released only once the flow's callable is collected.
      @Override
      protected void finalize() {
        MethodTracer.i(50674);
        _statement.release();
        MethodTracer.o(50674);
      }
    });
    MethodTracer.o(50697);
    return _flow;
  }

  @Override
  public List<UserNoteBean> getAllUserNotes(final long sessionUid) {
    MethodTracer.i(50699);
    final String _sql = "select * from user_note where sessionUid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sessionUid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionUid = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionUid");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfNoteName = CursorUtil.getColumnIndexOrThrow(_cursor, "noteName");
      // The list is presized from the row count; when no rows match, the result is an empty list,
      // never null.
      final List<UserNoteBean> _result = new ArrayList<UserNoteBean>(_cursor.getCount());
      // Starting from the position before the first row, moveToNext visits every row in query
      // order.
      while (_cursor.moveToNext()) {
        final UserNoteBean _item;
        _item = new UserNoteBean();
        final long _tmpSessionUid;
        _tmpSessionUid = _cursor.getLong(_cursorIndexOfSessionUid);
        _item.setSessionUid(_tmpSessionUid);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpNoteName;
        if (_cursor.isNull(_cursorIndexOfNoteName)) {
          _tmpNoteName = null;
        } else {
          _tmpNoteName = _cursor.getString(_cursorIndexOfNoteName);
        }
        _item.setNoteName(_tmpNoteName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      MethodTracer.o(50699);
    }
  }

  // Returns an empty list because no user_note column needs a type converter: the mapped fields
  // are two longs and a string.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    MethodTracer.i(50700);
    final List<Class<?>> _converters = Collections.emptyList();
    MethodTracer.o(50700);
    return _converters;
  }
}
