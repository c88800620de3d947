/*
 * Thin wrapper around one SQLiteDatabase opened from a file path. It forwards CRUD, raw SQL,
 * transaction and version calls without adding behavior. Instances come only from open, which
 * returns null when opening fails, and close releases the handle. Every other method dereferences
 * database directly, so calls must fall between a successful open and close.
 */
package com.dorvinia.cylavik.sdk.platformtools.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class SQLiteDatabaseHelper {
    /**
     * Set by open and cleared by close.
     */
    private SQLiteDatabase database = null;

    public SQLiteDatabaseHelper() {
    }

    /**
     * openOrCreateDatabase creates the file if it is missing. Write-ahead logging lets readers
     * continue while a writer is active. Exceptions are printed and swallowed, so the caller sees
     * only a null result.
     */
    public static SQLiteDatabaseHelper open(String dbFileName) {
        MethodTracer.i(76562);
        SQLiteDatabaseHelper helper = new SQLiteDatabaseHelper();

        try {
            helper.database = SQLiteDatabase.openOrCreateDatabase(dbFileName, (SQLiteDatabase.CursorFactory)null);
            // If only this step throws, database is already assigned, so the helper is still
            // returned.
            helper.database.enableWriteAheadLogging();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null helper tells the caller that opening failed.
        if (helper.database == null) {
            helper = null;
        }

        MethodTracer.o(76562);
        return helper;
    }

    /**
     * Safe to call twice: the second call finds database null and does nothing.
     */
    public void close() {
        MethodTracer.i(76574);

        try {
            if (this.database != null) {
                this.database.close();
                this.database = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        MethodTracer.o(76574);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        MethodTracer.i(76567);
        System.currentTimeMillis();
        // Returns the number of rows deleted despite the variable's name. A null whereClause
        // deletes every row.
        int id = this.database.delete(table, whereClause, whereArgs);
        MethodTracer.o(76567);
        return id;
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        MethodTracer.i(76569);
        System.currentTimeMillis();
        // Returns the new rowid, or -1 when the insert fails.
        long id = this.database.insert(table, nullColumnHack, values);
        MethodTracer.o(76569);
        return id;
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        MethodTracer.i(76571);
        System.currentTimeMillis();
        Cursor cursor = this.database.query(table, columns, selection, selectionArgs, (String)null, (String)null, orderBy);
        MethodTracer.o(76571);
        return cursor;
    }

    /**
     * limit is an SQL LIMIT clause as a string. For example, "10" returns 10 rows, and "20,10"
     * skips 20 rows and then returns 10.
     */
    public Cursor queryWithLimit(String table, String[] columns, String selection, String[] selectionArgs, String orderBy, String limit) {
        MethodTracer.i(76572);
        System.currentTimeMillis();
        Cursor cursor = this.database.query(table, columns, selection, selectionArgs, (String)null, (String)null, orderBy, limit);
        MethodTracer.o(76572);
        return cursor;
    }

    /**
     * Groups rows by groupBy with no HAVING filter.
     */
    public Cursor queryGroupBy(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String orderBy, String limit) {
        MethodTracer.i(76573);
        System.currentTimeMillis();
        Cursor cursor = this.database.query(table, columns, selection, selectionArgs, groupBy, (String)null, orderBy, limit);
        MethodTracer.o(76573);
        return cursor;
    }

    /**
     * This overload accepts a HAVING clause but takes no limit.
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return this.database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        MethodTracer.i(76570);
        System.currentTimeMillis();
        // Each "?" in sql is bound, in order, to an entry of selectionArgs.
        Cursor cursor = this.database.rawQuery(sql, selectionArgs);
        MethodTracer.o(76570);
        return cursor;
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        MethodTracer.i(76565);
        System.currentTimeMillis();
        // Returns the number of rows changed.
        int id = this.database.update(table, values, whereClause, whereArgs);
        MethodTracer.o(76565);
        return id;
    }

    public long replace(String table, String nullColumnHack, ContentValues values) {
        MethodTracer.i(76575);
        System.currentTimeMillis();
        // INSERT OR REPLACE: a row with the same key is replaced. Returns the new rowid, or -1 on
        // failure.
        long id = this.database.replace(table, nullColumnHack, values);
        MethodTracer.o(76575);
        return id;
    }

    public void beginTransaction() {
        MethodTracer.i(76576);
        System.currentTimeMillis();
        // Starts a non-exclusive transaction. The required order is beginTransaction, the work,
        // setTransactionSuccessful, then endTransaction. Ending without the success mark rolls
        // back. Nested transactions commit only if every level was marked successful.
        this.database.beginTransactionNonExclusive();
        MethodTracer.o(76576);
    }

    public void endTransaction() {
        MethodTracer.i(76577);
        System.currentTimeMillis();
        this.database.endTransaction();
        MethodTracer.o(76577);
    }

    public void execSql(String sql) {
        MethodTracer.i(76578);
        System.currentTimeMillis();
        // Runs a statement that returns no rows, with no bind arguments.
        this.database.execSQL(sql);
        MethodTracer.o(76578);
    }

    public void setTransactionSuccessful() {
        MethodTracer.i(76579);
        System.currentTimeMillis();
        this.database.setTransactionSuccessful();
        MethodTracer.o(76579);
    }

    public boolean inTransaction() {
        MethodTracer.i(76580);
        System.currentTimeMillis();
        boolean in = this.database.inTransaction();
        MethodTracer.o(76580);
        return in;
    }

    /**
     * Reads SQLite's user_version, which is 0 for a new database. setVersion writes it, but this
     * class performs no migration when it changes.
     */
    public int getVersion() {
        MethodTracer.i(76581);
        int version = this.database.getVersion();
        MethodTracer.o(76581);
        return version;
    }

    public void setVersion(int versionNew) {
        MethodTracer.i(76582);
        this.database.setVersion(versionNew);
        MethodTracer.o(76582);
    }
}
