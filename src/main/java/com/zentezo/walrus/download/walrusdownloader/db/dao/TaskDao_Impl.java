/*
 * Stores, deletes and reads download task records in the SQLite table `task` through Room, mapping
 * each row to a TaskInfo with fourteen columns. Three insertion adapters share one column list and
 * one binding routine and differ only in their SQL conflict clause: replace, ignore or abort.
 * Insert and delete methods wrap their single statement in a transaction they begin and end
 * themselves, so a failure rolls the whole call back. Reads run through DBUtil.query, and rows are
 * mapped back into TaskInfo by position or by column name. MethodTracer.i and MethodTracer.o calls
 * with matching numbers bracket most method bodies.
 */
package com.zentezo.walrus.download.walrusdownloader.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.walrus.download.walrusdownloader.task.TaskInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements TaskDao over one RoomDatabase; all statements and adapters are built once in the
 * constructor and reused for the life of the instance.
 */
public final class TaskDao_Impl implements TaskDao {
    /**
     * Owns transactions for every write here and serves as the connection for the reads.
     */
    private final RoomDatabase database;
    /**
     * Writes with INSERT OR REPLACE, so a row that conflicts on a constraint is removed and the
     * new row is written in its place.
     */
    private final EntityInsertionAdapter<TaskInfo> replaceAdapter;
    /**
     * Writes with INSERT OR ABORT, so a constraint conflict makes the insert throw and the calling
     * transaction roll back.
     */
    private final EntityInsertionAdapter<TaskInfo> abortAdapter;
    /**
     * Writes with INSERT OR IGNORE, so a conflicting row is skipped without error and the stored
     * row stays as it was.
     */
    private final EntityInsertionAdapter<TaskInfo> ignoreAdapter;
    /**
     * Shared statements are compiled once and handed out by acquire; each acquire must be matched
     * by release so the statement can be reused.
     */
    private final SharedSQLiteStatement deleteByUrlStatement;
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * The adapters and statements only hold their SQL text and binding logic here; nothing touches
     * the database until a method is called.
     */
    public TaskDao_Impl(final RoomDatabase db) {
        this.database = db;
        this.replaceAdapter = new EntityInsertionAdapter<TaskInfo>(db) {
            @Override
            public String createQuery() {
                // The fourteen placeholders are filled by position in bindTask, so the column
                // order in this list and the bind indices 1 to 14 must stay in step.
                return "INSERT OR REPLACE INTO `task` (`url`,`priority`,`localPath`,`status`,`createTime`,`updateTime`,`totalSize`,`progress`,`errorCode`,`errorMsg`,`transactionId`,`downloadCost`,`bandWidthTotally`,`bandWidthCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TaskInfo value) {
                MethodTracer.i(81237);
                bindTask(statement, value);
                MethodTracer.o(81237);
            }

            // Nullable string fields (url, localPath, errorMsg, transactionId) bind SQL NULL when
            // absent, since bindString does not accept null; numeric fields are bound directly,
            // with bandWidthTotally as the only double.
            private void bindTask(SupportSQLiteStatement stmt, TaskInfo value) {
                MethodTracer.i(81236);
                if (value.getUrl() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUrl());
                }
                stmt.bindLong(2, value.getPriority());
                if (value.getLocalPath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLocalPath());
                }
                stmt.bindLong(4, value.getStatus());
                stmt.bindLong(5, value.getCreateTime());
                stmt.bindLong(6, value.getUpdateTime());
                stmt.bindLong(7, value.getTotalSize());
                stmt.bindLong(8, value.getProgress());
                stmt.bindLong(9, value.getErrorCode());
                if (value.getErrorMsg() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getErrorMsg());
                }
                if (value.getTransactionId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTransactionId());
                }
                stmt.bindLong(12, value.getDownloadCost());
                // Index 13 takes a double, matching the getDouble read of bandWidthTotally in both
                // read paths.
                stmt.bindDouble(13, value.getBandWidthTotally());
                stmt.bindLong(14, value.getBandWidthCount());
                MethodTracer.o(81236);
            }
        };
        this.ignoreAdapter = new EntityInsertionAdapter<TaskInfo>(db) {
            @Override
            public String createQuery() {
                // Identical to the replace adapter except for OR IGNORE, so both bindTask copies
                // must change together with the column list.
                return "INSERT OR IGNORE INTO `task` (`url`,`priority`,`localPath`,`status`,`createTime`,`updateTime`,`totalSize`,`progress`,`errorCode`,`errorMsg`,`transactionId`,`downloadCost`,`bandWidthTotally`,`bandWidthCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TaskInfo value) {
                MethodTracer.i(81239);
                bindTask(statement, value);
                MethodTracer.o(81239);
            }

            private void bindTask(SupportSQLiteStatement stmt, TaskInfo value) {
                MethodTracer.i(81238);
                if (value.getUrl() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUrl());
                }
                stmt.bindLong(2, value.getPriority());
                if (value.getLocalPath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLocalPath());
                }
                stmt.bindLong(4, value.getStatus());
                stmt.bindLong(5, value.getCreateTime());
                stmt.bindLong(6, value.getUpdateTime());
                stmt.bindLong(7, value.getTotalSize());
                stmt.bindLong(8, value.getProgress());
                stmt.bindLong(9, value.getErrorCode());
                if (value.getErrorMsg() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getErrorMsg());
                }
                if (value.getTransactionId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTransactionId());
                }
                stmt.bindLong(12, value.getDownloadCost());
                stmt.bindDouble(13, value.getBandWidthTotally());
                stmt.bindLong(14, value.getBandWidthCount());
                MethodTracer.o(81238);
            }
        };
        // Same column list and binding as the other two adapters; only the conflict clause
        // differs.
        this.abortAdapter = new EntityInsertionAdapter<TaskInfo>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `task` (`url`,`priority`,`localPath`,`status`,`createTime`,`updateTime`,`totalSize`,`progress`,`errorCode`,`errorMsg`,`transactionId`,`downloadCost`,`bandWidthTotally`,`bandWidthCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TaskInfo value) {
                MethodTracer.i(81350);
                bindTask(statement, value);
                MethodTracer.o(81350);
            }

            private void bindTask(SupportSQLiteStatement stmt, TaskInfo value) {
                MethodTracer.i(81349);
                if (value.getUrl() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUrl());
                }
                stmt.bindLong(2, value.getPriority());
                if (value.getLocalPath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLocalPath());
                }
                stmt.bindLong(4, value.getStatus());
                stmt.bindLong(5, value.getCreateTime());
                stmt.bindLong(6, value.getUpdateTime());
                stmt.bindLong(7, value.getTotalSize());
                stmt.bindLong(8, value.getProgress());
                stmt.bindLong(9, value.getErrorCode());
                if (value.getErrorMsg() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getErrorMsg());
                }
                if (value.getTransactionId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTransactionId());
                }
                stmt.bindLong(12, value.getDownloadCost());
                stmt.bindDouble(13, value.getBandWidthTotally());
                stmt.bindLong(14, value.getBandWidthCount());
                MethodTracer.o(81349);
            }
        };
        this.deleteByUrlStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Binding NULL here matches no row, because SQL `url = NULL` is never true, so a
                // null url deletes nothing.
                return "DELETE FROM task WHERE url = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row in the table is removed.
                return "DELETE FROM task";
            }
        };
    }

    /**
     * If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back; the
     * finally block still closes the tracer bracket.
     */
    @Override
    public void insertTaskReplace(final TaskInfo task) {
        MethodTracer.i(82164);
        // Room throws here when called from inside a suspending (coroutine) transaction, because
        // this blocking call would run on the wrong connection.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.replaceAdapter.insert(task);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            MethodTracer.o(82164);
        }
    }

    /**
     * The whole list is written inside one transaction, so it lands together or not at all; an
     * empty list starts and commits a transaction that writes nothing.
     */
    @Override
    public void insertTasksReplace(final List<? extends TaskInfo> tasks) {
        MethodTracer.i(82165);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.replaceAdapter.insert(tasks);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            MethodTracer.o(82165);
        }
    }

    /**
     * On a conflict the existing row wins and this call completes normally without writing.
     */
    @Override
    public void insertTaskIgnore(final TaskInfo task) {
        MethodTracer.i(82166);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.ignoreAdapter.insert(task);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            MethodTracer.o(82166);
        }
    }

    /**
     * Conflicting elements are dropped one by one while the others are still written; for example,
     * three tasks of which one conflicts leave two new rows.
     */
    @Override
    public void insertTasksIgnore(final List<? extends TaskInfo> tasks) {
        MethodTracer.i(82167);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.ignoreAdapter.insert(tasks);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            MethodTracer.o(82167);
        }
    }

    /**
     * A conflict throws out of insert, so the exception reaches the caller after the rollback.
     */
    @Override
    public void insertTaskAbort(final TaskInfo task) {
        MethodTracer.i(82168);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.abortAdapter.insert(task);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            MethodTracer.o(82168);
        }
    }

    /**
     * A single conflicting element aborts the batch, and endTransaction discards the rows already
     * inserted in this call, leaving the table unchanged.
     */
    @Override
    public void insertTasksAbort(final List<? extends TaskInfo> tasks) {
        MethodTracer.i(82169);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.abortAdapter.insert(tasks);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            MethodTracer.o(82169);
        }
    }

    /**
     * Returns the number of rows deleted, for example 0 when no task has that url and 0 for a null
     * url.
     */
    @Override
    public int removeTaskWithUrl(final String url) {
        MethodTracer.i(82170);
        this.database.assertNotSuspendingTransaction();
        // The parameter is bound before the transaction opens; release in the finally block
        // returns the statement even when the delete throws.
        SupportSQLiteStatement _stmt = this.deleteByUrlStatement.acquire();
        if (url == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, url);
        }
        this.database.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.deleteByUrlStatement.release(_stmt);
            MethodTracer.o(82170);
        }
    }

    /**
     * Returns how many rows were removed, which is 0 on an already empty table.
     */
    @Override
    public int removeAllTask() {
        MethodTracer.i(82171);
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
            MethodTracer.o(82171);
        }
    }

    /**
     * Returns the first row whose url equals the argument, or null when none does; a null url
     * always yields null for the same reason as removeTaskWithUrl.
     */
    @Override
    public TaskInfo queryTaskWithUrl(final String url) {
        TaskInfo _result;
        MethodTracer.i(82172);
        String _sql = "SELECT * FROM task WHERE url = ?";
        // RoomSQLiteQuery.acquire takes a pooled query sized for one argument; release in the
        // finally block returns it to the pool.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (url == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, url);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // getColumnIndexOrThrow fails fast if the table lacks a column, unlike readTask, which
            // tolerates missing columns.
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
            int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
            int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
            int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
            int _cursorIndexOfDownloadCost = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadCost");
            int _cursorIndexOfBandWidthTotally = CursorUtil.getColumnIndexOrThrow(_cursor, "bandWidthTotally");
            int _cursorIndexOfBandWidthCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bandWidthCount");
            // Only the first matching row is mapped, so any further rows with the same url are
            // ignored.
            if (_cursor.moveToFirst()) {
                // Arguments follow the TaskInfo constructor order, which is also the column order
                // of the insert SQL; only the four string columns are checked for NULL.
                _result = new TaskInfo(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl), _cursor.getInt(_cursorIndexOfPriority), _cursor.isNull(_cursorIndexOfLocalPath) ? null : _cursor.getString(_cursorIndexOfLocalPath), _cursor.getInt(_cursorIndexOfStatus), _cursor.getLong(_cursorIndexOfCreateTime), _cursor.getLong(_cursorIndexOfUpdateTime), _cursor.getLong(_cursorIndexOfTotalSize), _cursor.getInt(_cursorIndexOfProgress), _cursor.getInt(_cursorIndexOfErrorCode), _cursor.isNull(_cursorIndexOfErrorMsg) ? null : _cursor.getString(_cursorIndexOfErrorMsg), _cursor.isNull(_cursorIndexOfTransactionId) ? null : _cursor.getString(_cursorIndexOfTransactionId), _cursor.getLong(_cursorIndexOfDownloadCost), _cursor.getDouble(_cursorIndexOfBandWidthTotally), _cursor.getInt(_cursorIndexOfBandWidthCount));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
            MethodTracer.o(82172);
        }
    }

    /**
     * Runs whatever query the caller built and maps every row through readTask; no rows give an
     * empty list, never null.
     */
    @Override
    public List<TaskInfo> queryTasksWithStatus(SupportSQLiteQuery query) {
        MethodTracer.i(82173);
        this.database.assertNotSuspendingTransaction();
        // No transaction is opened for this read, and the cursor is closed in finally even if
        // mapping a row throws.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // The list is sized to the row count up front, so no resizing is needed while rows are
            // added.
            List<TaskInfo> tasks = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                tasks.add(readTask(cursor));
            }
            return tasks;
        } finally {
            cursor.close();
            MethodTracer.o(82173);
        }
    }

    /**
     * Runs the caller's query and returns the int in the first column of the first row, or 0 when
     * the query yields no rows; for example, a result with rows 7 and 9 in column 0 returns 7.
     */
    @Override
    public int updateStatus(SupportSQLiteQuery query) {
        MethodTracer.i(82174);
        this.database.assertNotSuspendingTransaction();
        int status = 0;
        // Any further rows or columns in the result are not read.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                status = cursor.getInt(0);
            }
            return status;
        } finally {
            cursor.close();
            MethodTracer.o(82174);
        }
    }

    // Columns missing from a raw query result fall back to default values.
    private TaskInfo readTask(Cursor cursor) {
        // getColumnIndex returns -1 for an absent column instead of throwing, which is what lets a
        // query that selects only some columns be mapped here.
        MethodTracer.i(82176);
        int urlIndex = cursor.getColumnIndex("url");
        int priorityIndex = cursor.getColumnIndex("priority");
        int localPathIndex = cursor.getColumnIndex("localPath");
        int statusIndex = cursor.getColumnIndex("status");
        int createTimeIndex = cursor.getColumnIndex("createTime");
        int updateTimeIndex = cursor.getColumnIndex("updateTime");
        int totalSizeIndex = cursor.getColumnIndex("totalSize");
        int progressIndex = cursor.getColumnIndex("progress");
        int errorCodeIndex = cursor.getColumnIndex("errorCode");
        int errorMsgIndex = cursor.getColumnIndex("errorMsg");
        int transactionIdIndex = cursor.getColumnIndex("transactionId");
        int downloadCostIndex = cursor.getColumnIndex("downloadCost");
        int bandWidthTotallyIndex = cursor.getColumnIndex("bandWidthTotally");
        int bandWidthCountIndex = cursor.getColumnIndex("bandWidthCount");
        // For example, a result with only url and status columns yields priority 0, localPath
        // null, bandWidthTotally 0.0 and the other numbers 0; numeric columns that are present are
        // read without an isNull check.
        TaskInfo task = new TaskInfo(
            urlIndex == -1 ? null : cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex),
            priorityIndex == -1 ? 0 : cursor.getInt(priorityIndex),
            localPathIndex == -1 ? null : cursor.isNull(localPathIndex) ? null : cursor.getString(localPathIndex),
            statusIndex == -1 ? 0 : cursor.getInt(statusIndex),
            createTimeIndex == -1 ? 0L : cursor.getLong(createTimeIndex),
            updateTimeIndex == -1 ? 0L : cursor.getLong(updateTimeIndex),
            totalSizeIndex == -1 ? 0L : cursor.getLong(totalSizeIndex),
            progressIndex == -1 ? 0 : cursor.getInt(progressIndex),
            errorCodeIndex == -1 ? 0 : cursor.getInt(errorCodeIndex),
            errorMsgIndex == -1 ? null : cursor.isNull(errorMsgIndex) ? null : cursor.getString(errorMsgIndex),
            transactionIdIndex == -1 ? null : cursor.isNull(transactionIdIndex) ? null : cursor.getString(transactionIdIndex),
            downloadCostIndex == -1 ? 0L : cursor.getLong(downloadCostIndex),
            bandWidthTotallyIndex == -1 ? 0.0D : cursor.getDouble(bandWidthTotallyIndex),
            bandWidthCountIndex == -1 ? 0 : cursor.getInt(bandWidthCountIndex)
        );
        MethodTracer.o(82176);
        return task;
    }

    /**
     * Returns Collections.emptyList(), which is immutable, so a caller that tries to add to it
     * gets UnsupportedOperationException.
     */
    public static List<Class<?>> emptyList() {
        MethodTracer.i(82175);
        List<Class<?>> list = Collections.emptyList();
        MethodTracer.o(82175);
        return list;
    }
}
