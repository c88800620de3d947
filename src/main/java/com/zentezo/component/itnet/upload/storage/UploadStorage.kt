/*
 * Keeps the state of upload tasks in the SQLite table "upload", with one row per task keyed by
 * taskId. insertFileInfo creates the row, and the update methods later fill in the voucher, upload
 * id, status and part progress; clearRecord deletes the row. Nested objects are stored as text:
 * file info and the voucher's bucket, host, file system and region as org.json objects, and
 * credentials, file names and part lists through Gson. The readers turn that text back into
 * objects. setDBHelper must be called before any other access; until then writes return 0 and
 * reads return null, 0 or UploadStatus.INVALID. Each reader queries by taskId, uses the first row,
 * closes its cursor in finally, and logs any exception instead of throwing it.
 */
package com.zentezo.component.itnet.upload.storage

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.common.tag
import com.zentezo.component.itnet.upload.model.Credentials
import com.zentezo.component.itnet.upload.model.FileInfo
import com.zentezo.component.itnet.upload.model.FileNames
import com.zentezo.component.itnet.upload.model.PartInfo
import com.zentezo.component.itnet.upload.model.Progress
import com.zentezo.component.itnet.upload.model.SessionVoucher
import com.zentezo.component.itnet.upload.model.UploadAccessControl
import com.zentezo.component.itnet.upload.model.UploadStatus
import org.json.JSONObject

/**
 * Implements the IStorage hooks for table creation, migration, release and helper injection, and
 * adds the task-specific readers and writers used by the upload code.
 */
class UploadStorage : IStorage {

    /**
     * Built on first use, which is the first part-list or voucher write, or the first read of
     * parts, credentials or file names.
     */
    private val gson: Gson by lazy {
        Gson()
    }

    /**
     * Every database call goes through dbHelper?.run, so while this is null the call is skipped
     * and the method falls back to its default result.
     */
    private var dbHelper: IDBHelper? = null

    override fun createTable(sqLiteDatabase: SQLiteDatabase?) {
        // Fresh installs get the app_id, host_app and customFileName columns here, so the 1-to-2
        // migration in onUpgrade only has to add them to older tables; the column names come from
        // the companion constants.
        val str = "CREATE TABLE IF NOT EXISTS $TABLE ($TASKID TEXT PRIMARY KEY, $APP_ID TEXT DEFAULT '', $HOST_APP TEXT DEFAULT '', " +
                "$ACCESSCONTROL TEXT DEFAULT '', $CREATETIME INTEGER DEFAULT '0', $STATUS TEXT DEFAULT '', $TARGETDIR TEXT DEFAULT '', " +
                "$CUSTOM_FILE_NAME TEXT DEFAULT '', $FILEINFO TEXT DEFAULT '', $SESSIONVOUCHER TEXT DEFAULT '', $CREDENTIALS TEXT DEFAULT '', " +
                "$UPLOADPATH TEXT DEFAULT '', $FILENAMES TEXT DEFAULT '', $UPLOADSIZE TEXT DEFAULT '', $UPLOADID TEXT DEFAULT '', " +
                "$UPLOADCOST INTEGER DEFAULT '0', $TOTALPART INTEGER DEFAULT '0', $PARTINFOS TEXT DEFAULT '');"
        LogUtils.debug(TAG, "createTable() str=$str")
        sqLiteDatabase?.execSQL(str)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Only the step from version 1 to 2 is handled; any other pair of versions leaves the
        // schema as it is.
        if (oldVersion == 1 && newVersion == 2) {
            db?.execSQL("ALTER TABLE $TABLE ADD COLUMN $CUSTOM_FILE_NAME TEXT DEFAULT ''")
            db?.execSQL("ALTER TABLE $TABLE ADD COLUMN $APP_ID TEXT DEFAULT ''")
            db?.execSQL("ALTER TABLE $TABLE ADD COLUMN $HOST_APP TEXT DEFAULT ''")
            LogUtils.debug(TAG, "onUpgrade() from version $oldVersion to version $newVersion")
        }
    }

