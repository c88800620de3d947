/*
 * Wraps a SupportSQLiteDatabase and forwards every call to it. The string-based execSQL and query
 * overloads, plus insert and update, are timed and each duration is logged at debug level with the
 * module name, database name and SQL or table. Timing is wall-clock milliseconds taken around the
 * delegate call only. The log line is written only after a normal return, so a throwing call logs
 * nothing. Every other member, including transactions and the SupportSQLiteQuery query overloads,
 * passes straight through untimed.
 */
package com.zalnera.database.performance

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import android.util.Pair
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.zalnera.common.log.PPRoomDataBaseLogServiceProvider
import java.util.Locale

/**
 * <p>
 * 类属性：RoomPerformanceTrackingDatabase<br/>
 * 类描述：Room SQLite 性能监控装饰器。
 * 通过包装 SupportSQLiteDatabase，对 execSQL / query / insert / update 操作进行耗时统计，
 * 并将耗时输出到日志。
 * <p>
 */
class RoomPerformanceTrackingDatabase(
    private val delegate: SupportSQLiteDatabase,
    private val moduleName: String,
    private val databaseName: String
) : SupportSQLiteDatabase {

    private val performanceTracker = RoomSQLitePerformanceTracker()

    /**
     * Transactions pass through, so timed statements inside one report only their own cost, not
     * the commit at endTransaction.
     */
    override fun beginTransaction() {
        delegate.beginTransaction()
    }

    override fun beginTransactionNonExclusive() {
        delegate.beginTransactionNonExclusive()
    }

    override fun beginTransactionWithListener(transactionListener: SQLiteTransactionListener) {
        delegate.beginTransactionWithListener(transactionListener)
    }

    override fun beginTransactionWithListenerNonExclusive(transactionListener: SQLiteTransactionListener) {
        delegate.beginTransactionWithListenerNonExclusive(transactionListener)
    }

    override fun close() {
        delegate.close()
    }

    /**
     * Statements compiled here run on the delegate's statement object, so their later execution is
     * never timed or logged.
     */
    override fun compileStatement(sql: String): SupportSQLiteStatement {
        return delegate.compileStatement(sql)
    }

    /**
     * Delete is not timed, unlike insert and update.
     */
    override fun delete(table: String, whereClause: String?, whereArgs: Array<out Any?>?): Int {
        return delegate.delete(table, whereClause, whereArgs)
    }

    override fun disableWriteAheadLogging() {
        delegate.disableWriteAheadLogging()
    }

    override fun enableWriteAheadLogging(): Boolean {
        return delegate.enableWriteAheadLogging()
    }

    override fun endTransaction() {
        delegate.endTransaction()
    }

    override fun execPerConnectionSQL(sql: String, bindArgs: Array<out Any?>?) {
        delegate.execPerConnectionSQL(sql, bindArgs)
    }

    /**
     * Any exception from the delegate propagates, so callers, including Room migrations, see
     * the failure.
     */
    override fun execSQL(sql: String) {
        // Wall-clock difference in milliseconds: a start of 1000 and an end of 1012 gives 12, and
        // a statement finishing within the same millisecond logs 0.
        val startTime = System.currentTimeMillis()
        delegate.execSQL(sql)
        val costTime = System.currentTimeMillis() - startTime
        // The logger is fetched anew on each call and receives the full SQL string, so long
        // statements produce long log lines.
        PPRoomDataBaseLogServiceProvider.get().roomDataBase
            .d("操作耗时 查询模块=$moduleName 数据库=$databaseName SQL=$sql  执行时间=$costTime 毫秒")
    }

    /**
     * Same as the single-argument form: a bind or SQL error reaches the caller.
     */
    override fun execSQL(sql: String, bindArgs: Array<out Any?>) {
        val startTime = System.currentTimeMillis()
        delegate.execSQL(sql, bindArgs)
        val costTime = System.currentTimeMillis() - startTime
        // Only the SQL text is logged; bindArgs are never written out.
        PPRoomDataBaseLogServiceProvider.get().roomDataBase
            .d("操作耗时 查询模块=$moduleName 数据库=$databaseName SQL=$sql  执行时间=$costTime 毫秒")
    }

    /**
     * Properties below read or write the delegate directly, with no timing.
     */
    override val attachedDbs: List<Pair<String, String>>?
        get() = delegate.attachedDbs

    override val maximumSize: Long
        get() = delegate.maximumSize

    /**
     * Setting the page size writes through to the delegate, and reads always reflect the
     * delegate's current value.
     */
    override var pageSize: Long
        get() = delegate.pageSize
        set(pageSize) {
            delegate.pageSize = pageSize
        }

    override val path: String?
        get() = delegate.path

    override var version: Int
        get() = delegate.version
        set(version) {
            delegate.version = version
        }

    override fun inTransaction(): Boolean {
        return delegate.inTransaction()
    }

    /**
     * As in execSQL, exceptions here propagate and no time is logged for a failed insert.
     */
    override fun insert(table: String, conflictAlgorithm: Int, values: ContentValues): Long {
        val startTime = System.currentTimeMillis()
        val result = delegate.insert(table, conflictAlgorithm, values)
        val costTime = System.currentTimeMillis() - startTime
        // The table name fills the SQL= field here because insert has no SQL string; the returned
        // row id is passed back unchanged.
        PPRoomDataBaseLogServiceProvider.get().roomDataBase
            .d("操作耗时 插入模块=$moduleName 数据库=$databaseName SQL=$table  执行时间=$costTime 毫秒")
        return result
    }

    override val isDatabaseIntegrityOk: Boolean
        get() = delegate.isDatabaseIntegrityOk

    override val isDbLockedByCurrentThread: Boolean
        get() = delegate.isDbLockedByCurrentThread

    override val isExecPerConnectionSQLSupported: Boolean
        get() = delegate.isExecPerConnectionSQLSupported

    override val isOpen: Boolean
        get() = delegate.isOpen

    override val isReadOnly: Boolean
        get() = delegate.isReadOnly

    override val isWriteAheadLoggingEnabled: Boolean
        get() = delegate.isWriteAheadLoggingEnabled

    override fun needUpgrade(newVersion: Int): Boolean {
        return delegate.needUpgrade(newVersion)
    }

    /**
     * Query objects bypass timing and go straight to the delegate; only the String overloads
     * further down are measured.
     */
    override fun query(query: SupportSQLiteQuery): Cursor {
        return delegate.query(query)
    }

    /**
     * The cancellation signal is handed to the delegate as is.
     */
    override fun query(query: SupportSQLiteQuery, cancellationSignal: CancellationSignal?): Cursor {
        return delegate.query(query, cancellationSignal)
    }

    override fun query(query: String): Cursor {
        val startTime = System.currentTimeMillis()
        // Time covers only the call that returns the cursor, not the caller's later reading of
        // rows from it.
        val cursor = delegate.query(query)
        val costTime = System.currentTimeMillis() - startTime
        PPRoomDataBaseLogServiceProvider.get().roomDataBase
            .d("操作耗时 查询模块=$moduleName 数据库=$databaseName SQL=$query  执行时间=$costTime 毫秒")
        return cursor
    }

    override fun query(query: String, bindArgs: Array<out Any?>): Cursor {
        val startTime = System.currentTimeMillis()
        // Same measurement as the single-argument query; bindArgs go to the delegate but are left
        // out of the log line.
        val cursor = delegate.query(query, bindArgs)
        val costTime = System.currentTimeMillis() - startTime
        PPRoomDataBaseLogServiceProvider.get().roomDataBase
            .d("操作耗时 查询模块=$moduleName 数据库=$databaseName SQL=$query  执行时间=$costTime 毫秒")
        return cursor
    }

    override fun setForeignKeyConstraintsEnabled(enabled: Boolean) {
        delegate.setForeignKeyConstraintsEnabled(enabled)
    }

    override fun setLocale(locale: Locale) {
        delegate.setLocale(locale)
    }

    override fun setMaxSqlCacheSize(cacheSize: Int) {
        delegate.setMaxSqlCacheSize(cacheSize)
    }

    override fun setMaximumSize(numBytes: Long): Long {
        return delegate.setMaximumSize(numBytes)
    }

    override fun setTransactionSuccessful() {
        delegate.setTransactionSuccessful()
    }

    override fun update(
        table: String,
        conflictAlgorithm: Int,
        values: ContentValues,
        whereClause: String?,
        whereArgs: Array<out Any?>?
    ): Int {
        // Timed like insert; the count of affected rows is passed back unchanged, and the where
        // clause is not logged.
        val startTime = System.currentTimeMillis()
        val result = delegate.update(table, conflictAlgorithm, values, whereClause, whereArgs)
        val costTime = System.currentTimeMillis() - startTime
        PPRoomDataBaseLogServiceProvider.get().roomDataBase
            .d("操作耗时 更新模块=$moduleName 数据库=$databaseName SQL=$table  执行时间=$costTime 毫秒")
        return result
    }

    /**
     * Yielding is left to the delegate; the wrapper holds no transaction state of its own.
     */
    override fun yieldIfContendedSafely(): Boolean {
        return delegate.yieldIfContendedSafely()
    }

    override fun yieldIfContendedSafely(sleepAfterYieldDelayMillis: Long): Boolean {
        return delegate.yieldIfContendedSafely(sleepAfterYieldDelayMillis)
    }
}
