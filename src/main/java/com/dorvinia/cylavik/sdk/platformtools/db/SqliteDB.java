/*
 * Wraps one shared SQLite connection behind the ContentProviderDB operations; openDatabase opens
 * and versions it and closeDb releases it. Every data call goes through the dbHelper field. When
 * that field is null or the call throws, the method returns -1, false or an empty cursor instead
 * of propagating the error. Transactions are tracked with a single integer ticket: begin hands it
 * out, and setTransactionSuccessful and end accept only that same value, so one transaction is
 * open at a time. Registered StorageColumnNotifier objects get beginBatch when a ticket is issued
 * and endBatch when it is cleared.
 */
package com.dorvinia.cylavik.sdk.platformtools.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.Ln;
import com.dorvinia.cylavik.sdk.platformtools.SharedPreferencesUtils;
import com.dorvinia.cylavik.sdk.platformtools.Util;
import com.dorvinia.cylavik.sdk.platformtools.db.analyse.SqliteDbAnalyse;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.sdk.platformtools.utils.MmkvSharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

public class SqliteDB implements ContentProviderDB {

    /**
     * Resolved once when the class loads, so the application context must already be available by
     * then; openDatabase deletes this file on a version upgrade.
     */
    public static final String configPath = ApplicationContext.getAppContext().getFilesDir() + "/app.cfg";
    private SQLiteDatabaseHelper dbHelper;
    private SharedPreferences preferences;
    /**
     * Holds the StorageColumnNotifier instances added by registerNotifier. Because it is a set,
     * registering the same notifier twice keeps one entry, and that notifier gets one beginBatch
     * and one endBatch per transaction.
     */
    private HashSet notifiers = new HashSet<>();
    /**
     * Zero means no transaction is open. Any other value is the ticket of the open transaction and
     * must be passed back to setTransactionSuccessful and endTransaction.
     */
    private int transactionTicket;
    /**
     * Taken only by update.
     */
    private ReentrantLock lock = new ReentrantLock();
    /**
     * Declared volatile so the double-checked lazy creation in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile SqliteDB instance = null;

    public static SqliteDB getInstance() {
        MethodTracer.i(76889);
        // The unsynchronized check skips the lock once the instance exists. The second check
        // inside the lock stops two racing threads from both constructing one.
        if (instance == null) {
            synchronized (SqliteDB.class) {
                if (instance == null) {
                    instance = new SqliteDB();
                }
            }
        }
        MethodTracer.o(76889);
        return instance;
    }

    private SqliteDB() {
    }


    /**
     * Runs only during a version upgrade, and the flags set depend on the old version. From 31 to
     * 35 both flags are set, because 31 is at most 32 and at most 33; from 33 only the recharge
     * flag is set; from 34 neither is. The play_setting_tip preference is reset to false on every
     * upgrade.
     */
    private void updateSettingsFlags(int oldVersion, int version) {
        MethodTracer.i(76907);
        if (oldVersion <= 32) {
            SharedPreferencesUtils.setSearchFreeWifiNewFlag(true);
        }
        if (oldVersion <= 33) {
            SharedPreferencesUtils.setRechargeCenterNewFlag(true);
        }

        // Opened lazily on the first upgrade and kept in the field for later calls.
        if (preferences == null) {
            preferences = MmkvSharedPreferences.openMmkv("com.dorvinia.cylavik.c.c", Context.MODE_PRIVATE);
        }
        preferences.edit().putBoolean("play_setting_tip", false).apply();
        MethodTracer.o(76907);
    }

    private void notifyTransactionBegin() {
        MethodTracer.i(76909);
        // Called only after the database transaction has begun, so notifiers start batching only
        // for a transaction that actually opened.
        Iterator iterator = notifiers.iterator();
        while (iterator.hasNext()) {
            StorageColumnNotifier notifier = (StorageColumnNotifier) iterator.next();
            notifier.beginBatch();
        }
        MethodTracer.o(76909);
    }

    private void notifyTransactionEnd() {
        MethodTracer.i(76910);
        // Called whenever the ticket is cleared, either by a matching endTransactionFor or by
        // closeDb.
        Iterator iterator = notifiers.iterator();
        while (iterator.hasNext()) {
            StorageColumnNotifier notifier = (StorageColumnNotifier) iterator.next();
            notifier.endBatch();
        }
        MethodTracer.o(76910);
    }

    public void registerNotifier(StorageColumnNotifier notifier) {
        MethodTracer.i(76908);
        notifiers.add(notifier);
        MethodTracer.o(76908);
    }

    public int beginTransaction() {
        MethodTracer.i(76900);
        int beginTransactionFor = beginTransactionFor(SqliteDB.class, "");
        MethodTracer.o(76900);
        return beginTransactionFor;
    }

