/*
 * Opens a single writable SQLite database for the upload storages and exposes it through the
 * IDBHelper wrapper methods. The construction order is fixed: each storage in the shared companion
 * list is first bound to this helper, then the database is opened. Opening runs onCreate,
 * onUpgrade or onDowngrade, and each of these hands the work to every storage in list order. Every
 * wrapper first checks that mDatabase is non-null and open; if not, it returns 0, false or a
 * DefaultCursor, or does nothing. MethodTracer.i and MethodTracer.o with the same number bracket
 * each method on every return path.
 */
package com.zentezo.component.itnet.upload.storage

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.upload.common.tag
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.File

/**
 * 数据库
 */
class UploadDBHelper(context: Context, appId: String) :
    SQLiteOpenHelper(context, getDBName(context, appId), null, DEFAULT_VERSION), IDBHelper {

    companion object {
        private val TAG = tag + ".UploadDBHelper"
        private val DEFAULT_NAME = "romeupload.db"
        /**
         * Lives in the companion, so one UploadStorage instance is shared by all helpers; each new
         * helper calls setDBHelper on it, and the latest one constructed is the helper it holds.
         */
        private val storages: MutableList<IStorage> = mutableListOf(UploadStorage())
        /**
         * Passed to SQLiteOpenHelper; raising it makes an existing file go through onUpgrade on
         * the next open.
         */
        const val DEFAULT_VERSION = 2

        /**
         * 数据库名
         */
        private fun getDBName(context: Context?, appId: String): String {
            // With an empty appId the bare name is returned and SQLiteOpenHelper places it in the
            // app's default databases directory. Otherwise the result is an absolute path, e.g.
            // dataDir /data/user/0/pkg and appId a1 give
            // /data/user/0/pkg/databases/a1/romeupload.db.
            MethodTracer.i(79303)
            val dbName: String
            if (appId.isEmpty()) {
                dbName = DEFAULT_NAME
            } else {
                // 每个 appId 使用独立的子目录
                val databasesDir = getDatabasesDir(context)
                val pgkFileDirs = File(databasesDir, appId)
                // The per-appId directory is created ahead of time so the database file can be
                // opened inside it.
                if (!pgkFileDirs.exists()) {
                    pgkFileDirs.mkdirs()
                }
                dbName = "${pgkFileDirs.path}/$DEFAULT_NAME"
                LogUtils.info(TAG, "getDBName() dbPath=$dbName")
            }
            MethodTracer.o(79303)
            return dbName
        }

        /**
         * 数据库目录
         */
        private fun getDatabasesDir(context: Context?): String {
            MethodTracer.i(79304)
            // If getDataDirFile returns null, File(null, "databases") has the bare path
            // "databases". That case is detected below and replaced with /data/system.
            val databases = File(getDataDirFile(context), "databases")
            val databasesDir =
                if (databases.path == "databases") File("/data/system") else databases
            MethodTracer.o(79304)
            return databasesDir.path
        }

        /**
         *  /data/data/app目录
         */
        private fun getDataDirFile(context: Context?): File? {
            MethodTracer.i(79305)
            // Tracer exit is recorded before throwing so the entry and exit stay paired even on
            // this failure path.
            if (context == null) {
                val e = RuntimeException("Not supported in system context")
                MethodTracer.o(79305)
                throw e
            } else {
                val dataDir = context.applicationInfo.dataDir
                val file = if (dataDir != null) File(dataDir) else null
                MethodTracer.o(79305)
                return file
            }
        }
    }

    /**
     * Assigned once by openDB during init and not reassigned afterwards; the null checks in the
     * wrappers guard it.
     */
    private var mDatabase: SQLiteDatabase? = null

    init {
        // Storages are bound before openDB because opening may call onCreate or onUpgrade, which
        // run on these same storage objects.
        for (store in storages) {
            store.setDBHelper(this)
        }
        openDB()
    }

    /**
     * 打开数据库
     */
    private fun openDB() {
        MethodTracer.i(79342)
        // On first access, writableDatabase creates or migrates the file synchronously; any
        // failure propagates out of the constructor.
        mDatabase = writableDatabase
        LogUtils.info(TAG, "openDB() open dataBase ")
        MethodTracer.o(79342)
    }


    /**
     * Matches on the simple class name rather than the class itself and returns the first hit,
     * cast unchecked to T, or null when nothing matches. For example, UploadStorage::class.java
     * returns the shared companion instance.
     */
    fun <T : IStorage> getStorage(storageClass: Class<T>): T? {
        MethodTracer.i(79343)
        storages.forEach {
            if (storageClass.simpleName == it.javaClass.simpleName) {
                MethodTracer.o(79343)
                return it as T
            }
        }
        MethodTracer.o(79343)
        return null
    }

    /**
     * Runs only when the database file does not exist yet; tables are created in storage list
     * order.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        MethodTracer.i(79344)
        LogUtils.debug(TAG, "onCreate() ~~~")
        for (store in storages) {
            store.createTable(db);
        }
        MethodTracer.o(79344)
    }

    /**
     * Runs, for example, from 1 to 2 when an older file meets DEFAULT_VERSION 2; each storage
     * migrates its own tables.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        MethodTracer.i(79345)
        LogUtils.debug(TAG, "onUpgrade() from version $oldVersion to version $newVersion")
        for (store in storages) {
            store.onUpgrade(db, oldVersion, newVersion)
        }
        MethodTracer.o(79345)
    }

    /**
     * Because this is overridden, a downgrade goes to the storages instead of SQLiteOpenHelper's
     * default, which throws.
     */
    override fun onDowngrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        MethodTracer.i(79346)
        LogUtils.debug(TAG, "onDowngrade() from version $oldVersion to version $newVersion")
        for (store in storages) {
            store.onDowngrade(db, oldVersion, newVersion)
        }
        MethodTracer.o(79346)
    }

    /**
     * Silently does nothing when the database is not open, so the matching
     * setTransactionSuccessful and endTransaction calls are no-ops as well.
     */
    override fun beginTransaction() {
        MethodTracer.i(79356)
        mDatabase?.let {
            if (it.isOpen) {
                it.beginTransaction()
            }
        }
        MethodTracer.o(79356)
    }

    /**
     * Returns 0 when closed, which callers cannot tell apart from a delete that matched no rows.
     */
    override fun delete(table: String?, whereClause: String?, whereArgs: Array<String>?): Int {
        MethodTracer.i(79348)
        mDatabase?.let {
            if (it.isOpen) {
                val result = it.delete(table, whereClause, whereArgs)
                MethodTracer.o(79348)
                return result
            }
        }
        MethodTracer.o(79348)
        return 0
    }

    override fun endTransaction() {
        MethodTracer.i(79357)
        mDatabase?.let {
            if (it.isOpen) {
                it.endTransaction()
            }
        }
        MethodTracer.o(79357)
    }

    override fun execSQL(sql: String?) {
        MethodTracer.i(79358)
        mDatabase?.let {
            if (it.isOpen) {
                it.execSQL(sql)
            }
        }
        MethodTracer.o(79358)
    }

    /**
     * Reports 0 instead of the stored user version when the database is unavailable.
     */
    override fun getVersion(): Int {
        MethodTracer.i(79361)
        mDatabase?.let {
            if (it.isOpen) {
                val result = it.version
                MethodTracer.o(79361)
                return result
            }
        }
        MethodTracer.o(79361)
        return 0
    }

    /**
     * Returns false when closed even if a transaction was begun earlier.
     */
    override fun inTransaction(): Boolean {
        MethodTracer.i(79360)
        mDatabase?.let {
            if (it.isOpen) {
                val result = it.inTransaction()
                MethodTracer.o(79360)
                return result
            }
        }
        MethodTracer.o(79360)
        return false
    }

    /**
     * Returns 0 when closed; SQLiteDatabase.insert itself reports failure as -1, so a 0 here comes
     * only from the closed path.
     */
    override fun insert(table: String?, nullColumnHack: String?, values: ContentValues?): Long {
        MethodTracer.i(79349)
        mDatabase?.let {
            if (it.isOpen) {
                val result = it.insert(table, nullColumnHack, values)
                MethodTracer.o(79349)
                return result
            }
        }
        MethodTracer.o(79349)
        return 0
    }

    /**
     * Overload without grouping: groupBy and having are both passed as null.
     */
    override fun query(
        table: String?,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        orderBy: String?
    ): Cursor? {
        MethodTracer.i(79351)
        mDatabase?.let {
            if (it.isOpen) {
                val result = it.query(
                    table,
                    columns,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    orderBy
                )
                MethodTracer.o(79351)
                return result
            }
        }
        // A closed database yields a DefaultCursor instead of null, so callers always receive a
        // cursor object.
        val result = DefaultCursor()
        MethodTracer.o(79351)
        return result
    }

    /**
     * groupBy is forwarded, but having is always null, so grouped results cannot be filtered here.
     */
    override fun query(
        table: String?,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        groupBy: String?,
        orderBy: String?,
        limit: String?
    ): Cursor? {
        MethodTracer.i(79353)
        mDatabase?.let {
            if (it.isOpen) {
                val result = it.query(
                    table,
                    columns,
                    selection,
                    selectionArgs,
                    groupBy,
                    null,
                    orderBy,
                    limit
                )
                MethodTracer.o(79353)
                return result
            }
        }
        val result = DefaultCursor()
        MethodTracer.o(79353)
        return result
    }

    /**
     * Same as the ordered query, with a limit string added; groupBy and having stay null.
     */
    override fun query(
        table: String?,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        orderBy: String?,
        limit: String?
    ): Cursor? {
        MethodTracer.i(79352)
        mDatabase?.let {
            if (it.isOpen) {
                val result = it.query(
                    table,
                    columns,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    orderBy,
                    limit
                )
                MethodTracer.o(79352)
                return result
            }
        }
        val result = DefaultCursor()
        MethodTracer.o(79352)
        return result
    }

    /**
     * The distinct flag is forwarded to SQLiteDatabase; having is always null.
     */
    override fun query(
        distinct: Boolean,
        table: String?,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        groupBy: String?,
        orderBy: String?,
        limit: String?
    ): Cursor? {
        MethodTracer.i(79354)
        mDatabase?.let {
            if (it.isOpen) {
                val result = it.query(
                    distinct,
                    table,
                    columns,
                    selection,
                    selectionArgs,
                    groupBy,
                    null,
                    orderBy,
                    limit
                )
                MethodTracer.o(79354)
                return result
            }
        }
        val result = DefaultCursor()
        MethodTracer.o(79354)
        return result
    }

    /**
     * selectionArgs bind to the ? placeholders in sql in order.
     */
    override fun rawQuery(sql: String?, selectionArgs: Array<String>?): Cursor? {
        MethodTracer.i(79350)
        mDatabase?.let {
            if (it.isOpen) {
                val result = it.rawQuery(sql, selectionArgs)
                MethodTracer.o(79350)
                return result
            }
        }
        val result = DefaultCursor()
        MethodTracer.o(79350)
        return result
    }

    /**
     * Returns 0 when closed; otherwise it returns SQLiteDatabase.replace's row id, or -1 on
     * failure.
     */
    override fun replace(table: String?, nullColumnHack: String?, initialValues: ContentValues?): Long {
        MethodTracer.i(79355)
        mDatabase?.let {
            if (it.isOpen) {
                val result = it.replace(table, nullColumnHack, initialValues)
                MethodTracer.o(79355)
                return result
            }
        }
        MethodTracer.o(79355)
        return 0
    }

    override fun setTransactionSuccessful() {
        MethodTracer.i(79359)
        mDatabase?.let {
            if (it.isOpen) {
                it.setTransactionSuccessful()
            }
        }
        MethodTracer.o(79359)
    }

    /**
     * Writes the database's user version directly, which bypasses onUpgrade and onDowngrade for
     * the storages.
     */
    override fun setVersion(version: Int) {
        MethodTracer.i(79362)
        mDatabase?.let {
            if (it.isOpen) {
                it.version = version
            }
        }
        MethodTracer.o(79362)
    }

    /**
     * Returns the number of rows changed, or 0 when the database is not open.
     */
    override fun update(
        table: String?,
        values: ContentValues?,
        whereClause: String?,
        whereArgs: Array<String>?
    ): Int {
        MethodTracer.i(79347)
        mDatabase?.let {
            if (it.isOpen) {
                val result = it.update(table, values, whereClause, whereArgs)
                MethodTracer.o(79347)
                return result
            }
        }
        MethodTracer.o(79347)
        return 0
    }
}
