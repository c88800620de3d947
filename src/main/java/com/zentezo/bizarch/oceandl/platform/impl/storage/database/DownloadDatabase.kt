/*
 * Declares the Room database that holds the TaskInfo table and hands out one shared instance,
 * through which TaskDao is reached.
 */
package com.zentezo.bizarch.oceandl.platform.impl.storage.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Room 数据库
 */
@Database(
    entities = [TaskInfo::class],
    version = 1,
    exportSchema = false
)
abstract class DownloadDatabase : RoomDatabase() {

    abstract fun taskDao(): TaskDao

    companion object {
        private const val DATABASE_NAME = "oceandownloader.db"

        @Volatile
        private var INSTANCE: DownloadDatabase? = null

        /**
         * 获取数据库实例(单例)
         */
        @JvmStatic
        fun getInstance(context: Context): DownloadDatabase {
            MethodTracer.i(77548)
            try {
                // Double-checked locking: the volatile field lets later calls skip the lock, and
                // the second null check inside the lock stops two threads that both saw null from
                // building two databases. The application context keeps the instance from holding
                // onto the caller's context.
                return INSTANCE ?: synchronized(this) {
                    INSTANCE ?:
                    Room.databaseBuilder(
                        context.applicationContext,
                        DownloadDatabase::class.java,
                        DATABASE_NAME
                    ).build().also { INSTANCE = it }
                }
            } finally {
                MethodTracer.o(77548)
            }
        }
    }
}