    /**
     * Records the attempt with SqliteDbAnalyse before any check, so rejected calls are counted
     * too. Returns -1 if a ticket is already out or no database is open, so a second begin fails
     * instead of nesting.
     */
    public int beginTransactionFor(Class clazz, String owWhichProcess) {
        MethodTracer.i(76901);
        //记录下事务开启的数量
        SqliteDbAnalyse.getInstance().startTransactionCount(clazz, owWhichProcess);
        if ((transactionTicket != 0) || (dbHelper == null)) {
            Ln.debug("ERROR beginTransaction transaction Ticket: %d", transactionTicket);
            MethodTracer.o(76901);
            return -1;
        }
        try {
            dbHelper.beginTransaction();
            // The cast to int happens before the unsigned shift, so the low 32 bits of the time
            // are shifted right by one and the sign bit is cleared. For example, a truncated value
            // of -10 (0xFFFFFFF6) gives 2147483643. The ticket is therefore never negative and
            // cannot match the -1 failure result.
            transactionTicket = (int) Util.getCurrentTimeMillis() >>> 1;
            Ln.debug("beginTransaction succ ticket:%d", transactionTicket);
            notifyTransactionBegin();
            int i = transactionTicket;
            MethodTracer.o(76901);
            return i;
        } catch (Exception localException) {
            Ln.errorWithThrowable(localException, "beginTransaction Error :");
            MethodTracer.o(76901);
            return -1;
        }
    }

    public void closeDb() {
        MethodTracer.i(76892);
        if (dbHelper != null) {
            Ln.debug("close db now: inTrans: %s", dbHelper.inTransaction());

            // Any open transaction is marked successful before it is ended, so work done inside it
            // is kept when the database is closed.
            if (dbHelper.inTransaction()) {
                dbHelper.setTransactionSuccessful();
                dbHelper.endTransaction();
            }
            // Clears the ticket and ends notifier batches. After this, a ticket still held by a
            // caller no longer matches, and later begins can succeed.
            if (transactionTicket != 0) {
                transactionTicket = 0;
                notifyTransactionEnd();
            }
            dbHelper.close();
            // With the helper set to null, every data method returns its failure value until
            // openDatabase runs again.
            dbHelper = null;
        }

        MethodTracer.o(76892);
    }

    @Override
    public int delete(String table, String whereClause, String[] whereArgs) {
        MethodTracer.i(76894);
        try {
            // Returns the helper's row count, or -1 when no database is open or the helper throws;
            // insert and replace follow the same pattern with -1L.
            if (dbHelper != null) {
                int i = dbHelper.delete(table, whereClause, whereArgs);
                MethodTracer.o(76894);
                return i;
            }
        } catch (Exception localException) {
            Ln.errorWithThrowable(localException, "delete Error :");
        }
        MethodTracer.o(76894);
        return -1;
    }

    public int endTransaction(int ticket) {
        MethodTracer.i(76903);
        int endTransactionFor = endTransactionFor(ticket, SqliteDB.class, "");
        MethodTracer.o(76903);
        return endTransactionFor;
    }

    @Override
    public boolean execSQL(String sql) {
        MethodTracer.i(76899);
        try {
            if (dbHelper != null) {
                dbHelper.execSql(sql);
                MethodTracer.o(76899);
                return true;
            }
        } catch (Exception localException) {
            Ln.errorWithThrowable(localException, "execSQL Error :");
        }
        MethodTracer.o(76899);
        return false;
    }

    /**
     * Together with closeDb, the only path that clears the ticket. A mismatched ticket, including
     * -1 from a failed begin, leaves the open transaction untouched.
     */
    public int endTransactionFor(int ticket, Class clazz, String owWhichProcess) {
        MethodTracer.i(76904);
        //记录下事务开启完成了
        SqliteDbAnalyse.getInstance().endTransactionCount(clazz, owWhichProcess);
        if (ticket != transactionTicket || dbHelper == null) {
            Ln.debug("ERROR endTransaction ticket:%d, transactionTicket:%d", ticket, transactionTicket);
            MethodTracer.o(76904);
            return -1;
        }
        try {

            dbHelper.endTransaction();
            Ln.debug("endTransaction succ transactionTicket:%d", transactionTicket);
            // The ticket is cleared only after the helper's endTransaction returns. If that call
            // throws, the ticket stays set and notifiers stay in batch mode.
            transactionTicket = 0;
            notifyTransactionEnd();
        } catch (Exception localException) {
            Ln.errorWithThrowable(localException, "endTransaction Error :");
        }
        MethodTracer.o(76904);
        return -1;
    }

