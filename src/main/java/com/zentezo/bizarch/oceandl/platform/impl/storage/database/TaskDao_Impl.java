/*
 * Maps rows of the download_tasks table to TaskInfo objects and back, implementing TaskDao on top
 * of the Room runtime. Whole-row writes go through two adapters built in the constructor: an
 * INSERT OR REPLACE adapter, and an UPDATE OR ABORT adapter keyed on id. Both bind the same 28
 * columns in the same positional order. Partial writes for progress, status, timestamps and
 * deletes reuse shared precompiled statements. Each such method acquires its statement, binds
 * every placeholder, executes inside a transaction and releases the statement in a finally block.
 * Reads take a pooled query, resolve every column index by name, copy each row into a new
 * TaskInfo, and then close the cursor and release the query on every exit path.
 */
package com.zentezo.bizarch.oceandl.platform.impl.storage.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Final implementation of TaskDao that holds one RoomDatabase plus one adapter or shared statement
 * per write shape. It keeps no cache of rows, so every read method queries the database again and
 * builds new TaskInfo objects. Callers never receive an instance that another call has already
 * returned.
 */
@SuppressWarnings(value = {"unchecked", "deprecation"})
public final class TaskDao_Impl implements TaskDao {
	// The single database that every statement, transaction and query in this class runs against.
	// The adapters and shared statements are created against this same instance in the
	// constructor, so the transactions opened by the DAO methods cover the statements those
	// helpers execute.
	private final RoomDatabase __db;

	// Writes a full TaskInfo row with INSERT OR REPLACE. If the new row conflicts with an existing
	// one on a unique or primary key, SQLite deletes the old row and inserts the new one instead
	// of failing. Only insertTask uses this adapter.
	private final EntityInsertionAdapter<TaskInfo> __insertionAdapterOfTaskInfo;

	// Writes every column of a TaskInfo over the existing row whose id matches. Only updateTask
	// uses it. When no row has that id, nothing changes and no row is created, unlike the insert
	// adapter.
	private final EntityDeletionOrUpdateAdapter<TaskInfo> __updateAdapterOfTaskInfo;

	// Shared statement behind updateProgress. It touches only downloaded_size and updated_at for
	// one id.
	private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

	// Shared statement behind updateStatus. It changes status and updated_at and leaves every
	// timestamp column except updated_at alone.
	private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

	// Shared statement behind updateStatusWithStartedAt. It writes status, updated_at and
	// started_at in a single row update.
	private final SharedSQLiteStatement __preparedStmtOfUpdateStatusWithStartedAt;

	// Shared statement behind updateCompletedAt. It writes status, updated_at and completed_at
	// together.
	private final SharedSQLiteStatement __preparedStmtOfUpdateCompletedAt;

	// Shared statement behind updateFailedAt. It writes status, updated_at, failed_at and
	// error_code in one update.
	private final SharedSQLiteStatement __preparedStmtOfUpdateFailedAt;

	// Shared statement behind deleteTask. It removes the rows whose id equals the bound value.
	private final SharedSQLiteStatement __preparedStmtOfDeleteTask;

	// Shared statement behind deleteAllTasks. It has no placeholders and clears the whole table.
	private final SharedSQLiteStatement __preparedStmtOfDeleteAllTasks;

