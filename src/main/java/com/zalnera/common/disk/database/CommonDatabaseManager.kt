package com.zalnera.common.disk.database

import com.zalnera.common.disk.database.user.dao.UseNoteDao
import com.zalnera.common.disk.database.user.dao.UserSessionKvDao
import com.zalnera.database.RoomBaseDataBaseManager

class CommonDatabaseManager private constructor() :
    RoomBaseDataBaseManager<CommonRoomDatabase, CommonRoomDatabaseFactory>() {

    companion object {
        private val instance by lazy { CommonDatabaseManager() }

        @JvmStatic
        fun get(): CommonDatabaseManager = instance
    }

    /**
     * The factory is built once on first use and reused for every database request.
     */
    private val userDbFactory by lazy { CommonRoomDatabaseFactory() }

    override fun getFactory(): CommonRoomDatabaseFactory = userDbFactory

    /**
     * Both DAO getters go through getDatabase(), so they share one database instance.
     */
    fun getUserSessionKvDao(): UserSessionKvDao = getDatabase().getUserSessionKvDao()

    fun getUseNoteDao(): UseNoteDao = getDatabase().getUseNoteDao()

    override fun onDatabaseCreated(database: CommonRoomDatabase) {
        super.onDatabaseCreated(database)
    }
}
