/*
 * Builds the common module's Room database file under a fixed name, registering its migrations and
 * letting the shared creation helper apply its default config before build.
 */
package com.zalnera.common.disk.database

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import com.zalnera.database.IRoomDatabaseFactory
import com.zalnera.database.PPRoomDatabaseCreate

class CommonRoomDatabaseFactory: IRoomDatabaseFactory<CommonRoomDatabase> {

    companion object

    fun buildDatabase(context: Context): CommonRoomDatabase {
        val config = PPRoomDatabaseCreate.createDefaultConfig()
        return Room.databaseBuilder(
            context.applicationContext,
            CommonRoomDatabase::class.java, databaseName
        ).addMigrations(*migrations)
            .apply {
                // Runs inside apply, so the builder stays the receiver and build is called on it
                // after the helper applies the config.
                with(PPRoomDatabaseCreate) {
                    applyConfig(
                        databaseName,
                        moduleName,
                        config
                    )
                }
            }.build()
    }

    override fun createDatabase(context: Context): CommonRoomDatabase = buildDatabase(context)

    override val databaseName: String = "pp_user_db"

    override val databaseVersion: Int = 1

    override val migrations: Array<Migration> = arrayOf()

    override val moduleName: String = "common"
}
