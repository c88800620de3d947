/*
 * Backs the downloader's Room database of download tasks, a single `task` table keyed by url that
 * holds status, progress, size, error and bandwidth columns. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops and opens that schema at version 1.
 * createInvalidationTracker observes the `task` table, and getTaskDao builds the one TaskDao_Impl
 * lazily. Room calls these hooks itself when the database is built, while clearAllTables empties
 * the table from a worker thread.
 */
package com.zentezo.walrus.download.walrusdownloader.db;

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
import com.zentezo.walrus.download.walrusdownloader.db.dao.TaskDao;
import com.zentezo.walrus.download.walrusdownloader.db.dao.TaskDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room generates for WalrusDownloaderDb (written out here, as the build runs no annotation
 * processing): creates the `task` table, opens the helper and hands out the DAO.
 */
public final class WalrusDownloaderDb_Impl extends WalrusDownloaderDb {
    /**
     * Volatile, so the unlocked first read in getTaskDao sees a DAO that another thread has fully
     * published.
     */
    private volatile TaskDao _dao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // Delegate(1) is the schema version. The two identity strings passed after the delegate
        // are checked against the hash stored in room_master_table when the database opens, and
        // Room refuses a file whose stored hash differs.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // url is the primary key, so there is at most one row per download url.
                db.execSQL("CREATE TABLE IF NOT EXISTS `task` (`url` TEXT NOT NULL, `priority` INTEGER NOT NULL, `localPath` TEXT, `status` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `totalSize` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `errorCode` INTEGER NOT NULL, `errorMsg` TEXT, `transactionId` TEXT, `downloadCost` INTEGER NOT NULL, `bandWidthTotally` REAL NOT NULL, `bandWidthCount` INTEGER NOT NULL, PRIMARY KEY(`url`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the identity hash that Room reads back on each open; INSERT OR
                // REPLACE keeps exactly one such row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'walrus_downloader_task_v1')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Room calls this for a destructive migration; the registered callbacks hear of it
                // only after the table is gone.
                db.execSQL("DROP TABLE IF EXISTS `task`");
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
                // The open database is stored first, so the tracker setup and the callbacks that
                // follow find it in place.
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
                // Removes any full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Reports the schema as valid without inspecting the table's columns.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "walrus_downloader_task_v1", "walrus_downloader_task_v1");
        // The file name comes from the builder's configuration; a null name gives an in-memory
        // database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only `task` is observed, so observers registered for that table are notified after
        // writes to it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "task");
    }

    @Override
    public void clearAllTables() {
        // Deleting every row is blocking disk work, so the call is refused on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The DELETE runs in Room's own transaction, so observers of `task` are notified once
            // the transaction ends.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `task`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves the deletions into the main
            // file and VACUUM then shrinks it. VACUUM cannot run inside a transaction, so it is
            // skipped while an outer transaction is still open.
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
        // TaskDao needs no type converters, so its list is empty.
        _typeConvertersMap.put(TaskDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations are declared, so this set and the migration list below are both
        // empty.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public TaskDao getTaskDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // null check inside the lock keeps two threads from each building one.
        if (_dao != null) {
            return _dao;
        }
        synchronized (this) {
            if (_dao == null) {
                _dao = new TaskDao_Impl(this);
            }
            return _dao;
        }
    }
}