	// Creates every adapter and shared statement against the given database. The SQL text is only
	// supplied through createQuery overrides, which the Room base classes call when they compile a
	// statement on first acquire. Constructing the DAO therefore runs no SQL.
	public TaskDao_Impl(
			@NonNull final RoomDatabase __db) {
		this.__db = __db;
		// The insert SQL names all 28 columns explicitly, and bind must fill placeholders 1 to 28
		// in exactly that order. Adding, removing or reordering a column means editing this column
		// list, the placeholder count, the bind indices, the update adapter, the shared statements
		// that touch the column and every read method together.
		this.__insertionAdapterOfTaskInfo = new EntityInsertionAdapter<TaskInfo>(__db) {
			@Override
			@NonNull
			public String createQuery() {
				// With OR REPLACE, re-inserting an existing id produces a row that carries only
				// the values of the passed TaskInfo, including its created_at. Nothing from the
				// old row is merged into the new one.
				return "INSERT OR REPLACE INTO `download_tasks` (`id`,`url`,`file_name`,`file_extension`,`file_path`,`file_dir`,`status`,`priority`,`total_size`,`downloaded_size`,`progress`,`speed`,`allows_cellular`,`error_code`,`error_message`,`created_at`,`updated_at`,`supports_resume`,`etag`,`headers`,`enable_background`,`need_diff_url_param`,`task_retry_count`,`task_reconnect_interval`,`task_timeout`,`started_at`,`completed_at`,`failed_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			// The adapter calls this for each insert with the statement it acquired. Each nullable
			// getter is tested before binding and stored as SQL NULL when absent. The long and
			// double binders take primitives, so a null Integer, Double or Long would throw while
			// unboxing if it were passed straight through.
			@Override
			public void bind(@NonNull final SupportSQLiteStatement stmt,
					final TaskInfo value) {
				// This i call and the o call with the same number at the end of bind bracket the
				// body of bind. Every other method in the class pairs the two calls the same way,
				// each with its own number.
				MethodTracer.i(78753);
				// Placeholder 1 is id, and a null id is stored here as NULL. In the update
				// adapter, by contrast, a null id also leaves the WHERE clause matching no row.
				if (value.getId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getId());
				}
				if (value.getUrl() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getUrl());
				}
				if (value.getFile_name() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getFile_name());
				}
				if (value.getFile_extension() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getFile_extension());
				}
				if (value.getFile_path() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, value.getFile_path());
				}
				if (value.getFile_dir() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.getFile_dir());
				}
				// The columns from status through speed come from primitive getters and are bound
				// without null checks. They are therefore never written as NULL by this adapter.
				// The int status and priority values are widened to the long binder.
				stmt.bindLong(7, value.getStatus());
				stmt.bindLong(8, value.getPriority());
				stmt.bindLong(9, value.getTotal_size());
				stmt.bindLong(10, value.getDownloaded_size());
				// progress is the only REAL among these values and is bound with bindDouble. It is
				// stored exactly as the TaskInfo holds it. Nothing here derives it from
				// downloaded_size and total_size.
				stmt.bindDouble(11, value.getProgress());
				stmt.bindLong(12, value.getSpeed());
				// SQLite has no boolean type, so allows_cellular is written as 1 for true and 0
				// for false. Every read method turns it back into a boolean with a != 0 test.
				final int _tmp = value.getAllows_cellular() ? 1 : 0;
				stmt.bindLong(13, _tmp);
				// error_code is a boxed Integer. The null test must come first, because handing a
				// null Integer to bindLong would unbox it and throw NullPointerException before
				// any SQL runs.
				if (value.getError_code() == null) {
					stmt.bindNull(14);
				} else {
					stmt.bindLong(14, value.getError_code());
				}
				if (value.getError_message() == null) {
					stmt.bindNull(15);
				} else {
					stmt.bindString(15, value.getError_message());
				}
				// created_at and updated_at come from primitive long getters, so this adapter
				// never writes them as NULL. Zero is stored as an ordinary value.
				stmt.bindLong(16, value.getCreated_at());
				stmt.bindLong(17, value.getUpdated_at());
				// supports_resume is an int, not a boolean, and is stored as the raw integer. A
				// value such as 2 is written as 2 and read back as 2, unlike allows_cellular,
				// which is reduced to 0 or 1.
				stmt.bindLong(18, value.getSupports_resume());
				if (value.getEtag() == null) {
					stmt.bindNull(19);
				} else {
					stmt.bindString(19, value.getEtag());
				}
				// headers is stored as a single TEXT value. Any structure inside the string is
				// built and parsed outside this class. Here it is bound or read back unchanged.
				if (value.getHeaders() == null) {
					stmt.bindNull(20);
				} else {
					stmt.bindString(20, value.getHeaders());
				}
				// enable_background and need_diff_url_param follow the same raw-int rule as
				// supports_resume. The readers return exactly the integer stored here.
				stmt.bindLong(21, value.getEnable_background());
				stmt.bindLong(22, value.getNeed_diff_url_param());
				// The three task_* settings are optional boxed values. Storing NULL when they are
				// absent lets every reader return null instead of a zero, so an unset retry count
				// stays distinguishable from a retry count of 0.
				if (value.getTask_retry_count() == null) {
					stmt.bindNull(23);
				} else {
					stmt.bindLong(23, value.getTask_retry_count());
				}
				// The reconnect interval and the timeout are Doubles bound as REAL. A fractional
				// value such as 1.5 survives the round trip and is read back as 1.5.
				if (value.getTask_reconnect_interval() == null) {
					stmt.bindNull(24);
				} else {
					stmt.bindDouble(24, value.getTask_reconnect_interval());
				}
				if (value.getTask_timeout() == null) {
					stmt.bindNull(25);
				} else {
					stmt.bindDouble(25, value.getTask_timeout());
				}
				// started_at, completed_at and failed_at are nullable Longs, so a newly inserted
				// task may carry all three as NULL. Apart from full-row writes, each one is set
				// only by its own shared update statement.
				if (value.getStarted_at() == null) {
					stmt.bindNull(26);
				} else {
					stmt.bindLong(26, value.getStarted_at());
				}
				if (value.getCompleted_at() == null) {
					stmt.bindNull(27);
				} else {
					stmt.bindLong(27, value.getCompleted_at());
				}
				if (value.getFailed_at() == null) {
					stmt.bindNull(28);
				} else {
					stmt.bindLong(28, value.getFailed_at());
				}
				MethodTracer.o(78753);
			}
		};
		// The update adapter writes the same 28 columns as the insert adapter and then needs a
		// 29th placeholder for the WHERE id. Its bind fills one more slot than the insert bind
		// does.
		this.__updateAdapterOfTaskInfo = new EntityDeletionOrUpdateAdapter<TaskInfo>(__db) {
			@Override
			@NonNull
			public String createQuery() {
				// OR ABORT makes a constraint violation abort this statement with an exception.
				// updateTask then skips setTransactionSuccessful, so its transaction is rolled
				// back. SET `id` = ? rewrites the key with the value that also selects the row.
				return "UPDATE OR ABORT `download_tasks` SET `id` = ?,`url` = ?,`file_name` = ?,`file_extension` = ?,`file_path` = ?,`file_dir` = ?,`status` = ?,`priority` = ?,`total_size` = ?,`downloaded_size` = ?,`progress` = ?,`speed` = ?,`allows_cellular` = ?,`error_code` = ?,`error_message` = ?,`created_at` = ?,`updated_at` = ?,`supports_resume` = ?,`etag` = ?,`headers` = ?,`enable_background` = ?,`need_diff_url_param` = ?,`task_retry_count` = ?,`task_reconnect_interval` = ?,`task_timeout` = ?,`started_at` = ?,`completed_at` = ?,`failed_at` = ? WHERE `id` = ?";
			}

			// Fills placeholders 1 to 28 in the same order as the insert bind, then binds the id a
			// second time at 29 for the WHERE clause. Both id bindings read getId, so a normal
			// update leaves the row's key unchanged.
			@Override
			public void bind(@NonNull final SupportSQLiteStatement stmt,
					final TaskInfo value) {
				MethodTracer.i(78768);
				if (value.getId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getId());
				}
				if (value.getUrl() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getUrl());
				}
				if (value.getFile_name() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getFile_name());
				}
				if (value.getFile_extension() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getFile_extension());
				}
				if (value.getFile_path() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, value.getFile_path());
				}
				if (value.getFile_dir() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.getFile_dir());
				}
				stmt.bindLong(7, value.getStatus());
				stmt.bindLong(8, value.getPriority());
				stmt.bindLong(9, value.getTotal_size());
				stmt.bindLong(10, value.getDownloaded_size());
				stmt.bindDouble(11, value.getProgress());
				stmt.bindLong(12, value.getSpeed());
				final int _tmp = value.getAllows_cellular() ? 1 : 0;
				stmt.bindLong(13, _tmp);
				if (value.getError_code() == null) {
					stmt.bindNull(14);
				} else {
					stmt.bindLong(14, value.getError_code());
				}
				if (value.getError_message() == null) {
					stmt.bindNull(15);
				} else {
					stmt.bindString(15, value.getError_message());
				}
				stmt.bindLong(16, value.getCreated_at());
				stmt.bindLong(17, value.getUpdated_at());
				stmt.bindLong(18, value.getSupports_resume());
				if (value.getEtag() == null) {
					stmt.bindNull(19);
				} else {
					stmt.bindString(19, value.getEtag());
				}
				if (value.getHeaders() == null) {
					stmt.bindNull(20);
				} else {
					stmt.bindString(20, value.getHeaders());
				}
				stmt.bindLong(21, value.getEnable_background());
				stmt.bindLong(22, value.getNeed_diff_url_param());
				if (value.getTask_retry_count() == null) {
					stmt.bindNull(23);
				} else {
					stmt.bindLong(23, value.getTask_retry_count());
				}
				if (value.getTask_reconnect_interval() == null) {
					stmt.bindNull(24);
				} else {
					stmt.bindDouble(24, value.getTask_reconnect_interval());
				}
				if (value.getTask_timeout() == null) {
					stmt.bindNull(25);
				} else {
					stmt.bindDouble(25, value.getTask_timeout());
				}
				if (value.getStarted_at() == null) {
					stmt.bindNull(26);
				} else {
					stmt.bindLong(26, value.getStarted_at());
				}
				if (value.getCompleted_at() == null) {
					stmt.bindNull(27);
				} else {
					stmt.bindLong(27, value.getCompleted_at());
				}
				if (value.getFailed_at() == null) {
					stmt.bindNull(28);
				} else {
					stmt.bindLong(28, value.getFailed_at());
				}
				// Placeholder 29 picks the row to overwrite. If getId is null the condition
				// becomes id = NULL, which SQL never evaluates as true. No row is touched and no
				// error is raised.
				if (value.getId() == null) {
					stmt.bindNull(29);
				} else {
					stmt.bindString(29, value.getId());
				}
				MethodTracer.o(78768);
			}
		};
		// Shared statements are compiled once and reused. acquire hands out the cached statement
		// while no other caller holds it and builds a fresh one otherwise, so each method below
		// releases its statement in a finally block to free the cached one.
		this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
			@Override
			@NonNull
			public String createQuery() {
				// Only downloaded_size and updated_at change here. The progress, speed and status
				// columns keep whatever was last written by insertTask, updateTask or the status
				// statements.
				final String _query = "UPDATE download_tasks SET downloaded_size = ?,  updated_at = ? WHERE id = ?";
				return _query;
			}
		};
		// Changes status and updated_at only. started_at, completed_at and failed_at keep their
		// previous values, so switching status here does not clear an earlier completion or
		// failure time.
		this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
			@Override
			@NonNull
			public String createQuery() {
				final String _query = "UPDATE download_tasks SET status = ?, updated_at = ? WHERE id = ?";
				return _query;
			}
		};
		// Same as the plain status statement plus started_at. The status change and its start time
		// reach the row in one write instead of two.
		this.__preparedStmtOfUpdateStatusWithStartedAt = new SharedSQLiteStatement(__db) {
			@Override
			@NonNull
			public String createQuery() {
				final String _query = "UPDATE download_tasks SET status = ?, updated_at = ?, started_at = ? WHERE id = ?";
				return _query;
			}
		};
		// The status value is a placeholder filled by the caller, not a constant in the SQL.
		// Setting completed_at therefore does not by itself make a row match the status filter
		// used by getCompletedTasks.
		this.__preparedStmtOfUpdateCompletedAt = new SharedSQLiteStatement(__db) {
			@Override
			@NonNull
			public String createQuery() {
				final String _query = "UPDATE download_tasks SET status = ?, updated_at = ?, completed_at = ? WHERE id = ?";
				return _query;
			}
		};
		// Records failed_at and error_code alongside status and updated_at. error_message is not
		// part of this statement and keeps its previous value.
		this.__preparedStmtOfUpdateFailedAt = new SharedSQLiteStatement(__db) {
			@Override
			@NonNull
			public String createQuery() {
				// Five placeholders in this order: status, updated_at, failed_at, error_code, then
				// id last. updateFailedAt binds them in the same sequence.
				final String _query = "UPDATE download_tasks SET status = ?, updated_at = ?, failed_at = ?, error_code = ? WHERE id = ?";
				return _query;
			}
		};
		// The WHERE clause compares against a bound id. A NULL id matches no row, so deleting with
		// null removes nothing.
		this.__preparedStmtOfDeleteTask = new SharedSQLiteStatement(__db) {
			@Override
			@NonNull
			public String createQuery() {
				final String _query = "DELETE FROM download_tasks WHERE id = ?";
				return _query;
			}
		};
		// With no WHERE clause, one execution removes every row of download_tasks, whatever its
		// status.
		this.__preparedStmtOfDeleteAllTasks = new SharedSQLiteStatement(__db) {
			@Override
			@NonNull
			public String createQuery() {
				final String _query = "DELETE FROM download_tasks";
				return _query;
			}
		};
	}

	// Returns an empty immutable list. Every column here is mapped with the built-in string, long
	// and double binders and cursor getters, so this DAO names no type converter classes.
	public static List<Class<?>> getRequiredConverters() {
		MethodTracer.i(78952);
		List<Class<?>> list = Collections.emptyList();
		MethodTracer.o(78952);
		return list;
	}

	// Empties the table inside a transaction. The shared statement is acquired before
	// beginTransaction and released after endTransaction in the finally block, so the cached
	// statement is freed even when the delete throws.
	@Override
	public void deleteAllTasks() {
		MethodTracer.i(78943);
		// Room's guard against running this blocking call from inside a suspending transaction. It
		// throws instead of continuing, and every DAO method in this class begins with it.
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTasks.acquire();
		// If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
		// rolls the delete back. Only a normal return commits.
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteAllTasks.release(_stmt);
			MethodTracer.o(78943);
		}
	}

	// Deletes the row with the given id in its own transaction. The affected-row count from
	// executeUpdateDelete is discarded, so deleting an unknown id, or passing null, completes
	// silently with no change.
	@Override
	public void deleteTask(final String id) {
		MethodTracer.i(78942);
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTask.acquire();
		// The id is bound before the transaction opens. Binding happens on the statement object,
		// so no database work is done until executeUpdateDelete runs.
		int _argIndex = 1;
		if (id == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, id);
		}
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteTask.release(_stmt);
			MethodTracer.o(78942);
		}
	}

	// Reads every row of download_tasks. With no ORDER BY the list order is whatever SQLite
	// returns, so callers must not rely on it. An empty table yields an empty list, never null.
	@Override
	@NonNull
	public List<TaskInfo> getAllTasks() {
		MethodTracer.i(78946);
		final String _sql = "SELECT * FROM download_tasks";
		// Takes a query object from Room's shared pool, sized for 0 bind arguments because the SQL
		// has none. It is returned to the pool by release in the finally block below.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		__db.assertNotSuspendingTransaction();
		// maybeCopy is false, so the live cursor is returned rather than a copied one. The null
		// cancellation signal means nothing outside can cancel this read.
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			// Column positions are looked up by name once per query instead of once per row.
			// getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so a
			// table lacking any of these 28 names fails here before any row is read.
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
			final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
			final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "file_extension");
			final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
			final int _cursorIndexOfFileDir = CursorUtil.getColumnIndexOrThrow(_cursor, "file_dir");
			final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
			final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
			final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
			final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_size");
			final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
			final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
			final int _cursorIndexOfAllowsCellular = CursorUtil.getColumnIndexOrThrow(_cursor, "allows_cellular");
			final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
			final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
			final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
			final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
			final int _cursorIndexOfSupportsResume = CursorUtil.getColumnIndexOrThrow(_cursor, "supports_resume");
			final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
			final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
			final int _cursorIndexOfEnableBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_background");
			final int _cursorIndexOfNeedDiffUrlParam = CursorUtil.getColumnIndexOrThrow(_cursor, "need_diff_url_param");
			final int _cursorIndexOfTaskRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "task_retry_count");
			final int _cursorIndexOfTaskReconnectInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "task_reconnect_interval");
			final int _cursorIndexOfTaskTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "task_timeout");
			final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
			final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_at");
			final int _cursorIndexOfFailedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_at");
			// getCount sizes the list up front. For a cursor over 3 rows the list starts with
			// capacity 3 and does not need to grow while it is filled.
			final List<TaskInfo> _result = new ArrayList<TaskInfo>(_cursor.getCount());
			// A fresh cursor sits before the first row, so moveToNext visits each row exactly once
			// and returns false after the last one. When there are no rows the body never runs.
			while (_cursor.moveToNext()) {
				final TaskInfo _item;
				final String _tmpId;
				// Text columns are checked with isNull before getString, so a SQL NULL becomes a
				// Java null explicitly. Every nullable field of TaskInfo is read with the same
				// pattern.
				if (_cursor.isNull(_cursorIndexOfId)) {
					_tmpId = null;
				} else {
					_tmpId = _cursor.getString(_cursorIndexOfId);
				}
				final String _tmpUrl;
				if (_cursor.isNull(_cursorIndexOfUrl)) {
					_tmpUrl = null;
				} else {
					_tmpUrl = _cursor.getString(_cursorIndexOfUrl);
				}
				final String _tmpFile_name;
				if (_cursor.isNull(_cursorIndexOfFileName)) {
					_tmpFile_name = null;
				} else {
					_tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
				}
				final String _tmpFile_extension;
				if (_cursor.isNull(_cursorIndexOfFileExtension)) {
					_tmpFile_extension = null;
				} else {
					_tmpFile_extension = _cursor.getString(_cursorIndexOfFileExtension);
				}
				final String _tmpFile_path;
				if (_cursor.isNull(_cursorIndexOfFilePath)) {
					_tmpFile_path = null;
				} else {
					_tmpFile_path = _cursor.getString(_cursorIndexOfFilePath);
				}
				final String _tmpFile_dir;
				if (_cursor.isNull(_cursorIndexOfFileDir)) {
					_tmpFile_dir = null;
				} else {
					_tmpFile_dir = _cursor.getString(_cursorIndexOfFileDir);
				}
				// status, priority, the two sizes, progress and speed are read with primitive
				// getters and no null test. The mapping treats them as always present and passes
				// them on as primitive constructor arguments.
				final int _tmpStatus;
				_tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
				final int _tmpPriority;
				_tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
				final long _tmpTotal_size;
				_tmpTotal_size = _cursor.getLong(_cursorIndexOfTotalSize);
				final long _tmpDownloaded_size;
				_tmpDownloaded_size = _cursor.getLong(_cursorIndexOfDownloadedSize);
				final double _tmpProgress;
				_tmpProgress = _cursor.getDouble(_cursorIndexOfProgress);
				final long _tmpSpeed;
				_tmpSpeed = _cursor.getLong(_cursorIndexOfSpeed);
				final boolean _tmpAllows_cellular;
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfAllowsCellular);
				// Any non-zero stored integer reads back as true. A stored 1 or 2 gives true and 0
				// gives false, which matches the 1 and 0 that the adapters write.
				_tmpAllows_cellular = _tmp != 0;
				final Integer _tmpError_code;
				// Optional numeric columns are checked with isNull first. getInt returns a
				// primitive int, which cannot represent NULL, so without the test an absent
				// error_code would surface as a number instead of null.
				if (_cursor.isNull(_cursorIndexOfErrorCode)) {
					_tmpError_code = null;
				} else {
					_tmpError_code = _cursor.getInt(_cursorIndexOfErrorCode);
				}
				final String _tmpError_message;
				if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
					_tmpError_message = null;
				} else {
					_tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
				}
				final long _tmpCreated_at;
				_tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
				final long _tmpUpdated_at;
				_tmpUpdated_at = _cursor.getLong(_cursorIndexOfUpdatedAt);
				final int _tmpSupports_resume;
				_tmpSupports_resume = _cursor.getInt(_cursorIndexOfSupportsResume);
				final String _tmpEtag;
				if (_cursor.isNull(_cursorIndexOfEtag)) {
					_tmpEtag = null;
				} else {
					_tmpEtag = _cursor.getString(_cursorIndexOfEtag);
				}
				final String _tmpHeaders;
				if (_cursor.isNull(_cursorIndexOfHeaders)) {
					_tmpHeaders = null;
				} else {
					_tmpHeaders = _cursor.getString(_cursorIndexOfHeaders);
				}
				final int _tmpEnable_background;
				_tmpEnable_background = _cursor.getInt(_cursorIndexOfEnableBackground);
				final int _tmpNeed_diff_url_param;
				_tmpNeed_diff_url_param = _cursor.getInt(_cursorIndexOfNeedDiffUrlParam);
				final Integer _tmpTask_retry_count;
				if (_cursor.isNull(_cursorIndexOfTaskRetryCount)) {
					_tmpTask_retry_count = null;
				} else {
					_tmpTask_retry_count = _cursor.getInt(_cursorIndexOfTaskRetryCount);
				}
				final Double _tmpTask_reconnect_interval;
				if (_cursor.isNull(_cursorIndexOfTaskReconnectInterval)) {
					_tmpTask_reconnect_interval = null;
				} else {
					_tmpTask_reconnect_interval = _cursor.getDouble(_cursorIndexOfTaskReconnectInterval);
				}
				final Double _tmpTask_timeout;
				if (_cursor.isNull(_cursorIndexOfTaskTimeout)) {
					_tmpTask_timeout = null;
				} else {
					_tmpTask_timeout = _cursor.getDouble(_cursorIndexOfTaskTimeout);
				}
				final Long _tmpStarted_at;
				if (_cursor.isNull(_cursorIndexOfStartedAt)) {
					_tmpStarted_at = null;
				} else {
					_tmpStarted_at = _cursor.getLong(_cursorIndexOfStartedAt);
				}
				final Long _tmpCompleted_at;
				if (_cursor.isNull(_cursorIndexOfCompletedAt)) {
					_tmpCompleted_at = null;
				} else {
					_tmpCompleted_at = _cursor.getLong(_cursorIndexOfCompletedAt);
				}
				final Long _tmpFailed_at;
				if (_cursor.isNull(_cursorIndexOfFailedAt)) {
					_tmpFailed_at = null;
				} else {
					_tmpFailed_at = _cursor.getLong(_cursorIndexOfFailedAt);
				}
				// The 28 values are passed positionally in table-column order, and the TaskInfo
				// constructor's parameter order must match this sequence. Neighbours such as id,
				// url and file_name share a type, so swapping two of them would still compile and
				// silently mix up fields.
				_item = new TaskInfo(_tmpId,_tmpUrl,_tmpFile_name,_tmpFile_extension,_tmpFile_path,_tmpFile_dir,_tmpStatus,_tmpPriority,_tmpTotal_size,_tmpDownloaded_size,_tmpProgress,_tmpSpeed,_tmpAllows_cellular,_tmpError_code,_tmpError_message,_tmpCreated_at,_tmpUpdated_at,_tmpSupports_resume,_tmpEtag,_tmpHeaders,_tmpEnable_background,_tmpNeed_diff_url_param,_tmpTask_retry_count,_tmpTask_reconnect_interval,_tmpTask_timeout,_tmpStarted_at,_tmpCompleted_at,_tmpFailed_at);
				_result.add(_item);
			}
			return _result;
		} finally {
			// The cursor and the pooled query are freed in the finally block. A missing column or
			// an exception while building a TaskInfo still closes the cursor and returns the query
			// to the pool before the exception propagates.
			_cursor.close();
			_statement.release();
			MethodTracer.o(78946);
		}
	}

	// Uses the same column-by-column mapping as getAllTasks but keeps only the rows whose status
	// column equals 5. With stored statuses 2, 5 and 6, exactly the row holding 5 comes back. An
	// empty match yields an empty list.
	@Override
	@NonNull
	public List<TaskInfo> getCompletedTasks() {
		MethodTracer.i(78949);
		// The status value is a literal in the SQL, so no argument is bound and the pooled query
		// is acquired with 0 arguments. Changing the filter means editing this string, not a
		// parameter.
		final String _sql = "SELECT * FROM download_tasks WHERE status = 5";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
			final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
			final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "file_extension");
			final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
			final int _cursorIndexOfFileDir = CursorUtil.getColumnIndexOrThrow(_cursor, "file_dir");
			final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
			final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
			final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
			final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_size");
			final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
			final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
			final int _cursorIndexOfAllowsCellular = CursorUtil.getColumnIndexOrThrow(_cursor, "allows_cellular");
			final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
			final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
			final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
			final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
			final int _cursorIndexOfSupportsResume = CursorUtil.getColumnIndexOrThrow(_cursor, "supports_resume");
			final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
			final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
			final int _cursorIndexOfEnableBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_background");
			final int _cursorIndexOfNeedDiffUrlParam = CursorUtil.getColumnIndexOrThrow(_cursor, "need_diff_url_param");
			final int _cursorIndexOfTaskRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "task_retry_count");
			final int _cursorIndexOfTaskReconnectInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "task_reconnect_interval");
			final int _cursorIndexOfTaskTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "task_timeout");
			final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
			final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_at");
			final int _cursorIndexOfFailedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_at");
			// The list capacity comes from the number of matching rows, not the table size. For 2
			// rows with status 5 in a table of 10, the list starts at capacity 2.
			final List<TaskInfo> _result = new ArrayList<TaskInfo>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final TaskInfo _item;
				final String _tmpId;
				if (_cursor.isNull(_cursorIndexOfId)) {
					_tmpId = null;
				} else {
					_tmpId = _cursor.getString(_cursorIndexOfId);
				}
				final String _tmpUrl;
				if (_cursor.isNull(_cursorIndexOfUrl)) {
					_tmpUrl = null;
				} else {
					_tmpUrl = _cursor.getString(_cursorIndexOfUrl);
				}
				final String _tmpFile_name;
				if (_cursor.isNull(_cursorIndexOfFileName)) {
					_tmpFile_name = null;
				} else {
					_tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
				}
				final String _tmpFile_extension;
				if (_cursor.isNull(_cursorIndexOfFileExtension)) {
					_tmpFile_extension = null;
				} else {
					_tmpFile_extension = _cursor.getString(_cursorIndexOfFileExtension);
				}
				final String _tmpFile_path;
				if (_cursor.isNull(_cursorIndexOfFilePath)) {
					_tmpFile_path = null;
				} else {
					_tmpFile_path = _cursor.getString(_cursorIndexOfFilePath);
				}
				final String _tmpFile_dir;
				if (_cursor.isNull(_cursorIndexOfFileDir)) {
					_tmpFile_dir = null;
				} else {
					_tmpFile_dir = _cursor.getString(_cursorIndexOfFileDir);
				}
				final int _tmpStatus;
				_tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
				final int _tmpPriority;
				_tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
				final long _tmpTotal_size;
				_tmpTotal_size = _cursor.getLong(_cursorIndexOfTotalSize);
				final long _tmpDownloaded_size;
				_tmpDownloaded_size = _cursor.getLong(_cursorIndexOfDownloadedSize);
				final double _tmpProgress;
				_tmpProgress = _cursor.getDouble(_cursorIndexOfProgress);
				final long _tmpSpeed;
				_tmpSpeed = _cursor.getLong(_cursorIndexOfSpeed);
				final boolean _tmpAllows_cellular;
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfAllowsCellular);
				_tmpAllows_cellular = _tmp != 0;
				// error_code is read as a nullable Integer even for this status filter. Whether a
				// row carries an error code depends only on what was stored, not on the status
				// selected here.
				final Integer _tmpError_code;
				if (_cursor.isNull(_cursorIndexOfErrorCode)) {
					_tmpError_code = null;
				} else {
					_tmpError_code = _cursor.getInt(_cursorIndexOfErrorCode);
				}
				final String _tmpError_message;
				if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
					_tmpError_message = null;
				} else {
					_tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
				}
				final long _tmpCreated_at;
				_tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
				final long _tmpUpdated_at;
				_tmpUpdated_at = _cursor.getLong(_cursorIndexOfUpdatedAt);
				final int _tmpSupports_resume;
				_tmpSupports_resume = _cursor.getInt(_cursorIndexOfSupportsResume);
				final String _tmpEtag;
				if (_cursor.isNull(_cursorIndexOfEtag)) {
					_tmpEtag = null;
				} else {
					_tmpEtag = _cursor.getString(_cursorIndexOfEtag);
				}
				final String _tmpHeaders;
				if (_cursor.isNull(_cursorIndexOfHeaders)) {
					_tmpHeaders = null;
				} else {
					_tmpHeaders = _cursor.getString(_cursorIndexOfHeaders);
				}
				final int _tmpEnable_background;
				_tmpEnable_background = _cursor.getInt(_cursorIndexOfEnableBackground);
				final int _tmpNeed_diff_url_param;
				_tmpNeed_diff_url_param = _cursor.getInt(_cursorIndexOfNeedDiffUrlParam);
				final Integer _tmpTask_retry_count;
				if (_cursor.isNull(_cursorIndexOfTaskRetryCount)) {
					_tmpTask_retry_count = null;
				} else {
					_tmpTask_retry_count = _cursor.getInt(_cursorIndexOfTaskRetryCount);
				}
				final Double _tmpTask_reconnect_interval;
				if (_cursor.isNull(_cursorIndexOfTaskReconnectInterval)) {
					_tmpTask_reconnect_interval = null;
				} else {
					_tmpTask_reconnect_interval = _cursor.getDouble(_cursorIndexOfTaskReconnectInterval);
				}
				final Double _tmpTask_timeout;
				if (_cursor.isNull(_cursorIndexOfTaskTimeout)) {
					_tmpTask_timeout = null;
				} else {
					_tmpTask_timeout = _cursor.getDouble(_cursorIndexOfTaskTimeout);
				}
				final Long _tmpStarted_at;
				if (_cursor.isNull(_cursorIndexOfStartedAt)) {
					_tmpStarted_at = null;
				} else {
					_tmpStarted_at = _cursor.getLong(_cursorIndexOfStartedAt);
				}
				// completed_at is read as a nullable Long like the other timestamps. Because
				// updateCompletedAt lets the caller choose the status, a row returned here may
				// still hold NULL in completed_at if its status was set through another path.
				final Long _tmpCompleted_at;
				if (_cursor.isNull(_cursorIndexOfCompletedAt)) {
					_tmpCompleted_at = null;
				} else {
					_tmpCompleted_at = _cursor.getLong(_cursorIndexOfCompletedAt);
				}
				final Long _tmpFailed_at;
				if (_cursor.isNull(_cursorIndexOfFailedAt)) {
					_tmpFailed_at = null;
				} else {
					_tmpFailed_at = _cursor.getLong(_cursorIndexOfFailedAt);
				}
				// Each matching row becomes a newly constructed TaskInfo. Changing an object in
				// the returned list does not touch the database until it is passed to updateTask
				// or insertTask.
				_item = new TaskInfo(_tmpId,_tmpUrl,_tmpFile_name,_tmpFile_extension,_tmpFile_path,_tmpFile_dir,_tmpStatus,_tmpPriority,_tmpTotal_size,_tmpDownloaded_size,_tmpProgress,_tmpSpeed,_tmpAllows_cellular,_tmpError_code,_tmpError_message,_tmpCreated_at,_tmpUpdated_at,_tmpSupports_resume,_tmpEtag,_tmpHeaders,_tmpEnable_background,_tmpNeed_diff_url_param,_tmpTask_retry_count,_tmpTask_reconnect_interval,_tmpTask_timeout,_tmpStarted_at,_tmpCompleted_at,_tmpFailed_at);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
			MethodTracer.o(78949);
		}
	}

	// Returns the rows whose status column equals 5's neighbour value 6, mapped field by field
	// like the other readers. With stored statuses 2, 5 and 6, only the row holding 6 is returned,
	// and no matches gives an empty list.
	@Override
	@NonNull
	public List<TaskInfo> getFailedTasks() {
		MethodTracer.i(78950);
		// Like the other fixed filters, the status value is written into the SQL, so there is
		// nothing to bind and a NULL status can never match.
		final String _sql = "SELECT * FROM download_tasks WHERE status = 6";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
			final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
			final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "file_extension");
			final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
			final int _cursorIndexOfFileDir = CursorUtil.getColumnIndexOrThrow(_cursor, "file_dir");
			final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
			final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
			final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
			final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_size");
			final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
			final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
			final int _cursorIndexOfAllowsCellular = CursorUtil.getColumnIndexOrThrow(_cursor, "allows_cellular");
			final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
			final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
			final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
			final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
			final int _cursorIndexOfSupportsResume = CursorUtil.getColumnIndexOrThrow(_cursor, "supports_resume");
			final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
			final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
			final int _cursorIndexOfEnableBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_background");
			final int _cursorIndexOfNeedDiffUrlParam = CursorUtil.getColumnIndexOrThrow(_cursor, "need_diff_url_param");
			final int _cursorIndexOfTaskRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "task_retry_count");
			final int _cursorIndexOfTaskReconnectInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "task_reconnect_interval");
			final int _cursorIndexOfTaskTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "task_timeout");
			final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
			final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_at");
			final int _cursorIndexOfFailedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_at");
			final List<TaskInfo> _result = new ArrayList<TaskInfo>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final TaskInfo _item;
				final String _tmpId;
				if (_cursor.isNull(_cursorIndexOfId)) {
					_tmpId = null;
				} else {
					_tmpId = _cursor.getString(_cursorIndexOfId);
				}
				final String _tmpUrl;
				if (_cursor.isNull(_cursorIndexOfUrl)) {
					_tmpUrl = null;
				} else {
					_tmpUrl = _cursor.getString(_cursorIndexOfUrl);
				}
				final String _tmpFile_name;
				if (_cursor.isNull(_cursorIndexOfFileName)) {
					_tmpFile_name = null;
				} else {
					_tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
				}
				final String _tmpFile_extension;
				if (_cursor.isNull(_cursorIndexOfFileExtension)) {
					_tmpFile_extension = null;
				} else {
					_tmpFile_extension = _cursor.getString(_cursorIndexOfFileExtension);
				}
				final String _tmpFile_path;
				if (_cursor.isNull(_cursorIndexOfFilePath)) {
					_tmpFile_path = null;
				} else {
					_tmpFile_path = _cursor.getString(_cursorIndexOfFilePath);
				}
				final String _tmpFile_dir;
				if (_cursor.isNull(_cursorIndexOfFileDir)) {
					_tmpFile_dir = null;
				} else {
					_tmpFile_dir = _cursor.getString(_cursorIndexOfFileDir);
				}
				final int _tmpStatus;
				_tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
				final int _tmpPriority;
				_tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
				final long _tmpTotal_size;
				_tmpTotal_size = _cursor.getLong(_cursorIndexOfTotalSize);
				final long _tmpDownloaded_size;
				_tmpDownloaded_size = _cursor.getLong(_cursorIndexOfDownloadedSize);
				final double _tmpProgress;
				_tmpProgress = _cursor.getDouble(_cursorIndexOfProgress);
				final long _tmpSpeed;
				_tmpSpeed = _cursor.getLong(_cursorIndexOfSpeed);
				final boolean _tmpAllows_cellular;
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfAllowsCellular);
				_tmpAllows_cellular = _tmp != 0;
				// error_code is restored as null only when the column is SQL NULL. A stored 0
				// comes back as the Integer 0, so the two cases stay distinct.
				final Integer _tmpError_code;
				if (_cursor.isNull(_cursorIndexOfErrorCode)) {
					_tmpError_code = null;
				} else {
					_tmpError_code = _cursor.getInt(_cursorIndexOfErrorCode);
				}
				final String _tmpError_message;
				if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
					_tmpError_message = null;
				} else {
					_tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
				}
				final long _tmpCreated_at;
				_tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
				final long _tmpUpdated_at;
				_tmpUpdated_at = _cursor.getLong(_cursorIndexOfUpdatedAt);
				final int _tmpSupports_resume;
				_tmpSupports_resume = _cursor.getInt(_cursorIndexOfSupportsResume);
				final String _tmpEtag;
				if (_cursor.isNull(_cursorIndexOfEtag)) {
					_tmpEtag = null;
				} else {
					_tmpEtag = _cursor.getString(_cursorIndexOfEtag);
				}
				final String _tmpHeaders;
				if (_cursor.isNull(_cursorIndexOfHeaders)) {
					_tmpHeaders = null;
				} else {
					_tmpHeaders = _cursor.getString(_cursorIndexOfHeaders);
				}
				final int _tmpEnable_background;
				_tmpEnable_background = _cursor.getInt(_cursorIndexOfEnableBackground);
				final int _tmpNeed_diff_url_param;
				_tmpNeed_diff_url_param = _cursor.getInt(_cursorIndexOfNeedDiffUrlParam);
				final Integer _tmpTask_retry_count;
				if (_cursor.isNull(_cursorIndexOfTaskRetryCount)) {
					_tmpTask_retry_count = null;
				} else {
					_tmpTask_retry_count = _cursor.getInt(_cursorIndexOfTaskRetryCount);
				}
				final Double _tmpTask_reconnect_interval;
				if (_cursor.isNull(_cursorIndexOfTaskReconnectInterval)) {
					_tmpTask_reconnect_interval = null;
				} else {
					_tmpTask_reconnect_interval = _cursor.getDouble(_cursorIndexOfTaskReconnectInterval);
				}
				final Double _tmpTask_timeout;
				if (_cursor.isNull(_cursorIndexOfTaskTimeout)) {
					_tmpTask_timeout = null;
				} else {
					_tmpTask_timeout = _cursor.getDouble(_cursorIndexOfTaskTimeout);
				}
				final Long _tmpStarted_at;
				if (_cursor.isNull(_cursorIndexOfStartedAt)) {
					_tmpStarted_at = null;
				} else {
					_tmpStarted_at = _cursor.getLong(_cursorIndexOfStartedAt);
				}
				final Long _tmpCompleted_at;
				if (_cursor.isNull(_cursorIndexOfCompletedAt)) {
					_tmpCompleted_at = null;
				} else {
					_tmpCompleted_at = _cursor.getLong(_cursorIndexOfCompletedAt);
				}
				// failed_at is read as a nullable Long. It is filled by updateFailedAt or by a
				// full-row write, so a row whose status became 6 through updateStatus keeps its
				// earlier failed_at value, possibly NULL.
				final Long _tmpFailed_at;
				if (_cursor.isNull(_cursorIndexOfFailedAt)) {
					_tmpFailed_at = null;
				} else {
					_tmpFailed_at = _cursor.getLong(_cursorIndexOfFailedAt);
				}
				// The constructor receives the raw stored values. No status-specific cleanup, such
				// as dropping completed_at for failed rows, happens during mapping.
				_item = new TaskInfo(_tmpId,_tmpUrl,_tmpFile_name,_tmpFile_extension,_tmpFile_path,_tmpFile_dir,_tmpStatus,_tmpPriority,_tmpTotal_size,_tmpDownloaded_size,_tmpProgress,_tmpSpeed,_tmpAllows_cellular,_tmpError_code,_tmpError_message,_tmpCreated_at,_tmpUpdated_at,_tmpSupports_resume,_tmpEtag,_tmpHeaders,_tmpEnable_background,_tmpNeed_diff_url_param,_tmpTask_retry_count,_tmpTask_reconnect_interval,_tmpTask_timeout,_tmpStarted_at,_tmpCompleted_at,_tmpFailed_at);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
			MethodTracer.o(78950);
		}
	}

	// Returns the rows whose status column equals 2, using the same mapping as the other list
	// readers. With stored statuses 1, 2, 2 and 5, two TaskInfo objects are returned, in the order
	// SQLite yields them.
	@Override
	@NonNull
	public List<TaskInfo> getRunningTasks() {
		MethodTracer.i(78948);
		// No ORDER BY is given, so when several rows match, their order in the list is not defined
		// by this query.
		final String _sql = "SELECT * FROM download_tasks WHERE status = 2";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
			final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
			final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "file_extension");
			final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
			final int _cursorIndexOfFileDir = CursorUtil.getColumnIndexOrThrow(_cursor, "file_dir");
			final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
			final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
			final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
			final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_size");
			final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
			final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
			final int _cursorIndexOfAllowsCellular = CursorUtil.getColumnIndexOrThrow(_cursor, "allows_cellular");
			final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
			final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
			final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
			final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
			final int _cursorIndexOfSupportsResume = CursorUtil.getColumnIndexOrThrow(_cursor, "supports_resume");
			final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
			final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
			final int _cursorIndexOfEnableBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_background");
			final int _cursorIndexOfNeedDiffUrlParam = CursorUtil.getColumnIndexOrThrow(_cursor, "need_diff_url_param");
			final int _cursorIndexOfTaskRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "task_retry_count");
			final int _cursorIndexOfTaskReconnectInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "task_reconnect_interval");
			final int _cursorIndexOfTaskTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "task_timeout");
			final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
			final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_at");
			final int _cursorIndexOfFailedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_at");
			final List<TaskInfo> _result = new ArrayList<TaskInfo>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final TaskInfo _item;
				final String _tmpId;
				if (_cursor.isNull(_cursorIndexOfId)) {
					_tmpId = null;
				} else {
					_tmpId = _cursor.getString(_cursorIndexOfId);
				}
				final String _tmpUrl;
				if (_cursor.isNull(_cursorIndexOfUrl)) {
					_tmpUrl = null;
				} else {
					_tmpUrl = _cursor.getString(_cursorIndexOfUrl);
				}
				final String _tmpFile_name;
				if (_cursor.isNull(_cursorIndexOfFileName)) {
					_tmpFile_name = null;
				} else {
					_tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
				}
				final String _tmpFile_extension;
				if (_cursor.isNull(_cursorIndexOfFileExtension)) {
					_tmpFile_extension = null;
				} else {
					_tmpFile_extension = _cursor.getString(_cursorIndexOfFileExtension);
				}
				final String _tmpFile_path;
				if (_cursor.isNull(_cursorIndexOfFilePath)) {
					_tmpFile_path = null;
				} else {
					_tmpFile_path = _cursor.getString(_cursorIndexOfFilePath);
				}
				final String _tmpFile_dir;
				if (_cursor.isNull(_cursorIndexOfFileDir)) {
					_tmpFile_dir = null;
				} else {
					_tmpFile_dir = _cursor.getString(_cursorIndexOfFileDir);
				}
				final int _tmpStatus;
				_tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
				final int _tmpPriority;
				_tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
				final long _tmpTotal_size;
				_tmpTotal_size = _cursor.getLong(_cursorIndexOfTotalSize);
				final long _tmpDownloaded_size;
				_tmpDownloaded_size = _cursor.getLong(_cursorIndexOfDownloadedSize);
				final double _tmpProgress;
				_tmpProgress = _cursor.getDouble(_cursorIndexOfProgress);
				final long _tmpSpeed;
				_tmpSpeed = _cursor.getLong(_cursorIndexOfSpeed);
				// allows_cellular is the only column converted while reading. The raw int is held
				// in _tmp and turned into a boolean before the constructor call.
				final boolean _tmpAllows_cellular;
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfAllowsCellular);
				_tmpAllows_cellular = _tmp != 0;
				final Integer _tmpError_code;
				if (_cursor.isNull(_cursorIndexOfErrorCode)) {
					_tmpError_code = null;
				} else {
					_tmpError_code = _cursor.getInt(_cursorIndexOfErrorCode);
				}
				final String _tmpError_message;
				if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
					_tmpError_message = null;
				} else {
					_tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
				}
				final long _tmpCreated_at;
				_tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
				final long _tmpUpdated_at;
				_tmpUpdated_at = _cursor.getLong(_cursorIndexOfUpdatedAt);
				final int _tmpSupports_resume;
				_tmpSupports_resume = _cursor.getInt(_cursorIndexOfSupportsResume);
				final String _tmpEtag;
				if (_cursor.isNull(_cursorIndexOfEtag)) {
					_tmpEtag = null;
				} else {
					_tmpEtag = _cursor.getString(_cursorIndexOfEtag);
				}
				final String _tmpHeaders;
				if (_cursor.isNull(_cursorIndexOfHeaders)) {
					_tmpHeaders = null;
				} else {
					_tmpHeaders = _cursor.getString(_cursorIndexOfHeaders);
				}
				final int _tmpEnable_background;
				_tmpEnable_background = _cursor.getInt(_cursorIndexOfEnableBackground);
				final int _tmpNeed_diff_url_param;
				_tmpNeed_diff_url_param = _cursor.getInt(_cursorIndexOfNeedDiffUrlParam);
				final Integer _tmpTask_retry_count;
				if (_cursor.isNull(_cursorIndexOfTaskRetryCount)) {
					_tmpTask_retry_count = null;
				} else {
					_tmpTask_retry_count = _cursor.getInt(_cursorIndexOfTaskRetryCount);
				}
				final Double _tmpTask_reconnect_interval;
				if (_cursor.isNull(_cursorIndexOfTaskReconnectInterval)) {
					_tmpTask_reconnect_interval = null;
				} else {
					_tmpTask_reconnect_interval = _cursor.getDouble(_cursorIndexOfTaskReconnectInterval);
				}
				final Double _tmpTask_timeout;
				if (_cursor.isNull(_cursorIndexOfTaskTimeout)) {
					_tmpTask_timeout = null;
				} else {
					_tmpTask_timeout = _cursor.getDouble(_cursorIndexOfTaskTimeout);
				}
				final Long _tmpStarted_at;
				if (_cursor.isNull(_cursorIndexOfStartedAt)) {
					_tmpStarted_at = null;
				} else {
					_tmpStarted_at = _cursor.getLong(_cursorIndexOfStartedAt);
				}
				final Long _tmpCompleted_at;
				if (_cursor.isNull(_cursorIndexOfCompletedAt)) {
					_tmpCompleted_at = null;
				} else {
					_tmpCompleted_at = _cursor.getLong(_cursorIndexOfCompletedAt);
				}
				final Long _tmpFailed_at;
				if (_cursor.isNull(_cursorIndexOfFailedAt)) {
					_tmpFailed_at = null;
				} else {
					_tmpFailed_at = _cursor.getLong(_cursorIndexOfFailedAt);
				}
				// Every row is mapped completely, including headers and etag strings, even when
				// callers only need a few fields. The cost therefore grows with the number of
				// matching rows.
				_item = new TaskInfo(_tmpId,_tmpUrl,_tmpFile_name,_tmpFile_extension,_tmpFile_path,_tmpFile_dir,_tmpStatus,_tmpPriority,_tmpTotal_size,_tmpDownloaded_size,_tmpProgress,_tmpSpeed,_tmpAllows_cellular,_tmpError_code,_tmpError_message,_tmpCreated_at,_tmpUpdated_at,_tmpSupports_resume,_tmpEtag,_tmpHeaders,_tmpEnable_background,_tmpNeed_diff_url_param,_tmpTask_retry_count,_tmpTask_reconnect_interval,_tmpTask_timeout,_tmpStarted_at,_tmpCompleted_at,_tmpFailed_at);
				_result.add(_item);
			}
			return _result;
		} finally {
			// Closing happens after the return value has been computed, so the list handed back
			// holds fully built objects and no reference to the cursor.
			_cursor.close();
			_statement.release();
			MethodTracer.o(78948);
		}
	}

	// Looks up one task by id and returns null when no row matches. A null taskId is bound as
	// NULL, and id = NULL matches nothing, so that call also returns null.
	@Override
	@Nullable
	public TaskInfo getTaskById(final String taskId) {
		MethodTracer.i(78944);
		final String _sql = "SELECT * FROM download_tasks WHERE id = ?";
		// The pooled query is acquired with room for 1 argument because the SQL has a single
		// placeholder. The id is bound before the query runs.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// String arguments need the null branch because the string binder does not take null. The
		// integer-status reader has no such branch since an int cannot be null.
		if (taskId == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, taskId);
		}
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
			final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
			final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "file_extension");
			final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
			final int _cursorIndexOfFileDir = CursorUtil.getColumnIndexOrThrow(_cursor, "file_dir");
			final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
			final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
			final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
			final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_size");
			final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
			final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
			final int _cursorIndexOfAllowsCellular = CursorUtil.getColumnIndexOrThrow(_cursor, "allows_cellular");
			final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
			final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
			final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
			final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
			final int _cursorIndexOfSupportsResume = CursorUtil.getColumnIndexOrThrow(_cursor, "supports_resume");
			final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
			final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
			final int _cursorIndexOfEnableBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_background");
			final int _cursorIndexOfNeedDiffUrlParam = CursorUtil.getColumnIndexOrThrow(_cursor, "need_diff_url_param");
			final int _cursorIndexOfTaskRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "task_retry_count");
			final int _cursorIndexOfTaskReconnectInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "task_reconnect_interval");
			final int _cursorIndexOfTaskTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "task_timeout");
			final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
			final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_at");
			final int _cursorIndexOfFailedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_at");
			final TaskInfo _result;
			// moveToFirst returns false on an empty cursor, which selects the null result. When it
			// succeeds only the first row is mapped, so any further rows sharing the id are
			// ignored.
			if (_cursor.moveToFirst()) {
				final String _tmpId;
				if (_cursor.isNull(_cursorIndexOfId)) {
					_tmpId = null;
				} else {
					_tmpId = _cursor.getString(_cursorIndexOfId);
				}
				final String _tmpUrl;
				if (_cursor.isNull(_cursorIndexOfUrl)) {
					_tmpUrl = null;
				} else {
					_tmpUrl = _cursor.getString(_cursorIndexOfUrl);
				}
				final String _tmpFile_name;
				if (_cursor.isNull(_cursorIndexOfFileName)) {
					_tmpFile_name = null;
				} else {
					_tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
				}
				final String _tmpFile_extension;
				if (_cursor.isNull(_cursorIndexOfFileExtension)) {
					_tmpFile_extension = null;
				} else {
					_tmpFile_extension = _cursor.getString(_cursorIndexOfFileExtension);
				}
				final String _tmpFile_path;
				if (_cursor.isNull(_cursorIndexOfFilePath)) {
					_tmpFile_path = null;
				} else {
					_tmpFile_path = _cursor.getString(_cursorIndexOfFilePath);
				}
				final String _tmpFile_dir;
				if (_cursor.isNull(_cursorIndexOfFileDir)) {
					_tmpFile_dir = null;
				} else {
					_tmpFile_dir = _cursor.getString(_cursorIndexOfFileDir);
				}
				final int _tmpStatus;
				_tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
				final int _tmpPriority;
				_tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
				final long _tmpTotal_size;
				_tmpTotal_size = _cursor.getLong(_cursorIndexOfTotalSize);
				final long _tmpDownloaded_size;
				_tmpDownloaded_size = _cursor.getLong(_cursorIndexOfDownloadedSize);
				final double _tmpProgress;
				_tmpProgress = _cursor.getDouble(_cursorIndexOfProgress);
				final long _tmpSpeed;
				_tmpSpeed = _cursor.getLong(_cursorIndexOfSpeed);
				final boolean _tmpAllows_cellular;
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfAllowsCellular);
				_tmpAllows_cellular = _tmp != 0;
				final Integer _tmpError_code;
				if (_cursor.isNull(_cursorIndexOfErrorCode)) {
					_tmpError_code = null;
				} else {
					_tmpError_code = _cursor.getInt(_cursorIndexOfErrorCode);
				}
				final String _tmpError_message;
				if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
					_tmpError_message = null;
				} else {
					_tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
				}
				final long _tmpCreated_at;
				_tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
				final long _tmpUpdated_at;
				_tmpUpdated_at = _cursor.getLong(_cursorIndexOfUpdatedAt);
				final int _tmpSupports_resume;
				_tmpSupports_resume = _cursor.getInt(_cursorIndexOfSupportsResume);
				final String _tmpEtag;
				if (_cursor.isNull(_cursorIndexOfEtag)) {
					_tmpEtag = null;
				} else {
					_tmpEtag = _cursor.getString(_cursorIndexOfEtag);
				}
				final String _tmpHeaders;
				if (_cursor.isNull(_cursorIndexOfHeaders)) {
					_tmpHeaders = null;
				} else {
					_tmpHeaders = _cursor.getString(_cursorIndexOfHeaders);
				}
				final int _tmpEnable_background;
				_tmpEnable_background = _cursor.getInt(_cursorIndexOfEnableBackground);
				final int _tmpNeed_diff_url_param;
				_tmpNeed_diff_url_param = _cursor.getInt(_cursorIndexOfNeedDiffUrlParam);
				final Integer _tmpTask_retry_count;
				if (_cursor.isNull(_cursorIndexOfTaskRetryCount)) {
					_tmpTask_retry_count = null;
				} else {
					_tmpTask_retry_count = _cursor.getInt(_cursorIndexOfTaskRetryCount);
				}
				final Double _tmpTask_reconnect_interval;
				if (_cursor.isNull(_cursorIndexOfTaskReconnectInterval)) {
					_tmpTask_reconnect_interval = null;
				} else {
					_tmpTask_reconnect_interval = _cursor.getDouble(_cursorIndexOfTaskReconnectInterval);
				}
				final Double _tmpTask_timeout;
				if (_cursor.isNull(_cursorIndexOfTaskTimeout)) {
					_tmpTask_timeout = null;
				} else {
					_tmpTask_timeout = _cursor.getDouble(_cursorIndexOfTaskTimeout);
				}
				final Long _tmpStarted_at;
				if (_cursor.isNull(_cursorIndexOfStartedAt)) {
					_tmpStarted_at = null;
				} else {
					_tmpStarted_at = _cursor.getLong(_cursorIndexOfStartedAt);
				}
				final Long _tmpCompleted_at;
				if (_cursor.isNull(_cursorIndexOfCompletedAt)) {
					_tmpCompleted_at = null;
				} else {
					_tmpCompleted_at = _cursor.getLong(_cursorIndexOfCompletedAt);
				}
				final Long _tmpFailed_at;
				if (_cursor.isNull(_cursorIndexOfFailedAt)) {
					_tmpFailed_at = null;
				} else {
					_tmpFailed_at = _cursor.getLong(_cursorIndexOfFailedAt);
				}
				_result = new TaskInfo(_tmpId,_tmpUrl,_tmpFile_name,_tmpFile_extension,_tmpFile_path,_tmpFile_dir,_tmpStatus,_tmpPriority,_tmpTotal_size,_tmpDownloaded_size,_tmpProgress,_tmpSpeed,_tmpAllows_cellular,_tmpError_code,_tmpError_message,_tmpCreated_at,_tmpUpdated_at,_tmpSupports_resume,_tmpEtag,_tmpHeaders,_tmpEnable_background,_tmpNeed_diff_url_param,_tmpTask_retry_count,_tmpTask_reconnect_interval,_tmpTask_timeout,_tmpStarted_at,_tmpCompleted_at,_tmpFailed_at);
			} else {
				// An empty result is reported as null rather than as an exception. This matches
				// the @Nullable on the method, so callers must check for it.
				_result = null;
			}
			return _result;
		} finally {
			// The cursor is closed here on both the found and the not-found path, so an absent id
			// leaves no open cursor behind.
			_cursor.close();
			_statement.release();
			MethodTracer.o(78944);
		}
	}

	// Finds a task by exact url match and returns null when none exists. Text comparison in SQLite
	// is case-sensitive by default, so a url differing only in letter case does not match.
	@Override
	@Nullable
	public TaskInfo getTaskByUrl(final String taskUrl) {
		MethodTracer.i(78945);
		// LIMIT 1 stops the scan after one hit. Without an ORDER BY, if several rows share the
		// url, which one is returned is not defined.
		final String _sql = "SELECT * FROM download_tasks WHERE url = ? LIMIT 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// A null taskUrl is bound as NULL, and url = NULL is never true in SQL. Such a call
		// returns null even when rows with a NULL url exist.
		if (taskUrl == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, taskUrl);
		}
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
			final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
			final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "file_extension");
			final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
			final int _cursorIndexOfFileDir = CursorUtil.getColumnIndexOrThrow(_cursor, "file_dir");
			final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
			final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
			final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
			final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_size");
			final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
			final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
			final int _cursorIndexOfAllowsCellular = CursorUtil.getColumnIndexOrThrow(_cursor, "allows_cellular");
			final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
			final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
			final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
			final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
			final int _cursorIndexOfSupportsResume = CursorUtil.getColumnIndexOrThrow(_cursor, "supports_resume");
			final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
			final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
			final int _cursorIndexOfEnableBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_background");
			final int _cursorIndexOfNeedDiffUrlParam = CursorUtil.getColumnIndexOrThrow(_cursor, "need_diff_url_param");
			final int _cursorIndexOfTaskRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "task_retry_count");
			final int _cursorIndexOfTaskReconnectInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "task_reconnect_interval");
			final int _cursorIndexOfTaskTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "task_timeout");
			final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
			final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_at");
			final int _cursorIndexOfFailedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_at");
			final TaskInfo _result;
			// At most one row can be present because of the LIMIT, so moveToFirst alone decides
			// between a mapped task and null.
			if (_cursor.moveToFirst()) {
				final String _tmpId;
				if (_cursor.isNull(_cursorIndexOfId)) {
					_tmpId = null;
				} else {
					_tmpId = _cursor.getString(_cursorIndexOfId);
				}
				final String _tmpUrl;
				if (_cursor.isNull(_cursorIndexOfUrl)) {
					_tmpUrl = null;
				} else {
					_tmpUrl = _cursor.getString(_cursorIndexOfUrl);
				}
				final String _tmpFile_name;
				if (_cursor.isNull(_cursorIndexOfFileName)) {
					_tmpFile_name = null;
				} else {
					_tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
				}
				final String _tmpFile_extension;
				if (_cursor.isNull(_cursorIndexOfFileExtension)) {
					_tmpFile_extension = null;
				} else {
					_tmpFile_extension = _cursor.getString(_cursorIndexOfFileExtension);
				}
				final String _tmpFile_path;
				if (_cursor.isNull(_cursorIndexOfFilePath)) {
					_tmpFile_path = null;
				} else {
					_tmpFile_path = _cursor.getString(_cursorIndexOfFilePath);
				}
				final String _tmpFile_dir;
				if (_cursor.isNull(_cursorIndexOfFileDir)) {
					_tmpFile_dir = null;
				} else {
					_tmpFile_dir = _cursor.getString(_cursorIndexOfFileDir);
				}
				final int _tmpStatus;
				_tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
				final int _tmpPriority;
				_tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
				final long _tmpTotal_size;
				_tmpTotal_size = _cursor.getLong(_cursorIndexOfTotalSize);
				final long _tmpDownloaded_size;
				_tmpDownloaded_size = _cursor.getLong(_cursorIndexOfDownloadedSize);
				final double _tmpProgress;
				_tmpProgress = _cursor.getDouble(_cursorIndexOfProgress);
				final long _tmpSpeed;
				_tmpSpeed = _cursor.getLong(_cursorIndexOfSpeed);
				final boolean _tmpAllows_cellular;
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfAllowsCellular);
				_tmpAllows_cellular = _tmp != 0;
				final Integer _tmpError_code;
				if (_cursor.isNull(_cursorIndexOfErrorCode)) {
					_tmpError_code = null;
				} else {
					_tmpError_code = _cursor.getInt(_cursorIndexOfErrorCode);
				}
				final String _tmpError_message;
				if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
					_tmpError_message = null;
				} else {
					_tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
				}
				final long _tmpCreated_at;
				_tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
				final long _tmpUpdated_at;
				_tmpUpdated_at = _cursor.getLong(_cursorIndexOfUpdatedAt);
				final int _tmpSupports_resume;
				_tmpSupports_resume = _cursor.getInt(_cursorIndexOfSupportsResume);
				final String _tmpEtag;
				if (_cursor.isNull(_cursorIndexOfEtag)) {
					_tmpEtag = null;
				} else {
					_tmpEtag = _cursor.getString(_cursorIndexOfEtag);
				}
				final String _tmpHeaders;
				if (_cursor.isNull(_cursorIndexOfHeaders)) {
					_tmpHeaders = null;
				} else {
					_tmpHeaders = _cursor.getString(_cursorIndexOfHeaders);
				}
				final int _tmpEnable_background;
				_tmpEnable_background = _cursor.getInt(_cursorIndexOfEnableBackground);
				final int _tmpNeed_diff_url_param;
				_tmpNeed_diff_url_param = _cursor.getInt(_cursorIndexOfNeedDiffUrlParam);
				final Integer _tmpTask_retry_count;
				if (_cursor.isNull(_cursorIndexOfTaskRetryCount)) {
					_tmpTask_retry_count = null;
				} else {
					_tmpTask_retry_count = _cursor.getInt(_cursorIndexOfTaskRetryCount);
				}
				final Double _tmpTask_reconnect_interval;
				if (_cursor.isNull(_cursorIndexOfTaskReconnectInterval)) {
					_tmpTask_reconnect_interval = null;
				} else {
					_tmpTask_reconnect_interval = _cursor.getDouble(_cursorIndexOfTaskReconnectInterval);
				}
				final Double _tmpTask_timeout;
				if (_cursor.isNull(_cursorIndexOfTaskTimeout)) {
					_tmpTask_timeout = null;
				} else {
					_tmpTask_timeout = _cursor.getDouble(_cursorIndexOfTaskTimeout);
				}
				final Long _tmpStarted_at;
				if (_cursor.isNull(_cursorIndexOfStartedAt)) {
					_tmpStarted_at = null;
				} else {
					_tmpStarted_at = _cursor.getLong(_cursorIndexOfStartedAt);
				}
				final Long _tmpCompleted_at;
				if (_cursor.isNull(_cursorIndexOfCompletedAt)) {
					_tmpCompleted_at = null;
				} else {
					_tmpCompleted_at = _cursor.getLong(_cursorIndexOfCompletedAt);
				}
				final Long _tmpFailed_at;
				if (_cursor.isNull(_cursorIndexOfFailedAt)) {
					_tmpFailed_at = null;
				} else {
					_tmpFailed_at = _cursor.getLong(_cursorIndexOfFailedAt);
				}
				_result = new TaskInfo(_tmpId,_tmpUrl,_tmpFile_name,_tmpFile_extension,_tmpFile_path,_tmpFile_dir,_tmpStatus,_tmpPriority,_tmpTotal_size,_tmpDownloaded_size,_tmpProgress,_tmpSpeed,_tmpAllows_cellular,_tmpError_code,_tmpError_message,_tmpCreated_at,_tmpUpdated_at,_tmpSupports_resume,_tmpEtag,_tmpHeaders,_tmpEnable_background,_tmpNeed_diff_url_param,_tmpTask_retry_count,_tmpTask_reconnect_interval,_tmpTask_timeout,_tmpStarted_at,_tmpCompleted_at,_tmpFailed_at);
			} else {
				// Reached when the url matched no row. The method then returns null instead of an
				// empty placeholder object.
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
			MethodTracer.o(78945);
		}
	}

	// Returns every row whose status equals the given value, unlike the fixed-status readers that
	// hard-code their filter. Passing 5 gives the same rows as getCompletedTasks, and a value that
	// no row holds gives an empty list.
	@Override
	@NonNull
	public List<TaskInfo> getTasksByStatus(final int taskStatus) {
		MethodTracer.i(78947);
		// The single placeholder is bound from the argument, so one compiled shape of this query
		// serves every status value.
		final String _sql = "SELECT * FROM download_tasks WHERE status = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// The int status is widened to the long binder. It cannot be null, so unlike the string
		// lookups there is no NULL branch.
		_statement.bindLong(_argIndex, taskStatus);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
			final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
			final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "file_extension");
			final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
			final int _cursorIndexOfFileDir = CursorUtil.getColumnIndexOrThrow(_cursor, "file_dir");
			final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
			final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
			final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
			final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_size");
			final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
			final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
			final int _cursorIndexOfAllowsCellular = CursorUtil.getColumnIndexOrThrow(_cursor, "allows_cellular");
			final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
			final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
			final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
			final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
			final int _cursorIndexOfSupportsResume = CursorUtil.getColumnIndexOrThrow(_cursor, "supports_resume");
			final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
			final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
			final int _cursorIndexOfEnableBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_background");
			final int _cursorIndexOfNeedDiffUrlParam = CursorUtil.getColumnIndexOrThrow(_cursor, "need_diff_url_param");
			final int _cursorIndexOfTaskRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "task_retry_count");
			final int _cursorIndexOfTaskReconnectInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "task_reconnect_interval");
			final int _cursorIndexOfTaskTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "task_timeout");
			final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
			final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_at");
			final int _cursorIndexOfFailedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_at");
			// Capacity is taken from the filtered cursor, so a status held by no row yields an
			// empty list with capacity 0.
			final List<TaskInfo> _result = new ArrayList<TaskInfo>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final TaskInfo _item;
				final String _tmpId;
				if (_cursor.isNull(_cursorIndexOfId)) {
					_tmpId = null;
				} else {
					_tmpId = _cursor.getString(_cursorIndexOfId);
				}
				final String _tmpUrl;
				if (_cursor.isNull(_cursorIndexOfUrl)) {
					_tmpUrl = null;
				} else {
					_tmpUrl = _cursor.getString(_cursorIndexOfUrl);
				}
				final String _tmpFile_name;
				if (_cursor.isNull(_cursorIndexOfFileName)) {
					_tmpFile_name = null;
				} else {
					_tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
				}
				final String _tmpFile_extension;
				if (_cursor.isNull(_cursorIndexOfFileExtension)) {
					_tmpFile_extension = null;
				} else {
					_tmpFile_extension = _cursor.getString(_cursorIndexOfFileExtension);
				}
				final String _tmpFile_path;
				if (_cursor.isNull(_cursorIndexOfFilePath)) {
					_tmpFile_path = null;
				} else {
					_tmpFile_path = _cursor.getString(_cursorIndexOfFilePath);
				}
				final String _tmpFile_dir;
				if (_cursor.isNull(_cursorIndexOfFileDir)) {
					_tmpFile_dir = null;
				} else {
					_tmpFile_dir = _cursor.getString(_cursorIndexOfFileDir);
				}
				final int _tmpStatus;
				_tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
				final int _tmpPriority;
				_tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
				final long _tmpTotal_size;
				_tmpTotal_size = _cursor.getLong(_cursorIndexOfTotalSize);
				final long _tmpDownloaded_size;
				_tmpDownloaded_size = _cursor.getLong(_cursorIndexOfDownloadedSize);
				final double _tmpProgress;
				_tmpProgress = _cursor.getDouble(_cursorIndexOfProgress);
				final long _tmpSpeed;
				_tmpSpeed = _cursor.getLong(_cursorIndexOfSpeed);
				final boolean _tmpAllows_cellular;
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfAllowsCellular);
				_tmpAllows_cellular = _tmp != 0;
				final Integer _tmpError_code;
				if (_cursor.isNull(_cursorIndexOfErrorCode)) {
					_tmpError_code = null;
				} else {
					_tmpError_code = _cursor.getInt(_cursorIndexOfErrorCode);
				}
				final String _tmpError_message;
				if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
					_tmpError_message = null;
				} else {
					_tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
				}
				final long _tmpCreated_at;
				_tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
				final long _tmpUpdated_at;
				_tmpUpdated_at = _cursor.getLong(_cursorIndexOfUpdatedAt);
				final int _tmpSupports_resume;
				_tmpSupports_resume = _cursor.getInt(_cursorIndexOfSupportsResume);
				final String _tmpEtag;
				if (_cursor.isNull(_cursorIndexOfEtag)) {
					_tmpEtag = null;
				} else {
					_tmpEtag = _cursor.getString(_cursorIndexOfEtag);
				}
				final String _tmpHeaders;
				if (_cursor.isNull(_cursorIndexOfHeaders)) {
					_tmpHeaders = null;
				} else {
					_tmpHeaders = _cursor.getString(_cursorIndexOfHeaders);
				}
				final int _tmpEnable_background;
				_tmpEnable_background = _cursor.getInt(_cursorIndexOfEnableBackground);
				final int _tmpNeed_diff_url_param;
				_tmpNeed_diff_url_param = _cursor.getInt(_cursorIndexOfNeedDiffUrlParam);
				final Integer _tmpTask_retry_count;
				if (_cursor.isNull(_cursorIndexOfTaskRetryCount)) {
					_tmpTask_retry_count = null;
				} else {
					_tmpTask_retry_count = _cursor.getInt(_cursorIndexOfTaskRetryCount);
				}
				final Double _tmpTask_reconnect_interval;
				if (_cursor.isNull(_cursorIndexOfTaskReconnectInterval)) {
					_tmpTask_reconnect_interval = null;
				} else {
					_tmpTask_reconnect_interval = _cursor.getDouble(_cursorIndexOfTaskReconnectInterval);
				}
				final Double _tmpTask_timeout;
				if (_cursor.isNull(_cursorIndexOfTaskTimeout)) {
					_tmpTask_timeout = null;
				} else {
					_tmpTask_timeout = _cursor.getDouble(_cursorIndexOfTaskTimeout);
				}
				final Long _tmpStarted_at;
				if (_cursor.isNull(_cursorIndexOfStartedAt)) {
					_tmpStarted_at = null;
				} else {
					_tmpStarted_at = _cursor.getLong(_cursorIndexOfStartedAt);
				}
				final Long _tmpCompleted_at;
				if (_cursor.isNull(_cursorIndexOfCompletedAt)) {
					_tmpCompleted_at = null;
				} else {
					_tmpCompleted_at = _cursor.getLong(_cursorIndexOfCompletedAt);
				}
				final Long _tmpFailed_at;
				if (_cursor.isNull(_cursorIndexOfFailedAt)) {
					_tmpFailed_at = null;
				} else {
					_tmpFailed_at = _cursor.getLong(_cursorIndexOfFailedAt);
				}
				_item = new TaskInfo(_tmpId,_tmpUrl,_tmpFile_name,_tmpFile_extension,_tmpFile_path,_tmpFile_dir,_tmpStatus,_tmpPriority,_tmpTotal_size,_tmpDownloaded_size,_tmpProgress,_tmpSpeed,_tmpAllows_cellular,_tmpError_code,_tmpError_message,_tmpCreated_at,_tmpUpdated_at,_tmpSupports_resume,_tmpEtag,_tmpHeaders,_tmpEnable_background,_tmpNeed_diff_url_param,_tmpTask_retry_count,_tmpTask_reconnect_interval,_tmpTask_timeout,_tmpStarted_at,_tmpCompleted_at,_tmpFailed_at);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
			MethodTracer.o(78947);
		}
	}

	// Returns rows whose status is below 5, which also includes 0 and any negative values. For
	// stored statuses 0, 2, 4, 5 and 6, the rows with 0, 2 and 4 are returned. A NULL status fails
	// the comparison and is left out.
	@Override
	@NonNull
	public List<TaskInfo> getUnfinishedTasks() {
		MethodTracer.i(78951);
		// The comparison is a strict less-than on the stored integer, so it depends on the numeric
		// order of the status values. Statuses 5 and 6, which feed getCompletedTasks and
		// getFailedTasks, both fall outside it.
		final String _sql = "SELECT * FROM download_tasks WHERE status < 5";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
			final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
			final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "file_extension");
			final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
			final int _cursorIndexOfFileDir = CursorUtil.getColumnIndexOrThrow(_cursor, "file_dir");
			final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
			final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
			final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
			final int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_size");
			final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
			final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
			final int _cursorIndexOfAllowsCellular = CursorUtil.getColumnIndexOrThrow(_cursor, "allows_cellular");
			final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
			final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
			final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
			final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
			final int _cursorIndexOfSupportsResume = CursorUtil.getColumnIndexOrThrow(_cursor, "supports_resume");
			final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
			final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
			final int _cursorIndexOfEnableBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_background");
			final int _cursorIndexOfNeedDiffUrlParam = CursorUtil.getColumnIndexOrThrow(_cursor, "need_diff_url_param");
			final int _cursorIndexOfTaskRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "task_retry_count");
			final int _cursorIndexOfTaskReconnectInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "task_reconnect_interval");
			final int _cursorIndexOfTaskTimeout = CursorUtil.getColumnIndexOrThrow(_cursor, "task_timeout");
			final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
			final int _cursorIndexOfCompletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_at");
			final int _cursorIndexOfFailedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_at");
			// The list grows with the number of rows below status 5, which can include every task
			// that has not reached 5 or 6.
			final List<TaskInfo> _result = new ArrayList<TaskInfo>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final TaskInfo _item;
				final String _tmpId;
				if (_cursor.isNull(_cursorIndexOfId)) {
					_tmpId = null;
				} else {
					_tmpId = _cursor.getString(_cursorIndexOfId);
				}
				final String _tmpUrl;
				if (_cursor.isNull(_cursorIndexOfUrl)) {
					_tmpUrl = null;
				} else {
					_tmpUrl = _cursor.getString(_cursorIndexOfUrl);
				}
				final String _tmpFile_name;
				if (_cursor.isNull(_cursorIndexOfFileName)) {
					_tmpFile_name = null;
				} else {
					_tmpFile_name = _cursor.getString(_cursorIndexOfFileName);
				}
				final String _tmpFile_extension;
				if (_cursor.isNull(_cursorIndexOfFileExtension)) {
					_tmpFile_extension = null;
				} else {
					_tmpFile_extension = _cursor.getString(_cursorIndexOfFileExtension);
				}
				final String _tmpFile_path;
				if (_cursor.isNull(_cursorIndexOfFilePath)) {
					_tmpFile_path = null;
				} else {
					_tmpFile_path = _cursor.getString(_cursorIndexOfFilePath);
				}
				final String _tmpFile_dir;
				if (_cursor.isNull(_cursorIndexOfFileDir)) {
					_tmpFile_dir = null;
				} else {
					_tmpFile_dir = _cursor.getString(_cursorIndexOfFileDir);
				}
				final int _tmpStatus;
				_tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
				final int _tmpPriority;
				_tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
				final long _tmpTotal_size;
				_tmpTotal_size = _cursor.getLong(_cursorIndexOfTotalSize);
				final long _tmpDownloaded_size;
				_tmpDownloaded_size = _cursor.getLong(_cursorIndexOfDownloadedSize);
				final double _tmpProgress;
				_tmpProgress = _cursor.getDouble(_cursorIndexOfProgress);
				final long _tmpSpeed;
				_tmpSpeed = _cursor.getLong(_cursorIndexOfSpeed);
				final boolean _tmpAllows_cellular;
				final int _tmp;
				_tmp = _cursor.getInt(_cursorIndexOfAllowsCellular);
				_tmpAllows_cellular = _tmp != 0;
				final Integer _tmpError_code;
				if (_cursor.isNull(_cursorIndexOfErrorCode)) {
					_tmpError_code = null;
				} else {
					_tmpError_code = _cursor.getInt(_cursorIndexOfErrorCode);
				}
				final String _tmpError_message;
				if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
					_tmpError_message = null;
				} else {
					_tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
				}
				final long _tmpCreated_at;
				_tmpCreated_at = _cursor.getLong(_cursorIndexOfCreatedAt);
				final long _tmpUpdated_at;
				_tmpUpdated_at = _cursor.getLong(_cursorIndexOfUpdatedAt);
				final int _tmpSupports_resume;
				_tmpSupports_resume = _cursor.getInt(_cursorIndexOfSupportsResume);
				final String _tmpEtag;
				if (_cursor.isNull(_cursorIndexOfEtag)) {
					_tmpEtag = null;
				} else {
					_tmpEtag = _cursor.getString(_cursorIndexOfEtag);
				}
				final String _tmpHeaders;
				if (_cursor.isNull(_cursorIndexOfHeaders)) {
					_tmpHeaders = null;
				} else {
					_tmpHeaders = _cursor.getString(_cursorIndexOfHeaders);
				}
				final int _tmpEnable_background;
				_tmpEnable_background = _cursor.getInt(_cursorIndexOfEnableBackground);
				final int _tmpNeed_diff_url_param;
				_tmpNeed_diff_url_param = _cursor.getInt(_cursorIndexOfNeedDiffUrlParam);
				final Integer _tmpTask_retry_count;
				if (_cursor.isNull(_cursorIndexOfTaskRetryCount)) {
					_tmpTask_retry_count = null;
				} else {
					_tmpTask_retry_count = _cursor.getInt(_cursorIndexOfTaskRetryCount);
				}
				final Double _tmpTask_reconnect_interval;
				if (_cursor.isNull(_cursorIndexOfTaskReconnectInterval)) {
					_tmpTask_reconnect_interval = null;
				} else {
					_tmpTask_reconnect_interval = _cursor.getDouble(_cursorIndexOfTaskReconnectInterval);
				}
				final Double _tmpTask_timeout;
				if (_cursor.isNull(_cursorIndexOfTaskTimeout)) {
					_tmpTask_timeout = null;
				} else {
					_tmpTask_timeout = _cursor.getDouble(_cursorIndexOfTaskTimeout);
				}
				final Long _tmpStarted_at;
				if (_cursor.isNull(_cursorIndexOfStartedAt)) {
					_tmpStarted_at = null;
				} else {
					_tmpStarted_at = _cursor.getLong(_cursorIndexOfStartedAt);
				}
				final Long _tmpCompleted_at;
				if (_cursor.isNull(_cursorIndexOfCompletedAt)) {
					_tmpCompleted_at = null;
				} else {
					_tmpCompleted_at = _cursor.getLong(_cursorIndexOfCompletedAt);
				}
				final Long _tmpFailed_at;
				if (_cursor.isNull(_cursorIndexOfFailedAt)) {
					_tmpFailed_at = null;
				} else {
					_tmpFailed_at = _cursor.getLong(_cursorIndexOfFailedAt);
				}
				// Rows are mapped exactly as in getAllTasks. The filter is the only difference
				// between the two methods.
				_item = new TaskInfo(_tmpId,_tmpUrl,_tmpFile_name,_tmpFile_extension,_tmpFile_path,_tmpFile_dir,_tmpStatus,_tmpPriority,_tmpTotal_size,_tmpDownloaded_size,_tmpProgress,_tmpSpeed,_tmpAllows_cellular,_tmpError_code,_tmpError_message,_tmpCreated_at,_tmpUpdated_at,_tmpSupports_resume,_tmpEtag,_tmpHeaders,_tmpEnable_background,_tmpNeed_diff_url_param,_tmpTask_retry_count,_tmpTask_reconnect_interval,_tmpTask_timeout,_tmpStarted_at,_tmpCompleted_at,_tmpFailed_at);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
			MethodTracer.o(78951);
		}
	}

	// Inserts or replaces one full task row inside its own transaction. The adapter acquires,
	// binds, executes and releases its statement internally. An exception from it propagates after
	// endTransaction rolls back.
	@Override
	public void insertTask(final TaskInfo task) {
		MethodTracer.i(78935);
		__db.assertNotSuspendingTransaction();
		// The transaction wraps a single statement, so it adds only the all-or-nothing commit and
		// the rollback path. It groups no further writes.
		__db.beginTransaction();
		try {
			// Any rowid produced by the insert is discarded, since this method returns nothing.
			__insertionAdapterOfTaskInfo.insert(task);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			MethodTracer.o(78935);
		}
	}

	// Sets status, updated_at and completed_at for one id in a transaction. The caller chooses the
	// status; a row is returned by getCompletedTasks only when 5 is passed here. An unknown or
	// null id changes nothing and raises no error.
	@Override
	public void updateCompletedAt(final String id, final int status, final long updatedAt,
					final long completedAt) {
		MethodTracer.i(78940);
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCompletedAt.acquire();
		// Each value goes to the placeholder with the same position in the SQL: status at 1,
		// updated_at at 2, completed_at at 3, id at 4. _argIndex is reassigned before each bind
		// rather than incremented.
		int _argIndex = 1;
		_stmt.bindLong(_argIndex, status);
		_argIndex = 2;
		_stmt.bindLong(_argIndex, updatedAt);
		_argIndex = 3;
		_stmt.bindLong(_argIndex, completedAt);
		// Every placeholder is bound on each call. A value left over from an earlier use of the
		// shared statement therefore never reaches the WHERE clause.
		_argIndex = 4;
		if (id == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, id);
		}
		// Binding happens before beginTransaction, so only the execution itself runs inside the
		// transaction. A failure rolls back just this one update.
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfUpdateCompletedAt.release(_stmt);
			MethodTracer.o(78940);
		}
	}

	// Records a failure time and optional error code with the new status for one id. A null
	// errorCode stores NULL and clears any earlier code. getFailedTasks returns the row only if
	// status is 6.
	@Override
	public void updateFailedAt(final String id, final int status, final long updatedAt,
					final long failedAt, final Integer errorCode) {
		MethodTracer.i(78941);
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFailedAt.acquire();
		int _argIndex = 1;
		_stmt.bindLong(_argIndex, status);
		_argIndex = 2;
		_stmt.bindLong(_argIndex, updatedAt);
		_argIndex = 3;
		_stmt.bindLong(_argIndex, failedAt);
		_argIndex = 4;
		// errorCode is a boxed Integer, so it is tested for null before bindLong, which would
		// otherwise unbox it and throw.
		if (errorCode == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindLong(_argIndex, errorCode);
		}
		// The id moves to slot 5 in this statement because error_code occupies slot 4. Rebinding
		// in any other order would write values into the wrong columns.
		_argIndex = 5;
		if (id == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, id);
		}
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfUpdateFailedAt.release(_stmt);
			MethodTracer.o(78941);
		}
	}

	// Stores a new downloaded byte count and update time for one id. progress and speed are not
	// recomputed, so readers see the progress value from the last full-row write.
	@Override
	public void updateProgress(final String id, final long downloadedSize, final long updateTime) {
		MethodTracer.i(78937);
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
		int _argIndex = 1;
		// Both values are primitives, so only the id needs a null branch. With a null id the WHERE
		// matches nothing and the call does nothing.
		_stmt.bindLong(_argIndex, downloadedSize);
		_argIndex = 2;
		_stmt.bindLong(_argIndex, updateTime);
		_argIndex = 3;
		if (id == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, id);
		}
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfUpdateProgress.release(_stmt);
			MethodTracer.o(78937);
		}
	}

	// Changes status and updated_at for one id and leaves every other column as it was. For
	// example, moving a row from 6 to 2 keeps its failed_at and error_code.
	@Override
	public void updateStatus(final String id, final int status, final long updateTime) {
		MethodTracer.i(78938);
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
		int _argIndex = 1;
		// Status is bound as a plain integer with no range check. Any int is stored, and the read
		// filters decide later which rows each status reaches.
		_stmt.bindLong(_argIndex, status);
		_argIndex = 2;
		_stmt.bindLong(_argIndex, updateTime);
		_argIndex = 3;
		if (id == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, id);
		}
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfUpdateStatus.release(_stmt);
			MethodTracer.o(78938);
		}
	}

	// Writes status, updated_at and started_at in one statement, so a reader never sees the new
	// status without its start time. The caller supplies both timestamps, which may differ.
	@Override
	public void updateStatusWithStartedAt(final String id, final int status, final long updatedAt,
					final long startedAt) {
		MethodTracer.i(78939);
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusWithStartedAt.acquire();
		int _argIndex = 1;
		_stmt.bindLong(_argIndex, status);
		_argIndex = 2;
		_stmt.bindLong(_argIndex, updatedAt);
		_argIndex = 3;
		// started_at goes to slot 3 and the id to slot 4, mirroring the column order in the shared
		// statement's SQL.
		_stmt.bindLong(_argIndex, startedAt);
		_argIndex = 4;
		if (id == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, id);
		}
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfUpdateStatusWithStartedAt.release(_stmt);
			MethodTracer.o(78939);
		}
	}

	// Overwrites every column of the row whose id matches task's id, inside a transaction. A
	// missing row is not created; use insertTask for that.
	@Override
	public void updateTask(final TaskInfo task) {
		MethodTracer.i(78936);
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// handle binds through the update adapter and executes it. The affected-row count it
			// returns is ignored, so an update that matched 0 rows completes silently.
			__updateAdapterOfTaskInfo.handle(task);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			MethodTracer.o(78936);
		}
	}
}
