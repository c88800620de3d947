/*
 * Persists upload tasks in one SQLite table, one row per task keyed by task id, and rebuilds them
 * as model objects. Nested objects are flattened into TEXT columns as JSON: file info and the
 * voucher's scalar fields go through org.json with the private key fields below, while
 * credentials, file names and part infos go through one shared Gson instance. Until setDBHelper
 * runs, every call through dbHelper is skipped, so reads give null, 0 or INVALID and writes that
 * return a count give 0. Single-task reads open a cursor, use only its first row, close it in
 * finally, and turn exceptions into a logged default.
 */
package com.zentezo.itnet.upload.storage

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.upload.common.UploadTask
import com.zentezo.itnet.upload.model.Credentials
import com.zentezo.itnet.upload.model.FileInfo
import com.zentezo.itnet.upload.model.FileNames
import com.zentezo.component.itnet.upload.model.PartInfo
import com.zentezo.component.itnet.upload.model.Progress
import com.zentezo.itnet.upload.model.SessionVoucher
import com.zentezo.component.itnet.upload.model.UploadAccessControl
import com.zentezo.itnet.upload.model.UploadStatus
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.TAGUtils

import org.json.JSONObject

class UploadStorage : IStorage {
    companion object {
        private val TAG = TAGUtils.TAG_UPLOAD + ".UploadStorage"
        /**
         * Column names are shared by the schema, every query and cursorToUploadTask. Because
         * onUpgrade does nothing and the table is only created if absent, renaming a column here
         * does not rename it in an existing table.
         */
        private const val TABLE_NAME = "upload"
        private const val COLUMN_TASK_ID = "taskId"
        private const val COLUMN_ACCESS_CONTROL = "accessControl"
        private const val COLUMN_CREATE_TIME = "createTime"
        private const val COLUMN_STATUS = "status"
        private const val COLUMN_TARGET_DIR = "targetDir"
        private const val COLUMN_FILE_INFO = "fileInfo"
        private const val COLUMN_SESSION_VOUCHER = "sessionVoucher"
        private const val COLUMN_CREDENTIALS = "credentials"
        private const val COLUMN_UPLOAD_PATH = "uploadPath"
        private const val COLUMN_FILE_NAMES = "fileNames"
        private const val COLUMN_UPLOAD_SIZE = "uploadSize"
        private const val COLUMN_UPLOAD_ID = "uploadId"
        private const val COLUMN_UPLOAD_COST = "uploadCost"
        private const val COLUMN_PART_INFOS = "partInfos"
        private const val COLUMN_TOTAL_PART = "totalPart"
    }

    /**
     * Created on first use and reused by every Gson serialisation and parse through getGson.
     */
    private val gsonLazy by lazy {
        Gson()
    }
    /**
     * Stays null until setDBHelper; every dbHelper?. call below then yields null and the method
     * falls back to its default result.
     */
    private var dbHelper: IDBHelper? = null

    /**
     * These subclasses capture the generic list type so Gson can deserialise the stored JSON
     * arrays into List<FileNames> and List<PartInfo>.
     */
    private class FileNamesListTypeToken : TypeToken<List<FileNames>>() {}
    private class PartInfosListTypeToken : TypeToken<List<PartInfo>>() {}

