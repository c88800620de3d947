/*
 * Keeps one lazily created Room database per manager and hands it out, building it through the
 * subclass's factory on first use. getDatabase takes an unlocked fast path when both the stored
 * instance and the initialized flag are set. Otherwise it calls initializeDatabase with the
 * application context, which creates the instance under a write lock, stores it, logs the result
 * and runs onDatabaseCreated. Any failure along that path is logged and rethrown wrapped in an
 * Exception.
 */
package com.zalnera.database

import android.content.Context
import androidx.room.RoomDatabase
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.log.PPRoomDataBaseLogServiceProvider
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * 基础数据库管理器
 * @param T 数据库类型
 * @param F 工厂类型
 */
abstract class RoomBaseDataBaseManager<T : RoomDatabase, F : IRoomDatabaseFactory<T>> {

    /**
     * 数据库工厂 - 由子类实现具体的工厂逻辑
     */
    abstract val factory: F

    /**
     * Set once while the write lock is held; the unlocked fast paths read it without the lock and
     * also require initialized to be true.
     */
    private var database: RoomDatabase? = null
    private val lock = ReentrantReadWriteLock()

    // 初始化状态标志
    private val initialized = AtomicBoolean(false)

    private fun isDatabaseReady(): Boolean {
        MethodTracer.i(49868)
        val ready = initialized.get() && database != null
        MethodTracer.o(49868)
        return ready
    }

    /**
     * Both exits call MethodTracer.o, so every i call is paired whichever path returns.
     */
    fun getDatabase(): RoomDatabase {
        MethodTracer.i(49867)
        if (isDatabaseReady()) {
            val databaseReady = database!!
            MethodTracer.o(49867)
            return databaseReady
        }
        val context = ApplicationContext.getAppContext()
        val database = initializeDatabase(context)
        MethodTracer.o(49867)
        return database
    }

    /**
     * 初始化数据库
     */
    fun initializeDatabase(context: Context): RoomDatabase {
        MethodTracer.i(49866)
        // 如果已经初始化，直接返回数据库实例
        if (initialized.get() && database != null) {
            PPRoomDataBaseLogServiceProvider.get().roomDataBase.w(
                "模块=${factory.moduleName}," +
                        "数据库=${factory.databaseName} 已经初始化"
            )
            val database = this.database!!
            MethodTracer.o(49866)
            return database
        }

        try {
            // 使用读写锁的写锁进行初始化
            val readLock = lock.readLock()
            // A ReentrantReadWriteLock cannot upgrade a read hold to a write hold, so any read
            // holds this thread owns are dropped first. If the thread already holds the write
            // lock, the count is 0 and the write lock is simply reentered. Example: two read holds
            // give readHoldCount 2; both are released here and restored in finally.
            val readHoldCount = if (lock.writeHoldCount == 0) lock.readHoldCount else 0
            repeat(readHoldCount) { readLock.unlock() }
            val writeLock = lock.writeLock()
            writeLock.lock()

            try {
                // 双重检查锁定 - 再次尝试获取数据库实例
                val database = this.database ?: run {
                    // 使用工厂创建数据库实例
                    PPRoomDataBaseLogServiceProvider.get().roomDataBase.i(
                        "模块=${factory.moduleName}," +
                                "数据库=${factory.databaseName}," +
                                "开始初始化"
                    )

                    // Reached only when no instance is stored yet, so a thread that waited on the
                    // lock while another thread created the database reuses that instance instead.
                    val db = factory.createDatabase(context)

                    this.database = db
                    // Set after the field is assigned, so the unlocked checks never see the flag
                    // true without an instance.
                    initialized.set(true)

                    // The callback below runs while the write lock is still held; if it throws,
                    // the stored instance and flag remain set, so later calls return that instance
                    // without rerunning the callback.
                    PPRoomDataBaseLogServiceProvider.get().roomDataBase.i(
                        "模块=${factory.moduleName}," +
                                "数据库=${factory.databaseName}," +
                                "初始化成功"
                    )

                    // 执行初始化后回调
                    onDatabaseCreated(db)
                    db
                }

                val databaseAfter = database
                MethodTracer.o(49866)
                return databaseAfter
            } finally {
                // Read holds are taken back before the write lock is released, a downgrade the
                // lock permits, so the caller leaves with the same read holds it entered with.
                repeat(readHoldCount) { readLock.lock() }
                writeLock.unlock()
            }
        } catch (e: Throwable) {
            // Any failure, including one from the factory or the callback, is logged with its
            // message and rethrown as a plain Exception that carries the original as its cause.
            PPRoomDataBaseLogServiceProvider.get().roomDataBase.ir(
                "initializeDb-onFailure",
                "模块=${factory.moduleName}," +
                        "Room数据库=${factory.databaseName}初始化失败: ${e.message}"
            )
            val exception = Exception(
                "模块=${factory.moduleName}," +
                        "Room数据库=${factory.databaseName}初始化失败",
                e
            )
            MethodTracer.o(49866)
            throw exception
        }
    }

    /**
     * 数据库创建后的回调，子类可以重写执行初始化操作
     */
    protected open fun onDatabaseCreated(database: RoomDatabase) {
        // Called only from the creation branch with the write lock held; a call back into
        // getDatabase from here takes the fast path and gets the stored instance.
        MethodTracer.i(49869)
        // 默认实现为空，子类可以重写
        MethodTracer.o(49869)
    }
}
