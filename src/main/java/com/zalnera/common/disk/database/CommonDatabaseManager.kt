/*
 * Singleton exposing the common module's two DAOs; each call fetches the database from the base
 * class's getDatabase, which is given this module's factory through the overridden factory
 * property.
 */
package com.zalnera.common.disk.database

import com.zalnera.common.disk.database.user.dao.UseNoteDao
import com.zalnera.common.disk.database.user.dao.UserSessionKvDao
import com.zalnera.database.RoomBaseDataBaseManager
import androidx.room.RoomDatabase

class CommonDatabaseManager private constructor() :
    RoomBaseDataBaseManager<CommonRoomDatabase, CommonRoomDatabaseFactory>() {

    companion object {
        private val instance by lazy { CommonDatabaseManager() }

        @JvmStatic
        fun get(): CommonDatabaseManager = instance
    }

    private val userDbFactory by lazy { CommonRoomDatabaseFactory() }

    override val factory: CommonRoomDatabaseFactory get() = userDbFactory

    /**
     * The cast assumes getDatabase returns the CommonRoomDatabase from the factory; any other type
     * throws ClassCastException.
     */
    fun getUserSessionKvDao(): UserSessionKvDao = (getDatabase() as CommonRoomDatabase).getUserSessionKvDao()

    fun getUseNoteDao(): UseNoteDao = (getDatabase() as CommonRoomDatabase).getUseNoteDao()

    override fun onDatabaseCreated(database: RoomDatabase) {
        super.onDatabaseCreated(database)
    }
}