    override fun createTable(database: SQLiteDatabase?) {
        // Every TEXT column except the key defaults to the empty string, so a row made by
        // insertTask holds '' for voucher, credentials, file names, upload id and part infos until
        // later updates; the parse helpers treat '' as absent. Cost and total part default to 0,
        // so getUploadSpeed gives 0 for a task never updated. IF NOT EXISTS makes repeated calls
        // harmless.
        val str =
            "CREATE TABLE IF NOT EXISTS $TABLE_NAME ($COLUMN_TASK_ID TEXT PRIMARY KEY, " +
                "$COLUMN_ACCESS_CONTROL TEXT DEFAULT '', " +
                "$COLUMN_CREATE_TIME INTEGER DEFAULT '0', " +
                "$COLUMN_STATUS TEXT DEFAULT '', " +
                "$COLUMN_TARGET_DIR TEXT DEFAULT '', " +
                "$COLUMN_FILE_INFO TEXT DEFAULT '', " +
                "$COLUMN_SESSION_VOUCHER TEXT DEFAULT '', " +
                "$COLUMN_CREDENTIALS TEXT DEFAULT '', " +
                "$COLUMN_UPLOAD_PATH TEXT DEFAULT '', " +
                "$COLUMN_FILE_NAMES TEXT DEFAULT '', " +
                "$COLUMN_UPLOAD_SIZE TEXT DEFAULT '', " +
                "$COLUMN_UPLOAD_ID TEXT DEFAULT '', " +
                "$COLUMN_UPLOAD_COST INTEGER DEFAULT '0', " +
                "$COLUMN_TOTAL_PART INTEGER DEFAULT '0', " +
                "$COLUMN_PART_INFOS TEXT DEFAULT '');"
        LogUtils.debug(TAG, "createTable() str=$str")
        // A null database skips creation silently; only the debug log above shows the statement.
        database?.execSQL(str)
    }

    override fun setDBHelper(dbHelper: DatabaseHelper) {
        this.dbHelper = dbHelper
    }

