package com.zalnera.common.disk.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.zalnera.database.IRoomDatabaseFactory
import com.zalnera.database.PPRoomDatabaseCreate

class CommonRoomDatabaseFactory: IRoomDatabaseFactory {

    companion object

    fun buildDatabase(context: Context): CommonRoomDatabase {
        // Shared defaults are created before the builder and applied after migrations are added.
        val config = PPRoomDatabaseCreate.createDefaultConfig()
        return Room.databaseBuilder(
            context.applicationContext,
            CommonRoomDatabase::class.java, getDatabaseName()
        ).addMigrations(*getMigrations())
            .apply {
                PPRoomDatabaseCreate.applyConfig(
                    this,
                    getDatabaseName(),
                    getModuleName(),
                    config
                )
            }.build()
    }

    override fun createDatabase(context: Context): RoomDatabase = buildDatabase(context)

    override fun getDatabaseName(): String {
        // Changing this name points the app at a new file, and data in the old one is not read.
        return "pp_user_db"
    }

    override fun getDatabaseVersion(): Int {
        return 1
    }

    /**
     * Empty while the schema is at version 1; each version bump needs its migration added here.
     */
    override fun getMigrations(): Array<Migration> = arrayOf()

    override fun getModuleName(): String {
        return "common"
    }
}
