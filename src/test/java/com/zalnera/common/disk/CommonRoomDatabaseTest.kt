/*
 * Checks two things in the common database. Read through UserSessionKvViewModel with no user
 * signed in, a user key gives back the passed default. The second test plants a file at version 2
 * holding an unrelated table under the factory's database name. It then builds CommonRoomDatabase
 * through the shared config helper with destructive fallback off. Opening must throw
 * IllegalStateException, and the planted table must still exist afterwards, which shows nothing
 * was dropped.
 */
package com.zalnera.common.disk

import android.app.Application
import android.database.DatabaseUtils
import androidx.room.Room
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zalnera.common.disk.database.CommonRoomDatabase
import com.zalnera.common.disk.database.CommonRoomDatabaseFactory
import com.zalnera.common.disk.database.user.bean.UserKvBean
import com.zalnera.common.disk.database.user.mvvm.viewmodel.UserSessionKvViewModel
import com.zalnera.database.PPRoomDatabaseCreate
import com.zalnera.database.RoomDatabaseConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The common database opens through its generated implementation and keeps user key/values per user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonRoomDatabaseTest {

    @Test
    fun withoutASignedInUserAKeyReadsItsDefault() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        val model = UserSessionKvViewModel()
        assertEquals(false, model.isLogin())
        // Key 5 with default "none": with no one signed in, the default comes back unchanged.
        assertEquals("none", model.getUserKvValue(5, "none"))
    }

    @Test
    fun withDestructiveMigrationOffAMissingMigrationFailsAndKeepsTheData() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationContext.init(app)
        val factory = CommonRoomDatabaseFactory()
        // Creates the file Room will open and sets it to version 2, so Room finds an existing
        // database at a version it has to migrate from.
        app.openOrCreateDatabase(factory.databaseName, 0, null).use {
            it.execSQL("CREATE TABLE kept (id INTEGER)")
            it.version = 2
        }
        // foreign keys stay on (the default); only the destructive fallback is off
        val config = RoomDatabaseConfig().apply { fallbackToDestructiveMigration = false }
        // Room opens the file only on first access, so building succeeds and the failure shows up
        // at writableDatabase.
        val db = Room.databaseBuilder(app, CommonRoomDatabase::class.java, factory.databaseName)
            .apply { with(PPRoomDatabaseCreate) { applyConfig(factory.databaseName, factory.moduleName, config) } }
            .build()

        // With destructive fallback off, the missing migration surfaces as this exception instead
        // of a wipe and recreate.
        assertThrows(IllegalStateException::class.java) { db.openHelper.writableDatabase }
        app.openOrCreateDatabase(factory.databaseName, 0, null).use {
            // One sqlite_master row named 'kept' means the planted table survived the failed open.
            assertEquals(1L, DatabaseUtils.longForQuery(it, "SELECT count(*) FROM sqlite_master WHERE name = 'kept'", null))
        }
    }
}
