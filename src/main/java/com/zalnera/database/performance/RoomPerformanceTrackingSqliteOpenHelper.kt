/*
 * Decorates a SupportSQLiteOpenHelper so that the databases it hands out are timing wrappers
 * tagged with the given module and database names. Closing and write-ahead logging settings go
 * straight to the delegate.
 */
package com.zalnera.database.performance

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * <p>
 * 类属性：RoomPerformanceTrackingSqliteOpenHelper<br/>
 * 类描述：装饰 SupportSQLiteOpenHelper，使其返回的数据库支持性能监控。
 * <p>
 */
class RoomPerformanceTrackingSqliteOpenHelper(
    private val delegate: SupportSQLiteOpenHelper,
    private val moduleName: String,
    private val dbName: String
) : SupportSQLiteOpenHelper {
    override val databaseName: String?
        get() = delegate.databaseName

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        delegate.setWriteAheadLoggingEnabled(enabled)
    }

    /**
     * A new wrapper is built on each access, so successive calls return distinct wrapper objects
     * over whatever the delegate returns.
     */
    override val writableDatabase: SupportSQLiteDatabase
        get() = RoomPerformanceTrackingDatabase(
            delegate.writableDatabase,
            moduleName,
            dbName
        )

    override val readableDatabase: SupportSQLiteDatabase
        get() = RoomPerformanceTrackingDatabase(
            delegate.readableDatabase,
            moduleName,
            dbName
        )

    override fun close() {
        delegate.close()
    }
}
