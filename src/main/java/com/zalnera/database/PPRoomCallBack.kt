/*
 * Room lifecycle callback that only writes log lines. Each hook first runs the base Callback, then
 * logs through PPRoomDataBaseLogServiceProvider, tagging the message with the module and database
 * name given at construction. PPRoomDatabaseCreate attaches it when a config supplies no callback
 * of its own.
 */
package com.zalnera.database

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.log.PPRoomDataBaseLogServiceProvider

/**
 * Room 数据库回调类
 *
 * 实现 Room 数据库的回调接口，用于监听数据库的生命周期事件。
 * 该类扩展了 RoomDatabase.Callback，提供数据库创建、打开和破坏性迁移的回调。
 * 主要用于记录数据库的关键操作日志，便于调试和监控。
 *
 * @param moduleName 模块名称，用于日志标识
 * @param dataBaseName 数据库名称，用于日志标识和区分不同数据库
 *
 */
class PPRoomCallBack(
    private val moduleName: String,
    private val dataBaseName: String
) : RoomDatabase.Callback() {
    /**
     * Room calls this only when the database file is first created; onOpen runs on every open,
     * including that first one.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        MethodTracer.i(49851)
        super.onCreate(db)
        PPRoomDataBaseLogServiceProvider.get().roomDataBase.i("模块=$moduleName-$dataBaseName - 数据库创建成功")
        MethodTracer.o(49851)
    }

    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
        MethodTracer.i(49853)
        super.onDestructiveMigration(db)
        // Unlike the other two hooks, this one logs through ir with an extra tag, after Room has
        // dropped and recreated the tables.
        PPRoomDataBaseLogServiceProvider.get().roomDataBase.ir("onDestructiveMigration","模块=$moduleName-$dataBaseName-数据库进行了破坏性迁移")
        MethodTracer.o(49853)
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        MethodTracer.i(49852)
        super.onOpen(db)
        PPRoomDataBaseLogServiceProvider.get().roomDataBase.i("模块=$moduleName$dataBaseName-数据库打开成功")
        MethodTracer.o(49852)
    }
}
