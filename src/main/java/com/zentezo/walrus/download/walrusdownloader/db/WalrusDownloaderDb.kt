/*
 * Keeps one process-wide Room database that holds TaskInfo rows and hands out its TaskDao.
 * getDataBase builds the instance on its first call and caches it in mDb, so later calls return it
 * without taking the lock.
 */
package com.zentezo.walrus.download.walrusdownloader.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.download.walrusdownloader.db.dao.TaskDao
import com.zentezo.walrus.download.walrusdownloader.task.TaskInfo

/**
 * Version 1 works with the destructive fallback in getDataBase: if the version is raised with no
 * migration, Room drops and rebuilds the table and the stored tasks are lost.
 */
@Database(entities = [TaskInfo::class], version = 1)
abstract class WalrusDownloaderDb : RoomDatabase() {

    abstract fun getTaskDao(): TaskDao

    companion object {
        /**
         * Volatile makes a write from one thread visible to the unlocked read at the start of
         * getDataBase in other threads.
         */
        @Volatile
        var mDb: WalrusDownloaderDb? = null
            get() {
                MethodTracer.i(64632)
                return field.also {
                    MethodTracer.o(64632)
                }
            }
            set(db) {
                MethodTracer.i(64633)
                field = db
                MethodTracer.o(64633)
            }

        fun getDataBase(context: Context): WalrusDownloaderDb {
            MethodTracer.i(64634)
            // mDb is read again inside the lock, so a thread that waited there takes the instance
            // the first one built instead of building a second.
            val db = mDb ?: synchronized(this) {
                mDb ?: Room.databaseBuilder(
                    context,
                    WalrusDownloaderDb::class.java,
                    "walrus_downloader_db"
                ).fallbackToDestructiveMigration().build().also {
                    mDb = it
                }
            }
            MethodTracer.o(64634)
            return db
        }
    }
}
