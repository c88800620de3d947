package com.zalnera.database

import android.content.Context

import androidx.room.RoomDatabase
import androidx.room.migration.Migration

/**
 * Room 数据库工厂接口
 *
 * 定义创建 Room 数据库的标准接口，支持不同模块提供各自的数据库实例创建逻辑。
 * 该接口提供了数据库创建所需的所有配置信息，包括模块名称、数据库名称、版本号和迁移策略等。
 *
 * 使用示例：
 * ```
 * // 定义模块的数据库工厂
 * class LiveDatabaseFactory : IRoomDatabaseFactory<LiveDatabase> {
 *     override val moduleName: String = "LiveModule"
 *     override val databaseName: String = "live_database.db"
 *     override val databaseVersion: Int = 1
 *     override val migrations: Array<Migration> = arrayOf()
 *
 *     override fun createDatabase(context: Context): LiveDatabase {
 *         return Room.databaseBuilder(
 *             context.applicationContext,
 *             LiveDatabase::class.java,
 *             databaseName
 *         ).build()
 *     }
 * }
 * ```
 *
 * @param T 数据库类型，必须是 RoomDatabase 的子类
 *
 */
interface IRoomDatabaseFactory<T : RoomDatabase>  {
    /**
     * 模块名称
     * 
     * 用于日志记录和标识，建议使用模块的标准名称（如 "LiveModule"、"ImModule"）。
     */
    val moduleName: String

    /**
     * 数据库名称
     * 
     * 数据库文件的完整名称，包括扩展名（如 "live_database.db"）。
     * 建议使用有意义的名称，便于识别和管理。
     */
    val databaseName: String

    /**
     * 数据库版本号
     * 
     * Room 数据库的版本号，用于管理数据库结构的变更。
     * 当数据库实体类或表结构发生变化时，需要增加版本号并提供相应的迁移策略。
     */
    val databaseVersion: Int

    /**
     * 数据库迁移策略数组
     * 
     * 定义从旧版本到新版本的迁移逻辑，用于在数据库版本升级时保持数据的一致性。
     * 如果数据库结构没有变化，可以返回空数组。
     * 
     * 示例：
     * ```
     * override val migrations: Array<Migration> = arrayOf(
     *     object : Migration(1, 2) {
     *         override fun migrate(database: SupportSQLiteDatabase) {
     *             // 迁移逻辑：从版本1升级到版本2
     *             database.execSQL("ALTER TABLE user ADD COLUMN email TEXT")
     *         }
     *     }
     * )
     * ```
     */
    val migrations: Array<Migration>

    /**
     * 创建数据库实例
     *
     * 由各个模块实现，用于创建对应的数据库实例。
     * 该方法应该使用 Room 的 databaseBuilder 来构建数据库实例。
     *
     * @param context 应用上下文，用于创建数据库
     * @return 创建的数据库实例
     */
    fun createDatabase(context: Context): T
}
