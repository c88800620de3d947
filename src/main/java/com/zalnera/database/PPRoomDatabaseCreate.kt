/*
 * Sets up Room for modules. createDefaultConfig picks a RoomDatabaseConfig based on
 * ApplicationUtils.enabled. applyConfig then reads that config's flags and attaches a query
 * logger, destructive migration, a lifecycle callback, automatic journal mode and a wrapped open
 * helper to a builder. It must run before build(), because Room reads builder settings only at
 * build time.
 */
package com.zalnera.database

import android.os.Looper

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.log.PPRoomDataBaseLogServiceProvider
import com.zalnera.database.performance.RoomPerformanceTrackingSqliteOpenHelper
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils

import java.util.concurrent.Executors

/**
 * Room 数据库创建工具类
 *
 * 提供 Room 数据库的配置应用和默认配置创建功能。
 * 该类负责应用数据库配置到 RoomDatabase.Builder，包括查询回调、破坏性迁移、回调、OpenHelper 等配置。
 *
 */
object PPRoomDatabaseCreate {
       /**
        * 创建 OpenHelper
        *
        * 创建带性能追踪的 SQLiteOpenHelper 包装器。
        *
        * @param moduleName 模块名称
        * @param dataBaseName 数据库名称
        * @param configuration 数据库配置
        * @return 带性能追踪的 OpenHelper
        */
       private fun createOpenHelper(moduleName: String, dataBaseName: String, configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
              // Nests the WAL-forcing helper from PPRoomOpenHelperFactory inside the
              // performance-tracking helper, labelled with the module and database name.
              MethodTracer.i(49859)
              val helper = RoomPerformanceTrackingSqliteOpenHelper(
                     PPRoomOpenHelperFactory().create(configuration),
                     moduleName,
                     dataBaseName
              )
              MethodTracer.o(49859)
              return helper
       }

       /**
        * 应用数据库配置
        *
        * 将配置应用到 Room 数据库构建器，包括：
        * - 查询回调设置
        * - 破坏性迁移配置
        * - 数据库回调配置
        * - 日志模式设置
        * - OpenHelper 设置
        *
        * @receiver Room 数据库构建器
        * @param dataBaseName 数据库名称
        * @param moduleName 模块名称
        * @param config 数据库配置对象
        */
       fun RoomDatabase.Builder<*>.applyConfig(
              dataBaseName: String,
              moduleName: String,
              config: RoomDatabaseConfig
       ) {
              MethodTracer.i(49857)
              // 应用 mainThreadQueries 配置
              if (config.mainThreadQueries) {
                     // A queryCallback from the config wins. Otherwise each SQL statement and its
                     // bind args are logged at debug level, with an isMainTread flag computed on
                     // the thread that runs the callback.
                     val callback = config.queryCallback ?: RoomDatabase.QueryCallback { sqlQuery, bindArgs ->
                            MethodTracer.i(49854)
                            PPRoomDataBaseLogServiceProvider.get().roomDataBase.d("$moduleName-$dataBaseName->SQL: $sqlQuery, Args: $bindArgs,isMainTread=${Looper.myLooper() == Looper.getMainLooper()}")
                            MethodTracer.o(49854)
                     }
                     // Each applyConfig call creates a new pool of maxConnections threads that
                     // runs the callback; newFixedThreadPool throws IllegalArgumentException if
                     // maxConnections is zero or less.
                     val executor = Executors.newFixedThreadPool(config.maxConnections)
                     setQueryCallback(callback, executor)
              }

              // 应用 fallbackToDestructiveMigration 配置
              if (config.fallbackToDestructiveMigration) {
                     fallbackToDestructiveMigration()
              }

              // 应用 enableWriteAheadLogging 配置
              if (config.enableWriteAheadLogging) {
                     // A config callback takes precedence over the logging PPRoomCallBack, and
                     // either one is added only when enableWriteAheadLogging is true.
                     val callback = config.callback ?: PPRoomCallBack(moduleName, dataBaseName)
                     addCallback(callback)
              }

              // AUTOMATIC lets Room choose the journal mode per device; it is set on every call,
              // whatever the flags.
              setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)

              PPRoomDataBaseLogServiceProvider.get().roomDataBase.d("模块=$moduleName 设置OpenHelper= ${config.fallbackToDestructiveMigration}, isDebug=${ApplicationUtils.enabled}}")
              // Room's default helper factory is replaced only when fallbackToDestructiveMigration
              // is true.
              if (config.fallbackToDestructiveMigration) {
                     openHelperFactory { configuration ->
                            createOpenHelper(moduleName, dataBaseName, configuration)
                     }
              }

              MethodTracer.o(49857)
       }

       /**
        * 创建默认配置
        *
        * 根据当前构建类型（Debug/Release）创建默认的数据库配置：
        * - Debug 模式：使用默认配置
        * - Release 模式：禁用主线程查询，启用 WAL 模式，禁用破坏性迁移，禁用自动优化
        *
        * @return 默认数据库配置对象
        */
       fun createDefaultConfig(): RoomDatabaseConfig {
              MethodTracer.i(49858)
              // When ApplicationUtils.enabled is true, the config keeps RoomDatabaseConfig's
              // defaults. Otherwise four flags are overridden, so applyConfig skips the query
              // logger and the wrapped helper but still adds the lifecycle callback.
              val config = when {
                     ApplicationUtils.enabled -> {
                            // Debug 配置
                            RoomDatabaseConfig()
                     }
                     else -> {
                            // Release 配置
                            RoomDatabaseConfig().apply {
                                   mainThreadQueries = false
                                   enableWriteAheadLogging = true
                                   fallbackToDestructiveMigration = false
                                   optimizeOnClose = false
                            }
                     }
              }
              MethodTracer.o(49858)
              return config
       }
}
