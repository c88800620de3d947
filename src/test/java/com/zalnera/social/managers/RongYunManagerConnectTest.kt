/*
 * Connects the IM client under a plain Application and then signs it out. The test prepares the
 * session store, stores a user id and an IM token, and calls connectRongCloud. It waits on a latch
 * for the success callback before checking isConnected. A second latch waits for the disconnect
 * callback, after which isConnected must be false. Both waits are bounded at 10 s, so a callback
 * that never comes fails the test rather than hanging it.
 */
package com.zalnera.social.managers

import android.app.Application
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import com.zalnera.base.utils.LoginUserInfoUtil
import io.rong.imlib.RongIMClient
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The IM connection that sending rests on: a signed-in user whose session keeps an IM token is
 * connected with it, and signing out of IM ends the connection.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RongYunManagerConnectTest {

    @Test
    fun aKeptTokenConnectsAndLogoutDisconnects() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationContext.init(app)
        // The session database is opened only when LzSession has no user helper; a run that finds
        // one reuses it.
        if (LzSession.getUserHelper() == null) {
            val sessions = LzSession.getBuildTable()
            // The session table's definition is passed keyed by its name, with the file in the
            // app's files directory at version 1.
            SqliteDB.getInstance().openDatabase(File(app.filesDir, "session-im.db").path, "session-im.db", 1,
                hashMapOf(sessions.name to sessions))
            LzSession.setDb(SqliteDB.getInstance())
        }
        LoginUserInfoUtil.setUserId(501L)
        // The token is stored before connecting, and connectRongCloud is expected to take it from
        // the session.
        LoginUserInfoUtil.setRongYunToken("token-501")

        val connected = CountDownLatch(1)
        RongYunManager.connectRongCloud(501L, object : RongYunManager.OnConnectCallBack {
            override fun onSuccess() = connected.countDown()
            // An error does not count down, so it shows up as the await below returning false
            // after 10 s.
            override fun onError(errorCode: RongIMClient.ErrorCode) = Unit
        })
        assertTrue(connected.await(10, TimeUnit.SECONDS))
        assertTrue(RongYunManager.isConnected())

        val loggedOut = CountDownLatch(1)
        RongYunManager.disConnectRongCloud { loggedOut.countDown() }
        assertTrue(loggedOut.await(10, TimeUnit.SECONDS))
        assertFalse(RongYunManager.isConnected())
    }

    @After
    fun signOut() {
        // Puts the user id back to 0 so a later test does not start signed in.
        LoginUserInfoUtil.setUserId(0L)
    }
}
