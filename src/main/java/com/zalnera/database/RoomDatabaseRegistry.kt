package com.zalnera.database

import androidx.sqlite.db.SupportSQLiteDatabase
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 数据库注册表
 */
class RoomDatabaseRegistry {
    private val entries = mutableMapOf<Any, Any>()

    suspend fun optimizeDatabase(database: SupportSQLiteDatabase) {
        withContext(Dispatchers.IO) {
            MethodTracer.i(49870)
            // If any statement throws, the remaining ones are skipped and the exception is
            // dropped, so callers get no sign of which settings took effect.
            try {
                database.execSQL("PRAGMA journal_mode=WAL")          // 1. 切换到 WAL 模式（高频写入优化）
                database.execSQL("PRAGMA page_size=4096")            // 2. 设置页面大小
                database.execSQL("PRAGMA cache_size=10000")          // 3. 增加缓存大小
                database.execSQL("PRAGMA synchronous=NORMAL")        // 4. 普通模式（性能更好，仍有一定安全性）
                // 134217728 bytes is 128 MiB of memory-mapped I/O.
                database.execSQL("PRAGMA mmap_size=134217728")       // 5. 启用内存映射
                database.execSQL("PRAGMA temp_store=MEMORY")         // 6. 临时存储用内存
                database.execSQL("PRAGMA optimize")                  // 7. 优化数据库
            } catch (e: Exception) {
            }
            MethodTracer.o(49870)
        }
    }
}
