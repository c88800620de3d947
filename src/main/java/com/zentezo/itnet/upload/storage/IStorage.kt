/*
 * Lets a storage component take a DatabaseHelper, create and upgrade tables, and release.
 */
package com.zentezo.itnet.upload.storage

import android.database.sqlite.SQLiteDatabase

interface IStorage {
    fun setDBHelper(databaseHelper: DatabaseHelper)
    fun createTable(db: SQLiteDatabase?)
    fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int)
    fun release()
}
