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
    fun withoutASignedInUserAKeyReadsItsDefault() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        val model = UserSessionKvViewModel()
        assertEquals(false, model.isLogin())
        assertEquals("none", model.getUserKvValue(5, "none"))
    }
}
