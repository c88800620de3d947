/*
 * Abstracts Android SQLite-style database access, returning Cursors for reads and taking
 * ContentValues for writes, with schema SQL and transaction control.
 */
package com.zentezo.itnet.upload.storage

import android.content.ContentValues
import android.database.Cursor

interface IDBHelper {
    var version: Int

    /**
     * Runs caller-written SQL with selectionArgs bound to its placeholders; the Cursor may be null
     * and should be closed by the caller.
     */
    fun rawQuery(sql: String?, selectionArgs: Array<String>?): Cursor?
    fun query(
        distinct: Boolean, table: String?, columns: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, groupBy: String?, orderBy: String?, limit: String?
    ): Cursor?

    fun insert(table: String?, nullColumnHack: String?, values: ContentValues?): Long
    fun replace(table: String?, nullColumnHack: String?, initialValues: ContentValues?): Long
    fun delete(table: String?, whereClause: String?, whereArgs: Array<String>?): Int
    /**
     * Each shorter query overload omits one more option: first distinct, then groupBy, then limit.
     */
    fun query(
        table: String?, columns: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, groupBy: String?, orderBy: String?, limit: String?
    ): Cursor?

    fun query(
        table: String?, columns: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, orderBy: String?, limit: String?
    ): Cursor?

    fun query(
        table: String?,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        orderBy: String?
    ): Cursor?

    fun update(
        table: String?,
        values: ContentValues?,
        whereClause: String?,
        whereArgs: Array<String>?
    ): Int

    fun execSQL(sql: String?)
    /**
     * Mirrors SQLiteDatabase transactions: begin, mark successful, then end, where ending unmarked
     * rolls back.
     */
    fun beginTransaction()
    fun setTransactionSuccessful()
    fun endTransaction()
    fun inTransaction(): Boolean
    fun close()
}
