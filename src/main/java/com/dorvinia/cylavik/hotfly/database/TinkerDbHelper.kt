/*
 * Defines the tinker_patch.db schema at version 1 and shares one lazily built helper that takes
 * its context from HotflyAppInfo.
 */
package com.dorvinia.cylavik.hotfly.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.dorvinia.cylavik.hotfly.HotflyAppInfo
import org.jetbrains.anko.db.INTEGER
import org.jetbrains.anko.db.ManagedSQLiteOpenHelper
import org.jetbrains.anko.db.PRIMARY_KEY
import org.jetbrains.anko.db.TEXT
import org.jetbrains.anko.db.createTable
import org.jetbrains.anko.db.dropTable

class
TinkerDbHelper constructor(ctx: Context = HotflyAppInfo.instance.context) : ManagedSQLiteOpenHelper(ctx, TinkerDbHelper.DB_NAME, null, TinkerDbHelper.VERSION) {

    companion object {
        const val VERSION = 1
        const val DB_NAME = "tinker_patch.db"
        const val TABLE_NAME = "tinker_patch_table"
        /**
         * by lazy is synchronized by default, so the first access from any thread builds the
         * single shared helper.
         */
        val instance: TinkerDbHelper by lazy { TinkerDbHelper() }
    }

    override fun onCreate(db: SQLiteDatabase) {
        // Passing true adds IF NOT EXISTS; the boolean status flags are stored in INTEGER columns.
        db.createTable(TABLE_NAME, true,
            "_id" to INTEGER + PRIMARY_KEY,
            "buildCode" to TEXT,
            "patchVer" to TEXT,
            "patchUrl" to TEXT,
            "patchSign" to TEXT,
            "requestResult" to INTEGER,
            "downloadResult" to INTEGER,
            "patchResult" to INTEGER,
            "failRetry" to INTEGER
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Raising VERSION drops the table along with every stored patch record, then recreates it
        // empty.
        db.dropTable(TABLE_NAME, true)
        onCreate(db)
    }
}
