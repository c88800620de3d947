package com.zalnera.database

import androidx.room.RoomDatabase

/**
 * 数据库配置
 */
class RoomDatabaseConfig {
    /**
     * Only this class can change the fields with a private setter, so callers can read them but
     * not set them.
     */
    var mainThreadQueries: Boolean = false
        private set

    /**
     * Read by name only; the flag itself does not change migration behaviour.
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
