/*
 * Opens one SQLite database per app id, file upload_<appId>.db at version 1, and serves it to its
 * stores through IDBHelper. Table creation and upgrades are left to the stores, which callers look
 * up by class. Every data call forwards to the single writable handle opened in the constructor.
 * close releases the stores before the database closes.
 */
package com.zentezo.itnet.upload.storage

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The upload database of one app id; it opens at once and hands its stores (the task store) to
 * whoever asks by class.
 */
class DatabaseHelper(context: Context, appId: String) :
    SQLiteOpenHelper(context, "upload_$appId.db", null, 1), IDBHelper {

    /**
     * UploadStorage is the only store; onCreate, onUpgrade and close call every store in list
     * order.
     */
    private val storages: List<IStorage> = listOf(UploadStorage())
    private val database: SQLiteDatabase

    init {
        // The stores hold the helper before the database opens: opening creates their tables.
        storages.forEach { it.setDBHelper(this) }
        // Opening here creates or upgrades the file through onCreate or onUpgrade, and this one
        // handle then serves every later call.
        database = writableDatabase
    }

    /**
     * Matches by isInstance, so asking for a superclass or interface of a store also finds it; the
     * result is null when no store matches.
     */
    fun <T : IStorage> getUploader(storageClass: Class<T>): T? =
        storages.firstOrNull { storageClass.isInstance(it) }?.let { storageClass.cast(it) }

    override fun onCreate(db: SQLiteDatabase?) {
        storages.forEach { it.createTable(db) }
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        storages.forEach { it.onUpgrade(db, oldVersion, newVersion) }
    }

    /**
     * Reads and writes the open database's schema version directly; setting it does not run
     * onUpgrade.
     */
    override var version: Int
        get() = database.version
        set(value) {
            database.version = value
        }

    override fun rawQuery(sql: String?, selectionArgs: Array<String>?): Cursor? =
        database.rawQuery(sql, selectionArgs)

    /**
     * IDBHelper has no having argument, so null is passed for it; the shorter overloads below also
     * pass null for groupBy.
     */
    override fun query(
        distinct: Boolean, table: String?, columns: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, groupBy: String?, orderBy: String?, limit: String?
    ): Cursor? = database.query(distinct, table, columns, selection, selectionArgs, groupBy, null, orderBy, limit)

    override fun insert(table: String?, nullColumnHack: String?, values: ContentValues?): Long =
        database.insert(table, nullColumnHack, values)

    override fun replace(table: String?, nullColumnHack: String?, initialValues: ContentValues?): Long =
        database.replace(table, nullColumnHack, initialValues)

    override fun delete(table: String?, whereClause: String?, whereArgs: Array<String>?): Int =
        database.delete(table, whereClause, whereArgs)

    override fun query(
        table: String?, columns: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, groupBy: String?, orderBy: String?, limit: String?
    ): Cursor? = database.query(table, columns, selection, selectionArgs, groupBy, null, orderBy, limit)

    override fun query(
        table: String?, columns: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, orderBy: String?, limit: String?
    ): Cursor? = database.query(table, columns, selection, selectionArgs, null, null, orderBy, limit)

    override fun query(
        table: String?, columns: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, orderBy: String?
    ): Cursor? = database.query(table, columns, selection, selectionArgs, null, null, orderBy)

    override fun update(table: String?, values: ContentValues?, whereClause: String?, whereArgs: Array<String>?): Int =
        database.update(table, values, whereClause, whereArgs)

    override fun execSQL(sql: String?) = database.execSQL(sql)

    override fun beginTransaction() = database.beginTransaction()

    override fun setTransactionSuccessful() = database.setTransactionSuccessful()

    override fun endTransaction() = database.endTransaction()

    override fun inTransaction(): Boolean = database.inTransaction()

    /**
     * The stores are released first, while the database is still open, then SQLiteOpenHelper
     * closes it.
     */
    override fun close() {
        storages.forEach { it.release() }
        super.close()
    }
}
