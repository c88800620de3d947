/*
 * Implements the database over two tables, user_kv and user_note, by supplying the open helper,
 * invalidation tracker and DAO instances that the RoomDatabase base class asks for. When the
 * database file is opened, the helper's delegate creates the tables on a fresh file, checks the
 * stored layout against the expected one, and on open records the database and starts the
 * invalidation tracker. Each DAO is built lazily, once per database instance, using double-checked
 * locking on this object. The schema version is 1, and no auto migrations or migration specs are
 * provided.
 */
package com.zalnera.common.disk.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.disk.database.user.dao.UseNoteDao;
import com.zalnera.common.disk.database.user.dao.UseNoteDao_Impl;
import com.zalnera.common.disk.database.user.dao.UserSessionKvDao;
import com.zalnera.common.disk.database.user.dao.UserSessionKvDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CommonRoomDatabase_Impl extends CommonRoomDatabase {
    /**
     * Cached DAO instances. They are volatile so that the unlocked null check in the getters sees
     * an object fully published by the synchronized block.
     */
    private volatile UseNoteDao useNoteDao;
    private volatile UserSessionKvDao userSessionKvDao;

    @Override // com.zalnera.common.disk.database.CommonRoomDatabase
    public UserSessionKvDao getUserSessionKvDao() {
        UserSessionKvDao userSessionKvDao;
        MethodTracer.i(50634);
        // Fast path: once the DAO exists, it is returned without taking the lock.
        if (this.userSessionKvDao != null) {
            UserSessionKvDao userSessionKvDao2 = this.userSessionKvDao;
            MethodTracer.o(50634);
            return userSessionKvDao2;
        }
        // The second null test inside the monitor stops two threads that both missed the fast path
        // from each building a DAO.
        synchronized (this) {
            try {
                if (this.userSessionKvDao == null) {
                    this.userSessionKvDao = new UserSessionKvDao_Impl(this);
                }
                userSessionKvDao = this.userSessionKvDao;
            } catch (Throwable th) {
                MethodTracer.o(50634);
                throw th;
            }
        }
        MethodTracer.o(50634);
        return userSessionKvDao;
    }

    /**
     * Uses the same lazy, double-checked pattern as getUserSessionKvDao, but for the user_note
     * DAO.
     */
    @Override // com.zalnera.common.disk.database.CommonRoomDatabase
    public UseNoteDao getUseNoteDao() {
        UseNoteDao useNoteDao;
        MethodTracer.i(50635);
        if (this.useNoteDao != null) {
            UseNoteDao useNoteDao2 = this.useNoteDao;
            MethodTracer.o(50635);
            return useNoteDao2;
        }
        synchronized (this) {
            try {
                if (this.useNoteDao == null) {
                    this.useNoteDao = new UseNoteDao_Impl(this);
                }
                useNoteDao = this.useNoteDao;
            } catch (Throwable th) {
                MethodTracer.o(50635);
                throw th;
            }
        }
        MethodTracer.o(50635);
        return useNoteDao;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        MethodTracer.i(50630);
        // Room rejects this call on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both deletes share one transaction, so if either fails, endTransaction rolls back
            // both and neither table is partly cleared.
            writableDatabase.execSQL("DELETE FROM `user_kv`");
            writableDatabase.execSQL("DELETE FROM `user_note`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs even after a failed delete, so the checkpoint and the VACUUM
            // step are still attempted after a rollback.
            super.endTransaction();
            // A FULL checkpoint moves write-ahead log content into the main file before
            // compacting. The cursor is closed at once because its result is not needed.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller still holds an outer
            // transaction, compaction is skipped rather than failing.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
            MethodTracer.o(50630);
        }
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        MethodTracer.i(50629);
        // Both maps are empty because there are no shadow tables and no views, so the tracker
        // watches just the two named tables.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        InvalidationTracker invalidationTracker = new InvalidationTracker(this, hashMap, hashMap2, "user_kv", "user_note");
        MethodTracer.o(50629);
        return invalidationTracker;
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        MethodTracer.i(50628);
        // The helper comes from the configuration's factory and uses the configured file name.
        // RoomOpenHelper wraps the delegate with version 1 and two identity hashes; the first is
        // the same value that createAllTables stores in room_master_table.
        SupportSQLiteOpenHelper create = databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                MethodTracer.i(50622);
                // The composite key (userId, keyNum) allows at most one row per key number for
                // each user. keyValue may be null.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `user_kv` (`userId` INTEGER NOT NULL, `keyNum` INTEGER NOT NULL, `keyType` INTEGER NOT NULL, `keyValue` TEXT, PRIMARY KEY(`userId`, `keyNum`))");
                // Each (sessionUid, userId) pair holds at most one note name, and the name may be
                // null.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `user_note` (`sessionUid` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `noteName` TEXT, PRIMARY KEY(`sessionUid`, `userId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row, even if
                // this statement runs again.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5964a9ba04691da4cc56cf806c1e1a26')");
                MethodTracer.o(50622);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                MethodTracer.i(50623);
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `user_kv`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `user_note`");
                // mCallbacks is null when no callbacks were registered. Otherwise each callback is
                // told about the destructive migration after both tables are dropped.
                if (CommonRoomDatabase_Impl.this.mCallbacks != null) {
                    int size = CommonRoomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) CommonRoomDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
                MethodTracer.o(50623);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                MethodTracer.i(50624);
                if (CommonRoomDatabase_Impl.this.mCallbacks != null) {
                    int size = CommonRoomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) CommonRoomDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
                MethodTracer.o(50624);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                MethodTracer.i(50625);
                // The open database is stored before the tracker is initialised with it, and
                // before user callbacks run, so callbacks see a ready database.
                CommonRoomDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                CommonRoomDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (CommonRoomDatabase_Impl.this.mCallbacks != null) {
                    int size = CommonRoomDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) CommonRoomDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
                MethodTracer.o(50625);
            }

            // No work is needed after a migration.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                MethodTracer.i(50626);
                // Full-text-search sync triggers are removed before any migration runs.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
                MethodTracer.o(50626);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                MethodTracer.i(50627);
                // Column arguments are name, type, not-null and primary-key position (0 when the
                // column is not in the key), then a null default value. For example, keyNum is the
                // second key column and keyType is outside the key.
                HashMap hashMap = new HashMap(4);
                hashMap.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, 1));
                hashMap.put("keyNum", new TableInfo.Column("keyNum", "INTEGER", true, 2, null, 1));
                hashMap.put("keyType", new TableInfo.Column("keyType", "INTEGER", true, 0, null, 1));
                hashMap.put("keyValue", new TableInfo.Column("keyValue", "TEXT", false, 0, null, 1));
                // The empty sets mean no foreign keys and no indices are expected, so an extra
                // index in the file would fail validation.
                TableInfo tableInfo = new TableInfo("user_kv", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "user_kv");
                // Validation stops at the first mismatching table, and its message shows both the
                // expected and found layouts. If user_kv differs, user_note is never read.
                if (!tableInfo.equals(read)) {
                    RoomOpenHelper.ValidationResult validationResult = new RoomOpenHelper.ValidationResult(false, "user_kv(com.zalnera.common.disk.database.user.bean.UserKvBean).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                    MethodTracer.o(50627);
                    return validationResult;
                }
                HashMap hashMap2 = new HashMap(3);
                hashMap2.put("sessionUid", new TableInfo.Column("sessionUid", "INTEGER", true, 1, null, 1));
                hashMap2.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, 1));
                hashMap2.put("noteName", new TableInfo.Column("noteName", "TEXT", false, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("user_note", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "user_note");
                if (!tableInfo2.equals(read2)) {
                    RoomOpenHelper.ValidationResult validationResult2 = new RoomOpenHelper.ValidationResult(false, "user_note(com.zalnera.common.disk.database.user.bean.UserNoteBean).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                    MethodTracer.o(50627);
                    return validationResult2;
                }
                // Both tables matched, so the result is valid and carries no message.
                RoomOpenHelper.ValidationResult validationResult3 = new RoomOpenHelper.ValidationResult(true, null);
                MethodTracer.o(50627);
                return validationResult3;
            }
        }, "5964a9ba04691da4cc56cf806c1e1a26", "b7451e09962bf951a2aa545a589f59b2")).build());
        MethodTracer.o(50628);
        return create;
    }

    @Override // androidx.room.RoomDatabase
    public List getAutoMigrations(Map map) {
        MethodTracer.i(50633);
        ArrayList arrayList = new ArrayList();
        MethodTracer.o(50633);
        return arrayList;
    }

    @Override // androidx.room.RoomDatabase
    public Set getRequiredAutoMigrationSpecs() {
        MethodTracer.i(50632);
        HashSet hashSet = new HashSet();
        MethodTracer.o(50632);
        return hashSet;
    }

    @Override // androidx.room.RoomDatabase
    protected Map getRequiredTypeConverters() {
        MethodTracer.i(50631);
        HashMap hashMap = new HashMap();
        hashMap.put(UserSessionKvDao.class, UserSessionKvDao_Impl.getEmptyList());
        hashMap.put(UseNoteDao.class, UseNoteDao_Impl.getRequiredConverters());
        MethodTracer.o(50631);
        return hashMap;
    }
}
