/*
 * Builds the SQLite open helper around a RoomOpenHelper delegate for schema version 1. On first
 * creation the delegate runs the table, index and master-table statements. On open it records the
 * database and starts invalidation tracking, then passes control to any registered callbacks. The
 * invalidation tracker watches the single download_tasks table, clearAllTables empties it, and
 * taskDao lazily creates one TaskDao_Impl shared by all callers.
 */
package com.zentezo.bizarch.oceandl.platform.impl.storage.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room generates for DownloadDatabase (written out here, as the build runs no annotation
 * processing): creates the `download_tasks` table of TaskInfo with its url and status indices, opens the
 * helper and hands out the DAO.
 */
public final class DownloadDatabase_Impl extends DownloadDatabase {
    /**
     * volatile so the unlocked read in taskDao sees a fully built instance once another thread has
     * stored it.
     */
    private volatile TaskDao _taskDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // Version 1 is compared with the stored database version to choose between create, migrate
        // and open; the two identity strings at the end are checked against room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // id is the primary key, so each task id has one row; the nullable columns hold
                // the optional fields, and the two indexes below serve lookups by url and by
                // status.
                db.execSQL("CREATE TABLE IF NOT EXISTS `download_tasks` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `file_name` TEXT NOT NULL, `file_extension` TEXT, `file_path` TEXT, `file_dir` TEXT, `status` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `downloaded_size` INTEGER NOT NULL, `progress` REAL NOT NULL, `speed` INTEGER NOT NULL, `allows_cellular` INTEGER NOT NULL, `error_code` INTEGER, `error_message` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `supports_resume` INTEGER NOT NULL, `etag` TEXT, `headers` TEXT, `enable_background` INTEGER NOT NULL, `need_diff_url_param` INTEGER NOT NULL, `task_retry_count` INTEGER, `task_reconnect_interval` REAL, `task_timeout` REAL, `started_at` INTEGER, `completed_at` INTEGER, `failed_at` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_download_tasks_url` ON `download_tasks` (`url`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_download_tasks_status` ON `download_tasks` (`status`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity string that RoomOpenHelper compares on later opens to detect
                // a schema mismatch.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'oceandl_download_tasks_v1')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // After the table is dropped for a destructive migration, each registered callback
                // gets onDestructiveMigration.
                db.execSQL("DROP TABLE IF EXISTS `download_tasks`");
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase is set first, so the invalidation tracker and later queries work on
                // this open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Drops FTS sync triggers before any migration; with no FTS tables created here,
                // it has nothing to remove.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "oceandl_download_tasks_v1", "oceandl_download_tasks_v1");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow tables or views; only download_tasks is observed, so observers of it
        // are notified after writes to it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "download_tasks");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, before any database work starts.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The delete runs inside a transaction that setTransactionSuccessful marks to commit
            // when endTransaction runs in finally.
            _db.execSQL("DELETE FROM `download_tasks`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint writes the log back into the database file. VACUUM, which
            // SQLite refuses inside a transaction, runs only when no outer transaction is still
            // open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Lists the converters TaskDao_Impl reports as required, so Room can check that each one
        // was supplied.
        _typeConvertersMap.put(TaskDao.class, TaskDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto migrations: both this method and the next return new empty collections.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public TaskDao taskDao() {
        // Double-checked locking: the fast path returns the cached DAO without locking, and the
        // second check inside synchronized keeps two threads from building two instances.
        if (_taskDao != null) {
            return _taskDao;
        }
        synchronized (this) {
            if (_taskDao == null) {
                _taskDao = new TaskDao_Impl(this);
            }
            return _taskDao;
        }
    }
}
