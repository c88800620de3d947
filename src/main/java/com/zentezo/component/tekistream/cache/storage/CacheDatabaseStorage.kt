/*
 * Persists cache records in one SQLite table keyed by uid, turning each CacheInfo into a row and
 * back. Writes (save, remove, clearAll) run under a lock on this instance, while get and
 * getByUrlPath read without it and turn any failure into null or an empty list. Range lists pass
 * through serialize on save and deSerialization on read, so those two must stay matched. Every
 * method brackets its work with MethodTracer.i and MethodTracer.o on the same number, and where
 * there is a try the o call sits in finally so the exit is recorded on return or throw.
 */
package com.zentezo.component.tekistream.cache.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekistream.StreamMode
import com.zentezo.component.tekistream.cache.storage.CacheStorage.CacheInfo
import com.zentezo.component.tekistream.cache.storage.CacheStorage.Uid
import com.zentezo.component.tekistream.utils.TekiStreamLog
import com.zentezo.component.tekistream.utils.deSerialization
import com.zentezo.component.tekistream.utils.serialize

/**
 * 缓存数据库文件
 */
class CacheDatabaseStorage(context: Context) : SQLiteOpenHelper(
    context, DATABASE_NAME, null, DATABASE_VERSION
), CacheStorage {

    companion object {
        private const val TAG = "CacheDatabaseStorage"
        const val DATABASE_VERSION = 2
        const val DATABASE_NAME = "TekiStream.db"

        /**
         * uid is the primary key, so a second save with the same id overwrites the row instead of
         * adding one, and url_path is the only column that rejects null.
         */
        private const val SQL_CREATE_ENTRIES =
            "CREATE TABLE ${CacheEntry.TABLE_NAME} (" +
                    "${CacheEntry.COLUMN_NAME_UID} TEXT PRIMARY KEY," +
                    "${CacheEntry.COLUMN_NAME_URL_PATH} TEXT NOT NULL," +
                    "${CacheEntry.COLUMN_NAME_FILE_PATH} TEXT," +
                    "${CacheEntry.COLUMN_NAME_MODE} INTEGER," +
                    "${CacheEntry.COLUMN_NAME_CONTENT_LENGTH} INTEGER," +
                    "${CacheEntry.COLUMN_NAME_TOUCH_TIME} INTEGER," +
                    "${CacheEntry.COLUMN_NAME_RANGE_DATA} TEXT)"

        private const val SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS ${CacheEntry.TABLE_NAME}"
    }

    /**
     * Deletes every row but keeps the table; errors are logged and swallowed, so the caller cannot
     * tell whether the rows were removed.
     */
    override fun clearAll() {
        MethodTracer.i(76119)
        try {
            synchronized(this) {
                TekiStreamLog.i(TAG, "clear all")
                try {
                    // rawQuery only prepares the statement, and stepping the cursor with
                    // moveToFirst is what runs the delete; use then closes the cursor.
                    writableDatabase.rawQuery("delete from ${CacheEntry.TABLE_NAME}", arrayOf())
                        .use {
                            it.moveToFirst()
                        }
                } catch (e: Exception) {
                    TekiStreamLog.e(TAG, "error when clearAll()", e)
                }
            }
        } finally {
            MethodTracer.o(76119)
        }
    }

    /**
     * Looks up one record by uid and returns null when no row matches or when reading or decoding
     * throws.
     */
    override fun get(id: String): CacheInfo? {
        MethodTracer.i(76117)
        try {
            // The select lists columns in a fixed order that the index reads below depend on: 0
            // uid, 1 file_path, 2 range_data, 3 mode, 4 content_length, 5 touch_time, 6 url_path,
            // which differs from the table's own column order.
            readableDatabase.rawQuery(
                "select ${CacheEntry.COLUMN_NAME_UID}, ${CacheEntry.COLUMN_NAME_FILE_PATH}, ${CacheEntry.COLUMN_NAME_RANGE_DATA} ,${CacheEntry.COLUMN_NAME_MODE}, ${CacheEntry.COLUMN_NAME_CONTENT_LENGTH}, ${CacheEntry.COLUMN_NAME_TOUCH_TIME}, ${CacheEntry.COLUMN_NAME_URL_PATH} from ${CacheEntry.TABLE_NAME} where ${CacheEntry.COLUMN_NAME_UID} = ?",
                arrayOf(id)
            ).use { cursor ->
                TekiStreamLog.i(TAG, "get $id, size ${cursor.count}")
                if (cursor.count == 0) {
                    return null
                }
                cursor.moveToFirst()
                val filePath = cursor.getString(1)
                val rangeData = cursor.getString(2)
                val mode = cursor.getInt(3)
                val contentLength = cursor.getLong(4)
                val touchTime = cursor.getLong(5)
                val urlPath = cursor.getString(6)
                // Only a stored mode equal to PLAYBACK's value maps back to PLAYBACK; every other
                // number becomes DOWNLOAD.
                return CacheInfo(
                    urlPath,
                    filePath,
                    deSerialization(rangeData),
                    contentLength,
                    touchTime,
                    if (mode == StreamMode.PLAYBACK.value) StreamMode.PLAYBACK else StreamMode.DOWNLOAD
                )
            }
        } catch (e: Exception) {
            TekiStreamLog.e(TAG, "error when getting $id", e)
            return null
        } finally {
            MethodTracer.o(76117)
        }
    }

    override fun getAll(): List<CacheInfo> {
        MethodTracer.i(76122)
        val mutableListOf = emptyList<CacheInfo>()
        MethodTracer.o(76122)
        return mutableListOf
    }

    /**
     * Returns every record whose url_path equals the argument, each paired with its uid, in the
     * order the cursor yields them; no match or any exception gives an empty list.
     */
    override fun getByUrlPath(urlPath: String): List<Pair<Uid, CacheInfo>> {
        MethodTracer.i(76118)
        try {

            return readableDatabase.rawQuery(
                "select ${CacheEntry.COLUMN_NAME_UID}, ${CacheEntry.COLUMN_NAME_FILE_PATH}, ${CacheEntry.COLUMN_NAME_RANGE_DATA} ,${CacheEntry.COLUMN_NAME_MODE}, ${CacheEntry.COLUMN_NAME_CONTENT_LENGTH}, ${CacheEntry.COLUMN_NAME_TOUCH_TIME}, ${CacheEntry.COLUMN_NAME_URL_PATH} from ${CacheEntry.TABLE_NAME} where ${CacheEntry.COLUMN_NAME_URL_PATH} = ?",
                arrayOf(urlPath)
            ).use { cursor ->
                TekiStreamLog.i(TAG, "getByUrlPath $urlPath, size ${cursor.count}")
                val result = mutableListOf<Pair<Uid, CacheInfo>>()
                if (cursor.count == 0) {
                    return@use emptyList()
                }
                cursor.moveToFirst()
                // Each row is read with the same column indices as in get, and moveToNext at the
                // end of the loop body is what ends the walk once the cursor passes the last row.
                while (!cursor.isAfterLast) {
                    val uid = cursor.getString(0)
                    val filePath = cursor.getString(1)
                    val rangeData = cursor.getString(2)
                    val mode = cursor.getInt(3)
                    val contentLength = cursor.getLong(4)
                    val touchTime = cursor.getLong(5)
                    val path = cursor.getString(6)

                    val pair: Pair<Uid, CacheInfo> = Pair(
                        Uid(uid),
                        CacheInfo(
                            path, filePath, deSerialization(rangeData),
                            contentLength, touchTime,
                            if (mode == StreamMode.PLAYBACK.value) StreamMode.PLAYBACK else StreamMode.DOWNLOAD
                        )
                    )
                    result.add(pair)
                    cursor.moveToNext()
                }
                return@use result
            }
        } catch (e: Exception) {
            TekiStreamLog.e(TAG, "error when getByUrlPath $urlPath", e)
            return emptyList()
        } finally {
            MethodTracer.o(76118)
        }
    }

    /**
     * SQLiteOpenHelper calls this only when the database file is first created, and it builds the
     * single cache table.
     */
    override fun onCreate(db: SQLiteDatabase) {
        MethodTracer.i(76114)
        TekiStreamLog.i(TAG, "onCreate")
        db.execSQL(SQL_CREATE_ENTRIES)
        MethodTracer.o(76114)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        MethodTracer.i(76115)
        MethodTracer.o(76115)
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        MethodTracer.i(76116)
        MethodTracer.o(76116)
    }

    /**
     * Returns true once the delete statement has run, whether or not a row with that uid existed,
     * and false only when it throws.
     */
    override fun remove(id: String): Boolean {
        MethodTracer.i(76120)
        try {
            return synchronized(this) {
                TekiStreamLog.i(TAG, "remove $id")
                try {
                    writableDatabase.rawQuery(
                        "delete from ${CacheEntry.TABLE_NAME} where ${CacheEntry.COLUMN_NAME_UID} = ?",
                        arrayOf(id)
                    ).use {
                        // Stepping the cursor executes the delete, and returning from inside use
                        // still closes the cursor.
                        it.moveToFirst()
                        return@synchronized true
                    }
                } catch (e: Exception) {
                    TekiStreamLog.e(TAG, "failed to remove $id", e)
                    return@synchronized false
                }
            }
        } finally {
            MethodTracer.o(76120)
        }
    }

    /**
     * Inserts or overwrites the row for id; unlike the other writes it catches nothing, so a
     * database failure reaches the caller after the tracer exit in finally.
     */
    override fun save(id: String, cacheInfo: CacheInfo) {
        MethodTracer.i(76121)
        try {
            synchronized(this) {
                TekiStreamLog.i(TAG, "save $id, $cacheInfo")
                val urlPath = cacheInfo.urlPath
                val filePath = cacheInfo.filePath
                val rangeData = serialize(cacheInfo.rangeList)
                val contentLength = cacheInfo.contentLength
                // All values are bound as strings; a null contentLength is stored as 0, so get
                // returns 0 for it rather than null, and the touch time comes from
                // lastTouchTimeStamp.
                writableDatabase.rawQuery(
                    "replace into ${CacheEntry.TABLE_NAME} " +
                            "(${CacheEntry.COLUMN_NAME_UID}, ${CacheEntry.COLUMN_NAME_URL_PATH}, ${CacheEntry.COLUMN_NAME_FILE_PATH}, ${CacheEntry.COLUMN_NAME_RANGE_DATA}, ${CacheEntry.COLUMN_NAME_CONTENT_LENGTH}, ${CacheEntry.COLUMN_NAME_TOUCH_TIME}, ${CacheEntry.COLUMN_NAME_MODE}) " +
                            "values (?,?,?,?,?,?,?)", arrayOf(
                        id,
                        urlPath,
                        filePath,
                        rangeData,
                        (contentLength ?: 0).toString(),
                        cacheInfo.lastTouchTimeStamp.toString(),
                        cacheInfo.mode.value.toString()
                    )
                ).use {
                    it.moveToFirst()
                }
            }
        } finally {
            MethodTracer.o(76121)
        }
    }

    /**
     * Table and column names shared by the create statement and every query, so the SQL strings
     * above are built entirely from these constants.
     */
    object CacheEntry {
        const val TABLE_NAME = "cache"
        const val COLUMN_NAME_UID = "uid"
        const val COLUMN_NAME_URL_PATH = "url_path"
        const val COLUMN_NAME_FILE_PATH = "file_path"
        const val COLUMN_NAME_MODE = "mode"
        const val COLUMN_NAME_CONTENT_LENGTH = "content_length"
        const val COLUMN_NAME_TOUCH_TIME = "touch_time"
        const val COLUMN_NAME_RANGE_DATA = "range_data"
    }
}
