/*
 * Stores Tinker patch records in one SQLite table and exposes them as TinkerDbSource operations.
 * Each method runs inside dbHelper.use, so callers never open or close the database themselves.
 * The query maps the fetched row to a domain object through TinkerDbMapper, while delete and
 * update take raw where clauses from the caller.
 */
package com.dorvinia.cylavik.hotfly.database

import com.antonioleiva.weatherapp.extensions.byBuildCode
import com.antonioleiva.weatherapp.extensions.parseOpt
import com.dorvinia.cylavik.hotfly.database.domain.TinkerDbMapper
import com.dorvinia.cylavik.hotfly.database.domain.TinkerPatchEntity
import org.jetbrains.anko.db.delete
import org.jetbrains.anko.db.insert
import org.jetbrains.anko.db.select
import org.jetbrains.anko.db.update

/**
 * Tinker 持久化读写仓库, Patch的数据都会通过这里进行读写操作
 *
 */
class
TinkerDatabase(
    private val dbHelper: TinkerDbHelper = TinkerDbHelper.instance,
    private val dataMapper: TinkerDbMapper = TinkerDbMapper()
) : TinkerDbSource {

    companion object {
        @Volatile
        private var INSTANCE: TinkerDatabase? = null
        fun getInstance(): TinkerDatabase {
            return INSTANCE ?: synchronized(this) {
                // Checking again inside the lock stops two threads that both saw null from
                // creating two instances.
                INSTANCE ?: TinkerDatabase().also { INSTANCE = it }
            }
        }
    }

    // 插入一条新应用的 patch
    override fun insertNewPatchRecord(patchVer: String,
                                      patchUrl: String,
                                      patchSign: String,
                                      buildCode: String): Long {
        return dbHelper.use {
            // A new row starts as requested, not downloaded and not applied, with zero retries;
            // the return is the new row id, or -1 if SQLite rejects the insert.
            insert(TinkerDbHelper.TABLE_NAME,
                "patchVer" to patchVer,
                "patchUrl" to patchUrl,
                "patchSign" to patchSign,
                "buildCode" to buildCode,
                "requestResult" to true,
                "downloadResult" to false,
                "patchResult" to false,
                "failRetry" to 0)
        }
    }

    // 查询应用的 patch
    override fun requestCurrentPatchRecord(buildCode: String): TinkerPatchEntity? {
        return dbHelper.use {
            // Yields null when no row matches; _id stays Long, so only the other columns are
            // narrowed, e.g. failRetry read as 2L becomes 2.
            select(TinkerDbHelper.TABLE_NAME)
                .byBuildCode(buildCode)
                // SQLite hands INTEGER columns back as Long; the entity's status columns are Int.
                .parseOpt { row ->
                    TinkerPatchEntity(HashMap(row.mapValues { (column, value) ->
                        if (column != "_id" && value is Long) value.toInt() else value
                    }))
                }?.let { record ->
                    dataMapper.convertTinkerPatchRecordToDomain(record)
                }
        }
    }

    // 删除指定条件的 patch
    override fun deleteCurrentPatchRecord(where: String): Int {
        return dbHelper.use {
            // The where string is used verbatim with no bound arguments, and the result is the
            // number of rows deleted.
            delete(TinkerDbHelper.TABLE_NAME, where)
        }
    }

    // 修改 patch 状态
    override fun updatePatchRecordStatus(columnName: String, value: Any?, where: String): Int {
        return dbHelper.use {
            // Only one column changes per call; the result is the number of rows updated.
            update(TinkerDbHelper.TABLE_NAME, columnName to value).whereSimple(where).exec()
        }
    }
}