    /**
     * Empty, so a version change leaves the existing table and its columns as they are.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }

    override fun release() {
    }

    fun getUploadSpeed(id: String): Int {
        var cursor: Cursor? = null
        try {
            // Reads only the size and cost columns that updatePartInfos writes; a missing row, an
            // unset helper or a read error all give 0.
            cursor = dbHelper?.query(
                TABLE_NAME,
                arrayOf(COLUMN_UPLOAD_SIZE, COLUMN_UPLOAD_COST),
                "$COLUMN_TASK_ID=?",
                arrayOf(id),
                null
            )
            if (cursor?.moveToNext() == true) {
                val uploadSize =
                    cursor.getLong(cursor.getColumnIndex(COLUMN_UPLOAD_SIZE))
                val uploadCost =
                    cursor.getLong(cursor.getColumnIndex(COLUMN_UPLOAD_COST))
                // Speed is bytes per second, with size taken as bytes and cost as milliseconds; a
                // zero cost gives 0 instead of dividing by zero. The scaling runs before the
                // division, so 5000 bytes over 2000 ms gives 5000 * 1000 / 2000 = 2500.
                if (uploadCost > 0) {
                    // 每毫秒上传量换算为每秒
                    return (uploadSize * 1000 / uploadCost).toInt()
                }
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        } finally {
            cursor?.close()
        }
        return 0
    }

    // -----------------------------查询--------------------------
    fun getTask(id: String): UploadTask? {
        var cursor: Cursor? = null
        try {
            // Selects every column because cursorToUploadTask reads each one by name. A missing
            // row, an unset helper or any parse failure, such as an unknown status name, returns
            // null.
            cursor = dbHelper?.query(
                TABLE_NAME,
                null,
                "$COLUMN_TASK_ID=?",
                arrayOf(id),
                null
            )
            if (cursor?.moveToNext() == true) {
                return cursorToUploadTask(cursor)
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        } finally {
            cursor?.close()
        }
        return null
    }

    fun getAllTasks(): List<UploadTask>? {
        var cursor: Cursor? = null
        try {
            val uploadTaskList: MutableList<UploadTask> = ArrayList()
            // Returns null rather than an empty list when the table is empty, the helper is unset
            // or no row parses, so callers must handle null.
            cursor = dbHelper?.query(TABLE_NAME, null, null, null, null)
            while (cursor?.moveToNext() == true) {
                // A row that fails to parse is logged and skipped.
                try {
                    val task = cursorToUploadTask(cursor)
                    if (task != null) {
                        uploadTaskList.add(task)
                    }
                } catch (e: Exception) {
                    LogUtils.error(TAG, e)
                }
            }
            if (uploadTaskList.size > 0) {
                return uploadTaskList
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        } finally {
            cursor?.close()
        }
        return null
    }

    fun getFileInfo(id: String): FileInfo? {
        val selection = "$COLUMN_TASK_ID=?"
        var cursor: Cursor? = null
        try {
            cursor = dbHelper?.query(
                TABLE_NAME,
                arrayOf(COLUMN_FILE_INFO),
                selection,
                arrayOf(id),
                null
            )
            if (cursor?.moveToNext() == true) {
                // An empty column gives null; JSON without a valid accessMode makes parseFileInfo
                // throw, which is logged and also gives null.
                return parseFileInfo(cursor.getString(cursor.getColumnIndex(COLUMN_FILE_INFO)))
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        } finally {
            cursor?.close()
        }
        return null
    }

    fun getSessionVoucher(id: String): SessionVoucher? {
        val selection = "$COLUMN_TASK_ID=?"
        var cursor: Cursor? = null
        try {
            // Reassembles the voucher from the three columns that updateVoucher splits it into.
            // Before updateVoucher runs, these columns hold '' and the result is a SessionVoucher
            // with default fields, not null.
            cursor = dbHelper?.query(
                TABLE_NAME,
                arrayOf(COLUMN_SESSION_VOUCHER, COLUMN_CREDENTIALS, COLUMN_FILE_NAMES),
                selection,
                arrayOf(id),
                null
            )
            if (cursor?.moveToNext() == true) {
                return parseSessionVoucher(
                    cursor.getString(cursor.getColumnIndex(COLUMN_SESSION_VOUCHER)),
                    cursor.getString(cursor.getColumnIndex(COLUMN_CREDENTIALS)),
                    cursor.getString(cursor.getColumnIndex(COLUMN_FILE_NAMES))
                )
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        } finally {
            cursor?.close()
        }
        return null
    }

    fun getProgress(id: String): Progress? {
        var cursor: Cursor? = null
        try {
            cursor = dbHelper?.query(
                TABLE_NAME,
                arrayOf(COLUMN_UPLOAD_SIZE, COLUMN_FILE_INFO),
                "$COLUMN_TASK_ID=?",
                arrayOf(id),
                null
            )
            if (cursor?.moveToNext() == true) {
                val uploadSize =
                    cursor.getLong(cursor.getColumnIndex(COLUMN_UPLOAD_SIZE))
                val fileInfo =
                    parseFileInfo(cursor.getString(cursor.getColumnIndex(COLUMN_FILE_INFO)))
                // The total comes from the stored file size and is 0 when there is no file info,
                // so 5000 bytes uploaded with no file info yields Progress(5000, 0).
                return Progress(uploadSize, fileInfo?.fileSize ?: 0L)
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        } finally {
            cursor?.close()
        }
        return null
    }

    fun getStatus(id: String): UploadStatus {
        var cursor: Cursor? = null
        try {
            cursor = dbHelper?.query(
                TABLE_NAME,
                arrayOf(COLUMN_STATUS),
                "$COLUMN_TASK_ID=?",
                arrayOf(id),
                null
            )
            if (cursor?.moveToNext() == true) {
                val uploadStatus =
                    cursor.getString(cursor.getColumnIndex(COLUMN_STATUS))
                // valueOf throws for a name that is not in UploadStatus, including the empty
                // default; the exception is caught and, like a missing row, yields INVALID.
                return UploadStatus.valueOf(uploadStatus)
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        } finally {
            cursor?.close()
        }
        return UploadStatus.INVALID
    }

    //---------------------------操作----------------------------

    /**
     * 插入一个上传数据
     */
    fun insertTask(
        id: String,
        createTime: Long,
        fileInfo: FileInfo,
        status: UploadStatus,
        targetDir: String?,
        accessControl: UploadAccessControl
    ): Long {
        // Only these six columns are set and the rest take their schema defaults. A null targetDir
        // is stored as SQL NULL, not the '' default. Status and access control are stored by enum
        // name and read back with valueOf, so renaming an enum constant makes older rows
        // unreadable.
        val contentValues = ContentValues().apply {
            put(COLUMN_TASK_ID, id)
            put(COLUMN_CREATE_TIME, createTime)
            put(COLUMN_STATUS, status.name)
            put(COLUMN_FILE_INFO, fileInfoToJson(fileInfo))
            put(COLUMN_TARGET_DIR, targetDir)
            put(COLUMN_ACCESS_CONTROL, accessControl.name)
        }
        // This call is not wrapped in try, so an exception from the helper reaches the caller; an
        // unset helper gives 0.
        val result = dbHelper?.insert(TABLE_NAME, null, contentValues) ?: 0L
        LogUtils.debug(TAG, "insertFileInfo() result=$result")
        return result
    }

