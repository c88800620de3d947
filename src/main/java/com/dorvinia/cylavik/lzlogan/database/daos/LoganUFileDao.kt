package com.dorvinia.cylavik.lzlogan.database.daos

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.util.Pair
import com.dorvinia.cylavik.lzlogan.database.tables.LoganUFileModel

/**
 * The log files known to the uploader: path (a uri for Logz logs), name, type (1 Logz log,
 * 2 sdk file, 4 salvaged file), status (0 pending, 1 uploaded), retry count and sync id.
 */
class LoganUFileDao private constructor(context: Context) :
    SQLiteOpenHelper(context.applicationContext, "logz_ufile.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, path TEXT UNIQUE, " +
                "retry INTEGER DEFAULT 0, status INTEGER DEFAULT 0, sync_id TEXT, type INTEGER DEFAULT 1)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** opens the database, so that later calls find it ready */
    fun prepare() {
        writableDatabase
    }

    fun clearAll() {
        writableDatabase.delete(TABLE, null, null)
    }

    fun deleteByPath(path: String) {
        writableDatabase.delete(TABLE, "path = ?", arrayOf(path))
    }

    /** records the Logz log files (uri to file name) not known yet, as pending */
    fun saveRecords(records: Map<Uri, Any>) {
        val db = writableDatabase
        for ((uri, name) in records) {
            val values = ContentValues()
            values.put("path", uri.toString())
            values.put("name", name.toString())
            values.put("type", 1)
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE)
        }
    }

    /** (path, name) of the given files still pending; all of them with force */
    fun getUploadFiles(records: Map<Uri, Any>, force: Boolean): List<Pair<String, String>>? {
        val pending = queryFiles(false)?.map { it.path }?.toSet() ?: emptySet()
        return records.entries
            .filter { force || it.key.toString() in pending }
            .map { Pair(it.key.toString(), it.value.toString()) }
    }

    fun queryAllFiles(): List<LoganUFileModel>? = query(null, null)

    /** the uploaded files, or the pending ones */
    fun queryFiles(uploaded: Boolean): MutableList<LoganUFileModel>? =
        query("status = ?", arrayOf(if (uploaded) "1" else "0"))

    /** sets type and sync id of the files, recording the ones not known yet */
    fun updateFileTypeAndSyncId(paths: Array<String>, type: Int, syncId: String?) {
        val db = writableDatabase
        for (path in paths) {
            val values = ContentValues()
            values.put("type", type)
            values.put("sync_id", syncId)
            values.put("status", 0)
            if (db.update(TABLE, values, "path = ?", arrayOf(path)) == 0) {
                values.put("path", path)
                values.put("name", path.substringAfterLast('/'))
                db.insert(TABLE, null, values)
            }
        }
    }

    fun markUploaded(path: String) {
        val values = ContentValues()
        values.put("status", 1)
        writableDatabase.update(TABLE, values, "path = ?", arrayOf(path))
    }

    private fun query(selection: String?, args: Array<String>?): MutableList<LoganUFileModel>? {
        return try {
            readableDatabase.query(TABLE, null, selection, args, null, null, "id").use { c ->
                val list = ArrayList<LoganUFileModel>()
                while (c.moveToNext()) {
                    list.add(LoganUFileModel().apply {
                        setId(c.getInt(c.getColumnIndexOrThrow("id")))
                        name = c.getString(c.getColumnIndexOrThrow("name"))
                        path = c.getString(c.getColumnIndexOrThrow("path"))
                        setRetry(c.getInt(c.getColumnIndexOrThrow("retry")))
                        status = c.getInt(c.getColumnIndexOrThrow("status"))
                        syncId = c.getString(c.getColumnIndexOrThrow("sync_id"))
                        type = c.getInt(c.getColumnIndexOrThrow("type"))
                    })
                }
                list
            }
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private const val TABLE = "logan_ufile"

        @Volatile
        private var instance: LoganUFileDao? = null

        @JvmStatic
        fun getInstance(context: Context?): LoganUFileDao {
            return instance ?: synchronized(this) {
                instance ?: LoganUFileDao(requireNotNull(context)).also { instance = it }
            }
        }
    }
}
