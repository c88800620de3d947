package com.zalnera.common.disk

import android.app.Application
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zalnera.common.disk.database.CommonRoomDatabaseFactory
import com.zalnera.common.disk.database.user.bean.UserKvBean
import com.zalnera.common.disk.database.user.mvvm.viewmodel.UserSessionKvViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
    fun userValuesAreKeptPerUser() = runBlocking {
        val app: Application = RuntimeEnvironment.getApplication()
        ApplicationContext.init(app)
        val db = CommonRoomDatabaseFactory().createDatabase(app)
        val dao = db.getUserSessionKvDao()
        dao.insert(UserKvBean().apply { userId = 1L; keyNum = 5; keyValue = "on"; keyType = 1 })

        assertEquals("on", dao.getUserKv(1L, 5)?.keyValue)
        assertNull(dao.getUserKv(2L, 5))
        assertEquals(1, dao.deleteUserKv(1L, 5))
        assertEquals(emptyList<UserKvBean>(), dao.getAllUserKv(1L))
        db.close()
    }

    @Test
    fun withoutASignedInUserAKeyReadsItsDefault() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        val model = UserSessionKvViewModel()
        assertEquals(false, model.isLogin())
        assertEquals("none", model.getUserKvValue(5, "none"))
    }
}
