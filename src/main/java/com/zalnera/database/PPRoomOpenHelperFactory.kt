/*
 * Creates the framework SQLite open helper and returns a wrapper that forwards the database name,
 * the readable and writable databases and close straight to it. The one change is write-ahead
 * logging: whatever flag Room passes, the inner helper is told to enable WAL. PPRoomDatabaseCreate
 * nests this wrapper inside the performance-tracking helper.
 */
package com.zalnera.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.log.PPRoomDataBaseLogServiceProvider

class PPRoomOpenHelperFactory:SupportSQLiteOpenHelper.Factory{
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        MethodTracer.i(49865)
        // Each create call builds one inner helper, and the wrapper keeps no state besides this
        // reference.
        val helper = FrameworkSQLiteOpenHelperFactory().create(configuration)
        val openHelper = object : SupportSQLiteOpenHelper {
            override val databaseName: String?
                get() {
                    MethodTracer.i(49860)
                    val databaseName = helper.databaseName
                    MethodTracer.o(49860)
                    return databaseName
                }

            // The requested value is only logged, so a false request from Room still leaves WAL
            // turned on.
            override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
                MethodTracer.i(49864)
                PPRoomDataBaseLogServiceProvider.get().roomDataBase.d("设置WAL模式: $enabled")
                // 始终开启 WAL 模式
                helper.setWriteAheadLoggingEnabled(true)
                MethodTracer.o(49864)
            }

            override val writableDatabase: SupportSQLiteDatabase
                get() {
                    MethodTracer.i(49862)
                    val writableDatabase = helper.writableDatabase
                    MethodTracer.o(49862)
                    return writableDatabase
                }

            override val readableDatabase: SupportSQLiteDatabase
                get() {
                    MethodTracer.i(49861)
                    val readableDatabase = helper.readableDatabase
                    MethodTracer.o(49861)
                    return readableDatabase
                }

            override fun close() {
                MethodTracer.i(49863)
                helper.close()
                MethodTracer.o(49863)
            }
        }
        MethodTracer.o(49865)
        return openHelper
    }

}
