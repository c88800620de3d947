package com.zentezo.component.itnet.upload.storage

import android.database.sqlite.SQLiteDatabase

/**
 * Each storage module owns its own tables and their schema migrations within the shared upload
 * database.
 */
interface IStorage {

    /**
     * Creates the tables of this storage module
     * @param sqLiteDatabase the database to create the tables in
     */
    fun createTable(sqLiteDatabase: SQLiteDatabase?)

    /**
     * Called when the database needs to be upgraded
     * @param db The database
     * @param oldVersion The old database version
     * @param newVersion The new database version
     */
    fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int)

    /**
     * Called when the database needs to be downgraded
     * @param db The database
     * @param oldVersion The old database version
     * @param newVersion The new database version
     */
    fun onDowngrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int)

    /**
     * Sets the [UploadDBHelper] used by this storage
     */
    fun setDBHelper(dbHelper: UploadDBHelper)

    /**
     * release storage module
     */
    fun release()

}
