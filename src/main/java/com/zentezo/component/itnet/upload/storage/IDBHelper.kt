package com.zentezo.component.itnet.upload.storage

import android.content.ContentValues
import android.database.Cursor

/**
 * Wraps a SQLite database so storage code can run queries and transactions through one shared
 * helper.
 */
interface IDBHelper {

    /**
     * Ends the current transaction.
     *
     * @see SQLiteDatabase#endTransaction
     */
    fun endTransaction()

    /**
     * Begins a transaction.
     *
     * Standard idiom:
     * <pre>
     * db.beginTransaction();
     * try {
     * ...
     * db.setTransactionSuccessful();
     * } finally {
     * db.endTransaction();
     * }
     * </pre>
     */
    fun beginTransaction()

    /**
     * Notifies the database that the current transaction is successful.
     */
    fun setTransactionSuccessful()

    /**
     * Get/Set the database version.
     */
    fun setVersion(version: Int)
    /**
     * Returns the version last stored by setVersion, used to decide between upgrade and downgrade.
     */
    fun getVersion(): Int


    /**
     * @see SQLiteDatabase.insert
     */
    fun insert(
        table: String?, nullColumnHack: String?,
        values: ContentValues?
    ): Long

    /**
     * @see SQLiteDatabase.update
     */
    fun update(
        table: String?, values: ContentValues?, whereClause: String?,
        whereArgs: Array<String>?
    ): Int

    /**
     * @see SQLiteDatabase.replace
     */
    fun replace(
        table: String?, nullColumnHack: String?,
        initialValues: ContentValues?
    ): Long

    /**
     * @see SQLiteDatabase.delete
     */
    fun delete(table: String?, whereClause: String?, whereArgs: Array<String>?): Int

    /**
     * @see SQLiteDatabase.query
     */
    fun query(
        table: String?,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        orderBy: String?
    ): Cursor?

    /**
     * @see SQLiteDatabase.query
     */
    fun query(
        table: String?,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        orderBy: String?,
        limit: String?
    ): Cursor?

    /**
     * @see SQLiteDatabase.query
     */
    fun query(
        distinct: Boolean,
        table: String?,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        groupBy: String?,
        orderBy: String?,
        limit: String?
    ): Cursor?

    /**
     * @see SQLiteDatabase.query
     */
    fun query(
        table: String?,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        groupBy: String?,
        orderBy: String?,
        limit: String?
    ): Cursor?

    /**
     * @see SQLiteDatabase.rawQuery
     */
    fun rawQuery(sql: String?, selectionArgs: Array<String>?): Cursor?

    /**
     * @see SQLiteDatabase.execSQL
     */
    fun execSQL(sql: String?)

    /**
     * Callers should check this before starting nested work, because each beginTransaction needs a
     * matching endTransaction.
     */
    fun inTransaction(): Boolean

    /**
     * After close, the other methods must not be called on this helper.
     */
    fun close()
}
