/*
 * Database access contract whose method shapes match Android's SQLiteDatabase.
 */
package com.dorvinia.cylavik.sdk.platformtools.db;

import android.content.ContentValues;
import android.database.Cursor;

public interface ContentProviderDB {
    /**
     * Replace, insert, update and delete take table, values and where-clause arguments.
     */
    long replace(String table, String nullColumnHack, ContentValues initialValues);

    long insert(String table, String nullColumnHack, ContentValues values);

    int update(String table, ContentValues values, String whereClause, String[] whereArgs);

    int delete(String table, String whereClause, String[] whereArgs);

    /**
     * Unlike SQLiteDatabase, execSQL here returns a boolean.
     */
    boolean execSQL(String sql);

    Cursor rawQuery(String sql, String[] selectionArgs);

    /**
     * Three query overloads; each adds one more clause parameter, first having, then orderBy.
     */
    Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy);

    Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having);

    Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy);
}
