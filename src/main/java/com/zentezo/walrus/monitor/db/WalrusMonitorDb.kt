/*
 * Declares the Room database that holds TaskModel rows and hands out one lazily built shared
 * instance through getDataBase.
 */
package com.zentezo.walrus.monitor.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zentezo.walrus.common.WalrusContext
import com.zentezo.walrus.monitor.bean.TaskModel

@Database(
    entities = [
        TaskModel::class
    ], version = 3
)
abstract class WalrusMonitorDb: RoomDatabase() {


    abstract fun getTaskModelDao(): TaskModelDao

    companion object {

        @Volatile
        private var instance: WalrusMonitorDb? = null

        val mDb: WalrusMonitorDb?
            get() = instance

        /**
         * Passing null clears the shared instance, so the next getDataBase call builds a new one.
         */
        fun setMDb(db: WalrusMonitorDb?) {
            instance = db
        }

        fun getDataBase(): WalrusMonitorDb {
            // The second mDb check inside the lock stops two threads that both saw null from each
            // building a database.
            return mDb ?: synchronized(this) {
                // When a schema version has no migration, the destructive fallback drops and
                // recreates the tables, losing the stored tasks.
                mDb ?: Room.databaseBuilder(
                    WalrusContext.getContext(), WalrusMonitorDb::class.java,
                    "walrus_monitor_db"
                ).fallbackToDestructiveMigration().build().apply { setMDb(this) }
            }
        }
    }
}