    @Override
    public long insert(String table, String nullColumnHack, ContentValues values) {
        MethodTracer.i(76895);
        try {
            if (dbHelper != null) {
                long l = dbHelper.insert(table, nullColumnHack, values);
                MethodTracer.o(76895);
                return l;
            }
        } catch (Exception localException) {
            Ln.errorWithThrowable(localException, "insert Error :");
        }
        MethodTracer.o(76895);
        return -1L;
    }

    /**
     * 打开一个数据库
     *
     * @param path                   数据库的路径
     * @param name                   数据库的名称（没有用）
     * @param databaseCurrentVersion 数据库当前的版本
     * @param buildTableList         数据库中需要打开的表
     * @return 是否打开成功
     */
    public boolean openDatabase(String path, String name, int databaseCurrentVersion, final HashMap<String, BuildTable> buildTableList) {
        MethodTracer.i(76891);
        Ln.debug("InitDb : %s", path);
        // Closing first commits and releases any previous connection and ticket, so reopening
        // starts with no open transaction.
        closeDb();
        dbHelper = SQLiteDatabaseHelper.open(path);
        // A failed open leaves dbHelper null, so the data methods return their failure values.
        if (dbHelper == null) {
            MethodTracer.o(76891);
            return false;
        }
        try {
            int oldVersion = dbHelper.getVersion();

            // The listener, if set, receives both versions even when they match and no migration
            // follows.
            if (LzSession.getVersionListener() != null) {
                LzSession.getVersionListener().onVersion(oldVersion, databaseCurrentVersion);
            }
            // Same version: no transaction is opened and the schema is left as it is.
            if (oldVersion == databaseCurrentVersion) {
                MethodTracer.o(76891);
                return true;
            }
            // closeDb above cleared any open ticket. If begin still fails, i is -1; the later
            // success and end calls then fail their ticket check and do nothing, while the DDL
            // below still runs.
            int i = beginTransaction();
            try {
                // Reset before branching so the flag is true only after an upgrade. A downgrade,
                // with the current version below the old one, takes neither branch and only stores
                // the new version.
                SharedPreferencesUtils.setUpdateVersion(false);
                // Fresh database: the creation statements of every BuildTable run in HashMap
                // iteration order, which the map does not fix.
                if (oldVersion == 0) {//旧的数据库版本为0说明还没有创建数据库
                    //遍历数据库表
                    for (BuildTable buildTable : buildTableList.values()) {
                        Ln.debug("begin to create table %s sql", buildTable.getName());
                        String[] sqls = buildTable.onCreate();
                        for (String sql : sqls) {
                            dbHelper.execSql(sql);
                        }
                    }

                } else if (databaseCurrentVersion > oldVersion) { //如果新的数据库版本大于旧的数据库版本说明版本有版本更新
                    SharedPreferencesUtils.setUpdateVersion(true);
                    SharedPreferencesUtils.setNewFunctionClicked(true);
                    //更新设置变量
                    updateSettingsFlags(oldVersion, databaseCurrentVersion);
                    File configFile = new File(configPath);
                    if (configFile.exists()) {
                        configFile.delete();
                    }
                    // Reads the existing table names from sqlite_master. This list decides which
                    // BuildTables are created new and which get onUpdate.
                    Cursor cursor = this.dbHelper.query("sqlite_master", new String[]{"name"}, "type=?", new String[]{"table"}, null);//获取当前的数据库所有表
                    ArrayList<String> previousDatabaseTableList = new ArrayList<>();

                    // Walks the cursor by position; a position that cannot be reached is skipped.
                    for (int i1 = 0; i1 < cursor.getCount(); ++i1) {//遍历数据库中所有的表
                        if (cursor.moveToPosition(i1)) {
                            String databaseTableName = cursor.getString(0);
                            previousDatabaseTableList.add(databaseTableName);//将获取的表名添加进旧数据库表集合中
                        }
                    }

                    cursor.close();
                    //遍历新的数据库表
                    for (BuildTable buildTable : buildTableList.values()) {
                        if (!previousDatabaseTableList.contains(buildTable.getName())) { //如果旧的数据库表中不包含新的数据库表,说明这个表在之前的版本中没有，数据库更新后这个表需要创建新表
                            Ln.debug("begin to create table %s sql", buildTable.getName());
                            String[] sqls = buildTable.onCreate();
                            for (String sql : sqls) {
                                dbHelper.execSql(sql);
                            }
                        }
                    }
                    //遍历新的数据库表
                    for (BuildTable localBuildTable : buildTableList.values()) {
                        if (previousDatabaseTableList.contains(localBuildTable.getName())) { //如果旧的数据库表中存在这个数据库表
                            Ln.debug("begin to upgrade table %s sql", localBuildTable.getName());
                            // Passes this SqliteDB so onUpdate can issue its own statements while
                            // the upgrade transaction is still open.
                            localBuildTable.onUpdate(this, oldVersion, databaseCurrentVersion);
                        }
                    }

                    previousDatabaseTableList.clear();
                }

                // Stored inside the transaction, after every creation and update step has run
                // without throwing.
                dbHelper.setVersion(databaseCurrentVersion);
                setTransactionSuccessful(i);
            } finally {
                // The finally ends the transaction even when a step throws. The exception then
                // reaches the outer catch and openDatabase returns false, while dbHelper stays
                // open.
                endTransaction(i);
            }
            MethodTracer.o(76891);
            return true;
        } catch (Exception localException) {
            Ln.errorWithThrowable(localException, "openDatebase fail");
            MethodTracer.o(76891);
            return false;
        }
    }