    override fun onDowngrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // A downgrade only logs, so the three columns added by the upgrade stay in the table.
        if (oldVersion == 2 && newVersion == 1) {
            LogUtils.debug(TAG, "onDowngrade() from version $oldVersion to version $newVersion")
        }
    }

    /**
     * Writes the fields known when a task is created; the voucher, credentials, upload path,
     * upload id and progress columns keep their defaults until the update methods set them.
     * Returns the helper's insert result, or 0 when no helper is set.
     */
    fun insertFileInfo(taskId: String,
                       appID: String,
                       hostApp: String?,
                       createTime: Long,
                       fileInfo: FileInfo,
                       status: UploadStatus,
                       targetDir: String?,
                       customFileName: String?,
                       access: UploadAccessControl): Long {
        val values = ContentValues()
        values.put(APP_ID, appID)
        // A null host app is stored as an empty string, the same value as the column default,
        // while a null targetDir is stored as SQL NULL.
        values.put(HOST_APP, hostApp ?: "")
        values.put(TASKID, taskId)
        values.put(CREATETIME, createTime)
        values.put(STATUS, status.name)
        // info2Str and buildInfo use the same JSON keys, so the file info can be written here and
        // read back later.
        values.put(FILEINFO, info2Str(fileInfo))
        values.put(TARGETDIR, targetDir)
        values.put(CUSTOM_FILE_NAME, customFileName ?: "")
        values.put(ACCESSCONTROL, access.name)
        val result = dbHelper?.run { insert(TABLE, null, values) } ?: 0L
        LogUtils.debug(TAG, "insertFileInfo() result=$result")
        return result
    }

    /**
     * Computes a rate from the cumulative size and elapsed cost last stored by updatePartInfo.
     * Returns 0 when the row is missing, no helper is set, the cost is zero or negative, or the
     * query fails.
     */
    fun avgSpeed(taskId: String): Int {
        var cursor: Cursor? = null
        try {
            cursor = dbHelper?.run { query(TABLE, arrayOf(UPLOADSIZE, UPLOADCOST), "$TASKID=?", arrayOf(taskId), null) }
            if (cursor != null && cursor.moveToNext()) {
                val uploadSize = cursor.getLong(cursor.getColumnIndex(UPLOADSIZE))
                val uploadCost = cursor.getLong(cursor.getColumnIndex(UPLOADCOST))
                if (uploadCost <= 0L) {
                    return 0
                }
                // The multiply runs before the integer division, so 2500 bytes over 1000 ms
                // gives 2500 bytes per second.
                return (uploadSize * 1000 / uploadCost).toInt()
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        } finally {
            cursor?.close()
        }
        return 0
    }

    /**
     * Returns the number of rows deleted. Because taskId is the primary key, this is 1 when the
     * task existed and 0 when it did not or no helper is set.
     */
    fun clearRecord(taskId: String): Int {
        var result = 0
        dbHelper?.run {
            result = delete(TABLE, "$TASKID=?", arrayOf(taskId))
        }
        return result
    }

    /**
     * Returns null when the row is missing, when fileInfo still holds its empty default, or when
     * parsing throws; the error is logged.
     */
    fun getFileInfo(taskId: String): FileInfo? {
        val selection = "$TASKID=?"
        var cursor: Cursor? = null
        try {
            cursor = dbHelper?.run { query(TABLE, arrayOf(FILEINFO), selection, arrayOf(taskId), null) }
            if (cursor != null && cursor.moveToNext()) {
                return buildInfo(cursor.getString(cursor.getColumnIndex(FILEINFO)))
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Pairs the uploaded byte count with the size taken from the stored file info. A task with no
     * updatePartInfo call yet reads an uploadSize of 0, and empty file info gives a fileSize of 0.
     */
    fun getProgress(taskId: String): Progress? {
        var cursor: Cursor? = null
        try {
            cursor = dbHelper?.run { query(TABLE, arrayOf(UPLOADSIZE, FILEINFO), "$TASKID=?", arrayOf(taskId), null) }
            if (cursor != null && cursor.moveToNext()) {
                val uploadSize = cursor.getLong(cursor.getColumnIndex(UPLOADSIZE))
                val fileSize = buildInfo(cursor.getString(cursor.getColumnIndex(FILEINFO)))?.fileSize
                        ?: 0L
                return Progress(uploadSize, fileSize)
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * When the row exists, this returns a SessionVoucher even if all three columns are still
     * empty, because buildVoucher only fills fields it finds. Null means a missing row, no helper,
     * or a parse failure.
     */
    fun getSessionVoucher(taskId: String): SessionVoucher? {
        val selection = "$TASKID=?"
        var cursor: Cursor? = null
        try {
            cursor = dbHelper?.run { query(TABLE, arrayOf(SESSIONVOUCHER, CREDENTIALS, FILENAMES), selection, arrayOf(taskId), null) }
            if (cursor != null && cursor.moveToNext()) {
                return buildVoucher(cursor.getString(cursor.getColumnIndex(SESSIONVOUCHER)),
                        cursor.getString(cursor.getColumnIndex(CREDENTIALS)),
                        cursor.getString(cursor.getColumnIndex(FILENAMES)))
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * INVALID covers a missing row, no helper, and a stored name that valueOf rejects; that
     * exception is caught below.
     */
    fun getStatus(taskId: String): UploadStatus {
        var cursor: Cursor? = null
        try {
            cursor = dbHelper?.run { query(TABLE, arrayOf(STATUS), "$TASKID=?", arrayOf(taskId), null) }
            if (cursor != null && cursor.moveToNext()) {
                return UploadStatus.valueOf(cursor.getString(cursor.getColumnIndex(STATUS)))
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        } finally {
            cursor?.close()
        }
        return UploadStatus.INVALID
    }

    /**
     * Reads all columns so that queryTask can fill every field; any parse error in that mapping
     * ends up as null here.
     */
    fun getTask(taskId: String): UploadTask? {
        var cursor: Cursor? = null
        try {
            cursor = dbHelper?.run { query(TABLE, null, "$TASKID=?", arrayOf(taskId), null) }
            if (cursor != null && cursor.moveToNext()) {
                return queryTask(cursor)
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        } finally {
            cursor?.close()
        }
        return null
    }

    fun getTasks(): List<UploadTask>? {
        val arrayList = arrayListOf<UploadTask>()
        var cursor: Cursor? = null
        try {
            cursor = dbHelper?.run { query(TABLE, null, null, null, null) }
            while (cursor != null && cursor.moveToNext()) {
                try {
                    val task = queryTask(cursor)
                    arrayList.add(task)
                } catch (e: Exception) {
                    LogUtils.error(TAG, e)
                }
            }
            // An empty table returns null, not an empty list, so callers have to check for null.
            // A row that fails to parse is logged and skipped.
            if (arrayList.size > 0) {
                return arrayList
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Moves every row marked WAITING or UPLOADING to SUSPENDED. The enum names are put straight
     * into the selection because they are fixed constants, so no selection arguments are needed.
     */
    fun resetStatus() {
        try {
            val selection = "$STATUS='${UploadStatus.WAITING.name}' or $STATUS='${UploadStatus.UPLOADING.name}'"
            val values = ContentValues()
            values.put(STATUS, UploadStatus.SUSPENDED.name)
            dbHelper?.run { update(TABLE, values, selection, null) }
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
    }

    /**
     * Overwrites the progress snapshot for one task. avgSpeed reads the size and cost, getProgress
     * reads the size, and queryTask restores the part list. Returns the number of rows updated,
     * which is 0 for an unknown taskId.
     */
    fun updatePartInfo(taskId: String,
                       partInfos: List<PartInfo>,
                       uploadSize: Long,
                       uploadCost: Long,
                       totalPart: Int): Int {
        var result = 0
        try {
            val values = ContentValues()
            values.put(UPLOADSIZE, uploadSize)
            values.put(UPLOADCOST, uploadCost)
            values.put(TOTALPART, totalPart)
            // The whole list is serialized and replaces the stored one, so the caller must pass
            // every part, not only new ones.
            values.put(PARTINFOS, gson.toJson(partInfos))
            dbHelper?.run {
                result = update(TABLE, values, "$TASKID=?", arrayOf(taskId))
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
        return result
    }

    /**
     * Splits the voucher over three columns: the plain fields go through getVoucherStr, and
     * credentials and file names go through Gson. The upload path is stored alongside them, and
     * buildVoucher reverses the split.
     */
    fun updateSessionVoucher(taskId: String, voucher: SessionVoucher, uploadPath: String): Int {
        var result = 0
        try {
            val values = ContentValues()
            values.put(SESSIONVOUCHER, getVoucherStr(voucher))
            // When credentials is null, this stores the JSON string literal "", which is two quote
            // characters and so not empty. On the next read, buildVoucher skips that value and
            // leaves credentials unset.
            values.put(CREDENTIALS, gson.toJson(voucher.credentials ?: ""))
            values.put(FILENAMES, gson.toJson(voucher.fileNames) ?: "")
            values.put(UPLOADPATH, uploadPath)
            dbHelper?.run {
                result = update(TABLE, values, "$TASKID=?", arrayOf(taskId))
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
        return result
    }

    /**
     * Returns the number of rows updated, which is 0 when the taskId is unknown, no helper is set,
     * or the update throws.
     */
    fun updateStatus(taskId: String, status: UploadStatus): Int {
        var result = 0
        try {
            val values = ContentValues()
            values.put(STATUS, status.name)
            dbHelper?.run {
                result = update(TABLE, values, "$TASKID=?", arrayOf(taskId))
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
        return result
    }

    /**
     * Same return rule as updateStatus; queryTask later reads the stored id into task.uploadId.
     */
    fun updateUploadId(taskId: String, uploadId: String): Int {
        var result = 0
        try {
            val values = ContentValues()
            values.put(UPLOADID, uploadId)
            dbHelper?.run {
                result = update(TABLE, values, "$TASKID=?", arrayOf(taskId))
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
        return result
    }

    /**
     * Nothing is held here except the helper reference, and it is left set.
     */
    override fun release() {
    }

    /**
     * Must run before any reader or writer; a later call replaces the helper used by every method.
     */
    override fun setDBHelper(dbHelper: UploadDBHelper) {
        this.dbHelper = dbHelper
    }

    /**
     * Maps the row the cursor is on to an UploadTask without moving or closing the cursor. Parse
     * errors are thrown to getTask and getTasks, which catch them.
     */
    private fun queryTask(cursor: Cursor): UploadTask {
        val task = UploadTask()
        val appId = cursor.getString(cursor.getColumnIndex(APP_ID))
        val hostAPP = cursor.getString(cursor.getColumnIndex(HOST_APP))
        val taskId = cursor.getString(cursor.getColumnIndex(TASKID))
        val accessControl = cursor.getString(cursor.getColumnIndex(ACCESSCONTROL))
        val createTime = cursor.getLong(cursor.getColumnIndex(CREATETIME))
        val status = cursor.getString(cursor.getColumnIndex(STATUS))
        val targetDir = cursor.getString(cursor.getColumnIndex(TARGETDIR))
        val customFileName = cursor.getString(cursor.getColumnIndex(CUSTOM_FILE_NAME))
        val info = cursor.getString(cursor.getColumnIndex(FILEINFO))
        val sessionVoucher = cursor.getString(cursor.getColumnIndex(SESSIONVOUCHER))
        val credentials = cursor.getString(cursor.getColumnIndex(CREDENTIALS))
        val uploadPath = cursor.getString(cursor.getColumnIndex(UPLOADPATH))
        val fileNames = cursor.getString(cursor.getColumnIndex(FILENAMES))
        val uploadSize = cursor.getLong(cursor.getColumnIndex(UPLOADSIZE))
        val uploadId = cursor.getString(cursor.getColumnIndex(UPLOADID))
        val uploadCost = cursor.getLong(cursor.getColumnIndex(UPLOADCOST))
        val totalPartCount = cursor.getInt(cursor.getColumnIndex(TOTALPART))
        val parts = cursor.getString(cursor.getColumnIndex(PARTINFOS))
        task.taskId = taskId
        task.appId = appId
        task.hostAPP = hostAPP
        task.createTime = createTime
        // valueOf throws on an empty or unknown name. The rows inserted here always store an enum
        // name, but a failure here makes getTask return null and makes getTasks skip that row.
        task.status = UploadStatus.valueOf(status)
        task.targetDir = targetDir
        task.customFileName = customFileName
        task.fileInfo = buildInfo(info)
        task.voucher = buildVoucher(sessionVoucher, credentials, fileNames)
        // This also throws for an empty or unknown name; insertFileInfo always stores access.name.
        task.accessControl = UploadAccessControl.valueOf(accessControl)
        task.uploadPath = uploadPath
        task.uploadSize = uploadSize
        task.uploadId = uploadId
        task.uploadCost = uploadCost
        task.totalPart = totalPartCount
        // partInfos defaults to an empty string, so a task that never went through updatePartInfo
        // leaves uploadParts as UploadTask created it.
        if (parts != null && parts.isNotEmpty()) {
            val t = gson.fromJson<List<PartInfo>>(parts, object : TypeToken<List<PartInfo>>() {}.type)
            task.uploadParts.addAll(t)
        }
        return task
    }

    /**
     * Reverses info2Str. An empty column gives null, and a missing accessMode key makes optString
     * return an empty name, which makes valueOf throw to the caller's catch.
     */
    private fun buildInfo(infoStr: String?): FileInfo? {
        if (infoStr == null || infoStr.isEmpty()) return null
        val info = FileInfo()
        val json = JSONObject(infoStr)
        val accessModel = json.optString(mACCESSMODE)
        info.accessMode = FileInfo.AccessMode.valueOf(accessModel)
        val fileName = json.optString(mFILENAME)
        info.fileName = fileName
        info.fileSize = json.optLong(mFILESIZE)
        val contentType = json.optString(mCONTENTTYPE)
        info.contentType = contentType
        info.absolutePath = json.optString(mFILEPATH)
        // The uri is stored as its string form and parsed back into a Uri here.
        info.uri = Uri.parse(json.optString(mURI))
        return info
    }

    /**
     * Builds a voucher from the three columns written by updateSessionVoucher. Each part is
     * applied only when its column holds something, so a fresh row gives a voucher with default
     * fields.
     */
    private fun buildVoucher(voucherStr: String?, credentialsStr: String?, fileNameStr: String?): SessionVoucher {
        val sessionVoucher = SessionVoucher()
        if (voucherStr != null && voucherStr.isNotEmpty()) {
            val json = JSONObject(voucherStr)
            val bucket = json.optString(mBUCKET)
            sessionVoucher.bucket = bucket
            val host = json.optString(mHOST)
            sessionVoucher.host = host
            val fileSystem = json.optString(mFILESYSTEM)
            sessionVoucher.fileSystem = fileSystem
            val region = json.optString(mREGION)
            sessionVoucher.region = region
        }
        // The JSON string literal "" is what updateSessionVoucher stores for null credentials.
        if (credentialsStr != null && credentialsStr.isNotEmpty() && credentialsStr != "\"\"") {
            val credentials = gson.fromJson(credentialsStr, Credentials::class.java)
            sessionVoucher.credentials = credentials
        }
        if (fileNameStr != null && fileNameStr.isNotEmpty()) {
            val fileNames = gson.fromJson<List<FileNames>>(fileNameStr, object : TypeToken<List<FileNames>>() {}.type)
            sessionVoucher.fileNames = fileNames.toMutableList()
        }
        return sessionVoucher
    }

    /**
     * Only these four fields go into the sessionVoucher column; credentials and file names are
     * kept in their own columns.
     */
    private fun getVoucherStr(voucher: SessionVoucher): String {
        val json = JSONObject()
        json.put(mBUCKET, voucher.bucket)
        json.put(mREGION, voucher.region)
        json.put(mFILESYSTEM, voucher.fileSystem)
        json.put(mHOST, voucher.host)
        return json.toString()
    }

    /**
     * Produces the text that buildInfo parses. A null value such as a missing uri leaves its key
     * out, because org.json's put with null removes the mapping.
     */
    private fun info2Str(fileInfo: FileInfo): String {
        val json = JSONObject()
        val accessMode = fileInfo.accessMode
        json.put(mACCESSMODE, accessMode.name)
        val type = fileInfo.fileName
        json.put(mFILENAME, type)
        val path = fileInfo.absolutePath
        json.put(mFILEPATH, path)
        val uri = fileInfo.uri
        json.put(mURI, uri?.toString())
        val size = fileInfo.fileSize
        json.put(mFILESIZE, size)
        val contentType = fileInfo.contentType
        json.put(mCONTENTTYPE, contentType)
        return json.toString()
    }

    /**
     * Keys inside the fileInfo JSON. Rows already saved depend on them, so renaming one means
     * buildInfo can no longer read those fields from existing rows.
     */
    private val mACCESSMODE = "accessMode"
    private val mFILENAME = "fileName"
    private val mFILEPATH = "filePath"
    private val mURI = "uri"
    private val mFILESIZE = "fileSize"
    private val mCONTENTTYPE = "contentType"

    private val mAPPID = "app_id"
    private val mHostAPP = "host_app"
    /**
     * Keys inside the sessionVoucher JSON, shared by getVoucherStr and buildVoucher.
     */
    private val mBUCKET = "bucket"
    private var mREGION = "region"
    private var mFILESYSTEM = "fileSystem"
    private var mHOST = "host"

    companion object {
        /**
         * Prefixes log lines with the upload module's shared tag.
         */
        private val TAG = "${tag}.UploadStorage"

        /**
         * These are the SQL column names. Renaming one breaks existing tables unless onUpgrade
         * migrates them.
         */
        private const val APP_ID = "app_id"
        private const val HOST_APP = "host_app"
        private const val TABLE = "upload"
        private const val TASKID = "taskId"
        private const val CREATETIME = "createTime"
        private const val STATUS = "status"
        private const val TARGETDIR = "targetDir"
        private const val CUSTOM_FILE_NAME = "customFileName"
        private const val FILEINFO = "fileInfo"
        private const val SESSIONVOUCHER = "sessionVoucher"
        private const val CREDENTIALS = "credentials"
        private const val ACCESSCONTROL = "accessControl"
        private const val UPLOADPATH = "uploadPath"
        private const val FILENAMES = "fileNames"
        private const val UPLOADSIZE = "uploadSize"
        private const val UPLOADID = "uploadId"
        private const val UPLOADCOST = "uploadCost"
        private const val TOTALPART = "totalPart"
        private const val PARTINFOS = "partInfos"
    }
}
