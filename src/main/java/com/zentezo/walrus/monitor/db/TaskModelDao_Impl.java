/*
 * Reads and writes TaskModel rows in the monitorTaskModel table through Room. Inserts go through
 * one of three adapters, which share the same column binding and differ only in their conflict
 * clause. Deletes reuse two shared compiled statements, and getAll maps every row back into a
 * TaskModel. Each write runs inside its own transaction. The effectType column is stored as the
 * enum constant's name through a pair of switch converters. The eventTimes map is stored as JSON
 * through HashMapTypeConverter, so the writing and reading code must stay symmetric.
 */
package com.zentezo.walrus.monitor.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentezo.walrus.bridge.WalrusAnimType;
import com.zentezo.walrus.monitor.bean.TaskModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Warnings are suppressed because the adapters and the converter list use raw types, and bind
 * casts Object to TaskModel.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskModelDao_Impl implements TaskModelDao {
  private final RoomDatabase __db;

  // Adapter for INSERT OR REPLACE: a row conflicting on a unique key is replaced by the new one.
  private final EntityInsertionAdapter __replaceAdapter;

  // The single converter instance is used by all three adapters (toJson) and by getAll (fromJson).
  private final HashMapTypeConverter __hashMapTypeConverter = new HashMapTypeConverter();

  // Adapter for INSERT OR IGNORE: a conflicting row is skipped without error and the existing row
  // is kept.
  private final EntityInsertionAdapter __ignoreAdapter;

  // Adapter for INSERT OR ABORT: a conflict makes the insert throw, which leaves insertTaskAbort's
  // transaction unmarked so it rolls back.
  private final EntityInsertionAdapter __abortAdapter;

  // Shared statement for deleting one task by id, acquired and released per call in remove.
  private final SharedSQLiteStatement __deleteByIdStatement;

  private final SharedSQLiteStatement __deleteAllStatement;

  public TaskModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__replaceAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the placeholder indexes 1 to 8 that bindValues uses. Adding or
        // reordering a column means changing both places in every adapter.
        return "INSERT OR REPLACE INTO `monitorTaskModel` (`monitorTaskId`,`effectId`,`event`,`state`,`effectType`,`reasonCode`,`message`,`eventTimes`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Binds each field to its placeholder, using NULL for a null field. For example, a TaskModel
      // with a null message binds NULL at index 7.
      public void bindValues(SupportSQLiteStatement stmt, final TaskModel value) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(69992);
        if (value.getMonitorTaskId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMonitorTaskId());
        }
        if (value.getEffectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEffectId());
        }
        if (value.getEvent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEvent());
        }
        if (value.getState() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getState());
        }
        if (value.getEffectType() == null) {
          stmt.bindNull(5);
        } else {
          final String _tmp;
          // A non-null effectType is stored as its constant name, for example TYPE_SVGA becomes
          // the text "TYPE_SVGA". getAll reverses this with __WalrusAnimType_stringToEnum.
          _tmp = __WalrusAnimType_enumToString(value.getEffectType());
          stmt.bindString(5, _tmp);
        }
        if (value.getReasonCode() == null) {
          stmt.bindNull(6);
        } else {
          // The Integer reasonCode is widened to long for binding. getAll reads it back with
          // getInt.
          stmt.bindLong(6, value.getReasonCode());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMessage());
        }
        final String _tmp_1;
        // eventTimes is passed to the converter without a null check. The converter's result
        // decides whether NULL or the JSON text is bound.
        _tmp_1 = __hashMapTypeConverter.toJson(value.getEventTimes());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(69992);
      }

      // Room calls bind with an Object. Passing anything but a TaskModel fails at this cast with
      // ClassCastException.
      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(69993);
        bindValues(stmt, (TaskModel) value);
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(69993);
      }
    };
    this.__ignoreAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `monitorTaskModel` (`monitorTaskId`,`effectId`,`event`,`state`,`effectType`,`reasonCode`,`message`,`eventTimes`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Binding identical to the replace adapter; only the conflict clause in createQuery differs.
      public void bindValues(SupportSQLiteStatement stmt, final TaskModel value) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(70191);
        if (value.getMonitorTaskId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMonitorTaskId());
        }
        if (value.getEffectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEffectId());
        }
        if (value.getEvent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEvent());
        }
        if (value.getState() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getState());
        }
        if (value.getEffectType() == null) {
          stmt.bindNull(5);
        } else {
          final String _tmp;
          _tmp = __WalrusAnimType_enumToString(value.getEffectType());
          stmt.bindString(5, _tmp);
        }
        if (value.getReasonCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getReasonCode());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMessage());
        }
        final String _tmp_1;
        _tmp_1 = __hashMapTypeConverter.toJson(value.getEventTimes());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(70191);
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(70192);
        bindValues(stmt, (TaskModel) value);
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(70192);
      }
    };
    this.__abortAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `monitorTaskModel` (`monitorTaskId`,`effectId`,`event`,`state`,`effectType`,`reasonCode`,`message`,`eventTimes`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Binding identical to the replace adapter; only the conflict clause in createQuery differs.
      public void bindValues(SupportSQLiteStatement stmt, final TaskModel value) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(70339);
        if (value.getMonitorTaskId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMonitorTaskId());
        }
        if (value.getEffectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEffectId());
        }
        if (value.getEvent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEvent());
        }
        if (value.getState() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getState());
        }
        if (value.getEffectType() == null) {
          stmt.bindNull(5);
        } else {
          final String _tmp;
          _tmp = __WalrusAnimType_enumToString(value.getEffectType());
          stmt.bindString(5, _tmp);
        }
        if (value.getReasonCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getReasonCode());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMessage());
        }
        final String _tmp_1;
        _tmp_1 = __hashMapTypeConverter.toJson(value.getEventTimes());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(70339);
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(70340);
        bindValues(stmt, (TaskModel) value);
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(70340);
      }
    };
    // SharedSQLiteStatement keeps one compiled statement for reuse, so acquire must always be
    // matched by release.
    this.__deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM monitorTaskModel WHERE monitorTaskId = ?";
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM monitorTaskModel";
      }
    };
  }

  // Maps each listed constant to its own name. The null check comes first because a switch on a
  // null enum throws NullPointerException. A constant not listed here reaches default and throws
  // IllegalArgumentException, so this switch and stringToEnum must list the same names.
  private String __WalrusAnimType_enumToString(WalrusAnimType _value) {
    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(71130);
    if (_value == null) {
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71130);
      return null;
    }
    switch (_value) {
      case TYPE_VAP:
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71130);
      return "TYPE_VAP";
      case TYPE_SVGA:
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71130);
      return "TYPE_SVGA";
      case TYPE_WEB:
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71130);
      return "TYPE_WEB";
      case TYPE_PAG:
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71130);
      return "TYPE_PAG";
      case TYPE_PAINT:
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71130);
      return "TYPE_PAINT";
      case TYPE_AVATAR_EFFECT:
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71130);
      return "TYPE_AVATAR_EFFECT";
      case TYPE_TREASURE:
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71130);
      return "TYPE_TREASURE";
      case TYPE_IMAGE:
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71130);
      return "TYPE_IMAGE";
      default:
      // The exception is created before the tracer's exit call so that o(71130) still runs on this
      // path before the throw.
      final IllegalArgumentException __exception = new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71130);
      throw __exception;
    }
  }

  // Inverse of __WalrusAnimType_enumToString. Matching is exact and case-sensitive: "TYPE_PAG"
  // gives TYPE_PAG, while "type_pag" or any other stored text throws IllegalArgumentException and
  // aborts the read in getAll.
  private WalrusAnimType __WalrusAnimType_stringToEnum(String _value) {
    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(71131);
    if (_value == null) {
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71131);
      return null;
    }
    switch (_value) {
      case "TYPE_VAP":
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71131);
      return WalrusAnimType.TYPE_VAP;
      case "TYPE_SVGA":
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71131);
      return WalrusAnimType.TYPE_SVGA;
      case "TYPE_WEB":
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71131);
      return WalrusAnimType.TYPE_WEB;
      case "TYPE_PAG":
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71131);
      return WalrusAnimType.TYPE_PAG;
      case "TYPE_PAINT":
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71131);
      return WalrusAnimType.TYPE_PAINT;
      case "TYPE_AVATAR_EFFECT":
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71131);
      return WalrusAnimType.TYPE_AVATAR_EFFECT;
      case "TYPE_TREASURE":
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71131);
      return WalrusAnimType.TYPE_TREASURE;
      case "TYPE_IMAGE":
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71131);
      return WalrusAnimType.TYPE_IMAGE;
      default:
      final IllegalArgumentException __exception = new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71131);
      throw __exception;
    }
  }

  // Returns an empty list because this class creates its HashMapTypeConverter itself rather than
  // needing one supplied.
  public static List getRequiredConverters() {
    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(71129);
    final List _converters = Collections.EMPTY_LIST;
    com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71129);
    return _converters;
  }

  // Every write method follows the same order: check for a suspending transaction, begin, write,
  // mark success, then end in finally. If the insert throws, setTransactionSuccessful is skipped,
  // so endTransaction rolls the change back and the exception propagates.
  @Override
  public void insertTaskReplace(TaskModel item) {
    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(71122);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __replaceAdapter.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71122);
    }
  }

  // A conflicting row is silently kept, so this returns normally even when nothing was written.
  @Override
  public void insertTaskIgnore(TaskModel item) {
    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(71124);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __ignoreAdapter.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71124);
    }
  }

  // On a key conflict the abort clause throws, the transaction ends unmarked and the caller
  // receives the exception.
  @Override
  public void insertTaskAbort(TaskModel item) {
    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(71125);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __abortAdapter.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71125);
    }
  }

  // Returns the number of rows deleted. A null id is bound as NULL, and "monitorTaskId = NULL"
  // matches no row in SQL, so it deletes nothing and returns 0.
  @Override
  public int remove(final String id) {
    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(71126);
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteByIdStatement.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The statement is acquired and bound before the transaction begins. It is released only after
    // endTransaction in the finally block, so it is returned to the pool even when the delete
    // throws.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __deleteByIdStatement.release(_stmt);
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71126);
    }
  }

  // Deletes every row and returns how many were removed, for example 5 for a table of five tasks
  // and 0 for an empty one.
  @Override
  public int removeAllTask() {
    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(71127);
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __deleteAllStatement.release(_stmt);
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71127);
    }
  }

  @Override
  public List<TaskModel> getAll() {
    com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(71128);
    final String _sql = "SELECT * FROM monitorTaskModel";
    // The query takes no arguments, hence the argument count of 0. The query object is released in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop. A missing column throws at this
      // point instead of during row mapping.
      final int _cursorIndexOfMonitorTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorTaskId");
      final int _cursorIndexOfEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "effectId");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfEffectType = CursorUtil.getColumnIndexOrThrow(_cursor, "effectType");
      final int _cursorIndexOfReasonCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reasonCode");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfEventTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTimes");
      // The list is sized to the cursor's row count so it does not grow while rows are added.
      final List<TaskModel> _result = new ArrayList<TaskModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskModel _item;
        final String _tmpMonitorTaskId;
        if (_cursor.isNull(_cursorIndexOfMonitorTaskId)) {
          _tmpMonitorTaskId = null;
        } else {
          _tmpMonitorTaskId = _cursor.getString(_cursorIndexOfMonitorTaskId);
        }
        final String _tmpEffectId;
        if (_cursor.isNull(_cursorIndexOfEffectId)) {
          _tmpEffectId = null;
        } else {
          _tmpEffectId = _cursor.getString(_cursorIndexOfEffectId);
        }
        final String _tmpEvent;
        if (_cursor.isNull(_cursorIndexOfEvent)) {
          _tmpEvent = null;
        } else {
          _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final WalrusAnimType _tmpEffectType;
        final String _tmp;
        // Unlike the other columns, effectType has no isNull check. Whatever getString yields goes
        // straight to the converter, which returns null for null and throws for unknown text.
        _tmp = _cursor.getString(_cursorIndexOfEffectType);
        _tmpEffectType = __WalrusAnimType_stringToEnum(_tmp);
        final Integer _tmpReasonCode;
        if (_cursor.isNull(_cursorIndexOfReasonCode)) {
          _tmpReasonCode = null;
        } else {
          _tmpReasonCode = _cursor.getInt(_cursorIndexOfReasonCode);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpEventTimes;
        if (_cursor.isNull(_cursorIndexOfEventTimes)) {
          _tmpEventTimes = null;
        } else {
          _tmpEventTimes = _cursor.getString(_cursorIndexOfEventTimes);
        }
        final ConcurrentHashMap _tmpEventTimes_1;
        // The JSON text, or null when the column is NULL, is turned back into a ConcurrentHashMap
        // by the same converter the adapters used to write it.
        _tmpEventTimes_1 = __hashMapTypeConverter.fromJson(_tmpEventTimes);
        // Constructor arguments follow the table's column order, which must match TaskModel's
        // constructor parameter order.
        _item = new TaskModel(_tmpMonitorTaskId,_tmpEffectId,_tmpEvent,_tmpState,_tmpEffectType,_tmpReasonCode,_tmpMessage,_tmpEventTimes_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a row fails to convert, for example
      // on an unknown effectType.
      _cursor.close();
      _statement.release();
      com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(71128);
    }
  }
}