    /**
     * Only marks the open transaction; the ticket stays set until endTransaction. Returns 0 on
     * success, and -1 on a ticket mismatch, when no database is open, or when the helper throws.
     */
    public int setTransactionSuccessful(int ticket) {
        MethodTracer.i(76902);
        if (transactionTicket != ticket || dbHelper == null) {
            Ln.debug("ERROR setTransactionSuccessful ticket: %d, transactionTicket: %d", ticket, transactionTicket);
            MethodTracer.o(76902);
            return -1;
        }
        try {
            dbHelper.setTransactionSuccessful();
            Ln.debug("setTransactionSuccessful succ transactionTicket: %d", transactionTicket);
            MethodTracer.o(76902);
            return 0;
        } catch (Exception localException) {
            Ln.errorWithThrowable(localException, "setTransactionSuccessful Error :");
            MethodTracer.o(76902);
            return -1;
        }
    }

    @Override
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        MethodTracer.i(76897);
        try {
            if (dbHelper != null) {
                Cursor cursor = dbHelper.query(table, columns, selection, selectionArgs, orderBy);
                // Each returned cursor is handed to SqliteDbAnalyse together with the table name.
                SqliteDbAnalyse.getInstance().getNewCursor(table, cursor);
                MethodTracer.o(76897);
                return cursor;
            }
        } catch (Exception localException) {
            Ln.errorThrowable(localException);
        }
        // When no database is open or the helper throws, the caller gets a one-column cursor
        // instead of null. The second constructor argument is only an initial capacity, so
        // getCount is 0.
        MatrixCursor cursor = new MatrixCursor(new String[]{""}, 1);
        MethodTracer.o(76897);
        return cursor;
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        MethodTracer.i(76896);
        try {
            if (dbHelper != null) {
                Cursor cursor = dbHelper.rawQuery(sql, selectionArgs);
                // Passes the SQL text to SqliteDbAnalyse in place of a table name.
                SqliteDbAnalyse.getInstance().getNewCursor(sql, cursor);
                MethodTracer.o(76896);
                return cursor;
            }
        } catch (Exception localException) {
            Ln.errorThrowable(localException);
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{""}, 1);
        MethodTracer.o(76896);
        return cursor;
    }

    @Override
    public long replace(String table, String nullColumnHack, ContentValues values) {
        MethodTracer.i(76898);
        try {
            if (dbHelper != null) {
                long l = dbHelper.replace(table, nullColumnHack, values);
                MethodTracer.o(76898);
                return l;
            }
        } catch (Exception localException) {
            Ln.errorWithThrowable(localException, "replace Error :");
        }
        MethodTracer.o(76898);
        return -1L;
    }

    @Override
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        MethodTracer.i(76893);
        // The lock is taken before the try and released in its finally, so an exception or the
        // early return still unlocks it.
        lock.lock();
        try {
            if (dbHelper != null) {
                int i = dbHelper.update(table, values, whereClause, whereArgs);
                return i;
            }
        } catch (Exception localException) {
            Logz.e(localException, "update Error :");
        } finally {
            lock.unlock();
            MethodTracer.o(76893);
        }
        return -1;
    }

    @Override
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy, String limit) {
        MethodTracer.i(76905);
        try {
            if (dbHelper != null) {
                Cursor cursor = dbHelper.queryWithLimit(table, columns, selection, selectionArgs, orderBy, limit);
                SqliteDbAnalyse.getInstance().getNewCursor(table, cursor);
                MethodTracer.o(76905);
                return cursor;
            }
        } catch (Exception localException) {
            Ln.errorThrowable(localException);
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{""}, 1);
        MethodTracer.o(76905);
        return cursor;
    }

    @Override
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        MethodTracer.i(76906);
        try {
            if (dbHelper != null) {
                Cursor cursor = dbHelper.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
                SqliteDbAnalyse.getInstance().getNewCursor(table, cursor);
                MethodTracer.o(76906);
                return cursor;
            }
        } catch (Exception localException) {
            Ln.errorThrowable(localException);
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{""}, 1);
        MethodTracer.o(76906);
        return cursor;
    }
}
