package com.zalnera.common.disk.database

import android.app.Application
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.disk.database.buildTable.UserNoteBuilderTable
import com.zalnera.common.disk.database.user.bean.UserNoteBean
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The user notes live in the common Room database (its generated `CommonRoomDatabase_Impl`): a note
 * written while signed in is read back for that account only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserNoteTableTest {

    @Test
    fun aSignedInUsersNoteIsKeptForThatAccountOnly() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationContext.init(app)
        if (LzSession.getUserHelper() == null) {
            // the session store the app opens at start
            val sessions = LzSession.getBuildTable()
            SqliteDB.getInstance().openDatabase(File(app.filesDir, "session-notes.db").path, "session-notes.db", 1,
                hashMapOf(sessions.name to sessions))
            LzSession.setDb(SqliteDB.getInstance())
        }
        val table = UserNoteBuilderTable.get()
        LoginUserInfoUtil.setUserId(77L)
        offMain { table.insertUserNote(UserNoteBean().apply { sessionUid = 77L; userId = 5L; noteName = "Ann" }) }

        val notes = offMain { table.getAllUserNotes2() }
        assertEquals(listOf(5L to "Ann"), notes.map { it.userId to it.noteName })

        LoginUserInfoUtil.setUserId(78L)
        assertTrue(offMain { table.getAllUserNotes2() }.isEmpty())
    }

    // Room refuses the main thread; the app reads and writes the table on its task executor.
    private fun <T> offMain(block: () -> T): T {
        val executor = Executors.newSingleThreadExecutor()
        try {
            return executor.submit(Callable { block() }).get(10, TimeUnit.SECONDS)
        } finally {
            executor.shutdown()
        }
    }

    @After
    fun signOut() {
        LoginUserInfoUtil.setUserId(0L)
    }
}