    fun updateUploadId(id: String, uploadId: String): Int {
        try {
            val values = ContentValues().apply {
                put(COLUMN_UPLOAD_ID, uploadId)
            }
            val selection = "$COLUMN_TASK_ID=?"
            // Returns whatever the helper's update reports, or 0 when the helper is unset or the
            // update throws.
            return dbHelper?.update(TABLE_NAME, values, selection, arrayOf(id)) ?: 0
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
        return 0
    }

    /**
     * 更新分片信息、上传大小与耗时
     */
    fun updatePartInfos(
        id: String,
        partInfos: List<PartInfo>,
        uploadSize: Long,
        uploadCost: Long,
        totalPart: Int
    ): Int {
        try {
            // Writes the whole part list as a fresh Gson array, so the list passed replaces all
            // stored parts rather than adding to them. getUploadSpeed divides the size and cost
            // written here, and cursorToUploadTask restores the parts into uploadParts.
            val contentValues = ContentValues().apply {
                put(COLUMN_UPLOAD_SIZE, uploadSize)
                put(COLUMN_UPLOAD_COST, uploadCost)
                put(COLUMN_TOTAL_PART, totalPart)
                put(COLUMN_PART_INFOS, getGson().toJson(partInfos))
            }
            val selection = "$COLUMN_TASK_ID=?"
            return dbHelper?.update(TABLE_NAME, contentValues, selection, arrayOf(id)) ?: 0
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
        return 0
    }

    fun updateVoucher(id: String, sessionVoucher: SessionVoucher, uploadPath: String): Int {
        try {
            val contentValues = ContentValues().apply {
                // Credentials and file names are serialised with Gson into their own columns,
                // separately from the four scalar fields that sessionVoucherToJson writes.
                put(COLUMN_SESSION_VOUCHER, sessionVoucherToJson(sessionVoucher))
                put(COLUMN_CREDENTIALS, getGson().toJson(sessionVoucher.credentials ?: ""))
                put(COLUMN_FILE_NAMES, getGson().toJson(sessionVoucher.fileNames) ?: "")
                // uploadPath is written only here and read back only by cursorToUploadTask.
                put(COLUMN_UPLOAD_PATH, uploadPath)
            }
            val selection = "$COLUMN_TASK_ID=?"
            return dbHelper?.update(TABLE_NAME, contentValues, selection, arrayOf(id)) ?: 0
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
        return 0
    }

    fun updateStatus(id: String, uploadStatus: UploadStatus): Int {
        try {
            val contentValues = ContentValues().apply {
                // Stores the enum name, which getStatus and cursorToUploadTask parse back with
                // valueOf.
                put(COLUMN_STATUS, uploadStatus.name)
            }
            val selection = "$COLUMN_TASK_ID=?"
            return dbHelper?.update(TABLE_NAME, contentValues, selection, arrayOf(id)) ?: 0
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
        return 0
    }

    fun deleteTask(id: String): Int {
        // Unlike the update methods, this has no try, so exceptions from the helper propagate; an
        // unset helper returns 0.
        return dbHelper?.delete(TABLE_NAME, "$COLUMN_TASK_ID=?", arrayOf(id)) ?: 0
    }

    fun suspendUnfinishedTasks() {
        try {
            // A single statement moves every WAITING or UPLOADING row to SUSPENDED and leaves rows
            // in any other status untouched. The enum names are inlined as SQL literals, so no
            // selection args are passed, and the helper's result is discarded.
            val where =
                "$COLUMN_STATUS='${UploadStatus.WAITING.name}' or $COLUMN_STATUS='${UploadStatus.UPLOADING.name}'"
            val contentValues = ContentValues().apply {
                put(COLUMN_STATUS, UploadStatus.SUSPENDED.name)
            }
            dbHelper?.update(TABLE_NAME, contentValues, where, null)
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
    }

    /**
     * Stores only bucket, region, file system and host; parseSessionVoucher reads these back under
     * the same keys.
     */
    private fun sessionVoucherToJson(sessionVoucher: SessionVoucher): String {
        return JSONObject().apply {
            put(bucketKey, sessionVoucher.bucket)
            put(regionKey, sessionVoucher.region)
            put(fileSystemKey, sessionVoucher.fileSystem)
            put(hostKey, sessionVoucher.host)
        }.toString()
    }

    private fun fileInfoToJson(fileInfo: FileInfo): String {
        return JSONObject().apply {
            put(accessModeKey, fileInfo.accessMode.name)
            put(fileNameKey, fileInfo.fileName)
            put(filePathKey, fileInfo.absolutePath)
            // With a null uri, org.json's put removes the key, so parseFileInfo reads "" and
            // Uri.parse("") yields an empty Uri rather than null.
            put(uriKey, fileInfo.uri?.toString())
            put(fileSizeKey, fileInfo.fileSize)
            put(contentTypeKey, fileInfo.contentType)
        }.toString()
    }

    private fun cursorToUploadTask(cursor: Cursor): UploadTask {
        // Needs a cursor positioned on a row that contains every column; getColumnIndex returns -1
        // for an absent column and the getter then throws. Any exception leaves the task unbuilt
        // and reaches the caller.
        val task = UploadTask()
        val taskId =
            cursor.getString(cursor.getColumnIndex(COLUMN_TASK_ID))
        val accessControl =
            cursor.getString(cursor.getColumnIndex(COLUMN_ACCESS_CONTROL))
        val createTime =
            cursor.getLong(cursor.getColumnIndex(COLUMN_CREATE_TIME))
        val status =
            cursor.getString(cursor.getColumnIndex(COLUMN_STATUS))
        val targetDir =
            cursor.getString(cursor.getColumnIndex(COLUMN_TARGET_DIR))
        val fileInfo =
            cursor.getString(cursor.getColumnIndex(COLUMN_FILE_INFO))
        val sessionVoucher =
            cursor.getString(cursor.getColumnIndex(COLUMN_SESSION_VOUCHER))
        val credentials =
            cursor.getString(cursor.getColumnIndex(COLUMN_CREDENTIALS))
        val uploadPath =
            cursor.getString(cursor.getColumnIndex(COLUMN_UPLOAD_PATH))
        val fileNames =
            cursor.getString(cursor.getColumnIndex(COLUMN_FILE_NAMES))
        val uploadSize =
            cursor.getLong(cursor.getColumnIndex(COLUMN_UPLOAD_SIZE))
        val uploadId = cursor.getString(cursor.getColumnIndex(COLUMN_UPLOAD_ID))
        val uploadCost =
            cursor.getLong(cursor.getColumnIndex(COLUMN_UPLOAD_COST))
        val totalPart =
            cursor.getInt(cursor.getColumnIndex(COLUMN_TOTAL_PART))
        val partInfos =
            cursor.getString(cursor.getColumnIndex(COLUMN_PART_INFOS))

        task.taskId = taskId
        task.createTime = createTime
        // valueOf throws on an unknown or empty name; getTask turns that into null, and
        // getAllTasks skips the row.
        task.status = UploadStatus.valueOf(status)
        task.targetDir = targetDir
        task.fileInfo = parseFileInfo(fileInfo)
        task.voucher =
            parseSessionVoucher(sessionVoucher, credentials, fileNames)
        // The schema defaults accessControl to '', so only rows written with an access control, as
        // insertTask writes them, parse here.
        task.accessControl = UploadAccessControl.valueOf(accessControl)
        task.uploadPath = uploadPath
        task.uploadSize = uploadSize
        task.uploadId = uploadId
        task.uploadCost = uploadCost
        task.totalPart = totalPart
        // An empty column leaves uploadParts as UploadTask created it; otherwise the parsed parts
        // are appended to it.
        if (!partInfos.isNullOrEmpty()) {
            val list: List<PartInfo> =
                getGson().fromJson(
                    partInfos,
                    PartInfosListTypeToken().type
                )
            task.uploadParts.addAll(list)
        }
        return task
    }

    /**
     * Every call returns the same lazily created Gson instance.
     */
    private fun getGson() = gsonLazy

    /**
     * Keys for the file info JSON. fileInfoToJson writes them and parseFileInfo reads them, so
     * changing a value makes rows stored earlier read with missing fields.
     */
    private val accessModeKey = "accessMode"
    private val fileNameKey = "fileName"
    private val filePathKey = "filePath"
    private val uriKey = "uri"
    private val fileSizeKey = "fileSize"
    private val contentTypeKey = "contentType"

    private fun parseFileInfo(fileInfoJsonStr: String?): FileInfo? {
        // Null or empty input gives null. Otherwise accessMode must hold a valid AccessMode name,
        // or valueOf throws. Other missing keys fall back to optString's "" and optLong's 0, so
        // JSON without fileSize yields fileSize 0.
        if (!fileInfoJsonStr.isNullOrEmpty()) {
            val fileInfo = FileInfo()
            val jsonObj = JSONObject(fileInfoJsonStr)
            val accessMode =
                jsonObj.optString(accessModeKey)
            fileInfo.accessMode =
                FileInfo.AccessMode.valueOf(accessMode)
            fileInfo.fileName = jsonObj.optString(fileNameKey)
            fileInfo.fileSize = jsonObj.optLong(fileSizeKey)
            fileInfo.contentType = jsonObj.optString(contentTypeKey)
            fileInfo.absolutePath = jsonObj.optString(filePathKey)
            fileInfo.uri = Uri.parse(jsonObj.optString(uriKey))
            return fileInfo
        }
        return null
    }

    /**
     * Keys for the voucher JSON, shared by sessionVoucherToJson and parseSessionVoucher; changing
     * one makes earlier rows read that field as "".
     */
    private val bucketKey = "bucket"
    private var regionKey = "region"
    private var fileSystemKey = "fileSystem"
    private var hostKey = "host"

    private fun parseSessionVoucher(
        sessionVoucherStr: String?,
        credentials: String?,
        fileNames: String?
    ): SessionVoucher {
        // Always returns a voucher, never null; each absent column leaves its fields at the
        // SessionVoucher defaults.
        val sessionVoucher = SessionVoucher()
        if (!sessionVoucherStr.isNullOrEmpty()) {
            val jsonObj = JSONObject(sessionVoucherStr)
            sessionVoucher.bucket = jsonObj.optString(bucketKey)
            sessionVoucher.host = jsonObj.optString(hostKey)
            sessionVoucher.fileSystem = jsonObj.optString(fileSystemKey)
            sessionVoucher.region = jsonObj.optString(regionKey)
        }
        // The JSON string literal "" is what updateVoucher stores for null credentials.
        if (!credentials.isNullOrEmpty() && credentials != "\"\"") {
            val mCredentials =
                getGson().fromJson(
                    credentials,
                    Credentials::class.java
                )
            sessionVoucher.credentials = mCredentials
        }
        // The file names column holds the Gson array written by updateVoucher and is parsed back
        // with the list type token.
        if (!fileNames.isNullOrEmpty()) {
            val mFileNames: MutableList<FileNames> =
                getGson().fromJson(
                    fileNames,
                    FileNamesListTypeToken().type
                )
            sessionVoucher.fileNames = mFileNames
        }
        return sessionVoucher
    }
}
