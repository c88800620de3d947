package com.zalnera.database

import androidx.room.RoomDatabase

/**
 * 数据库配置
 */
class RoomDatabaseConfig {
    /**
     * Whether queries may run on the main thread.
     */
    var mainThreadQueries: Boolean = false

    /**
     * Whether a missing migration recreates the database instead of failing.
     */
    var fallbackToDestructiveMigration: Boolean = true

    /**
     * 是否启用WAL
     */
    var enableWriteAheadLogging: Boolean = true

    /**
     * 连接池大小
     */
    var maxConnections: Int = 4
        private set

    var enableForeignKeys: Boolean = true

    /**
     * 是否在关闭时优化
     */
    var optimizeOnClose: Boolean = true

    var queryCallback: RoomDatabase.QueryCallback? = null
        private set

    var callback: RoomDatabase.Callback? = null
        private set
}
