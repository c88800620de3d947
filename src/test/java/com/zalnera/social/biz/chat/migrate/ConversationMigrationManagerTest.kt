/*
 * Runs the conversation migration against a real SQLite file and the Room store. The test opens
 * its own session database with the conversation table, signs a user in with an IM token, and
 * waits for the IM connection. It then writes two rows through SqliteConversationDataAccess and
 * runs migrateConversationData inside a coroutine scope. coroutineScope returns only after its
 * child jobs finish, so the checks after it see the finished migration. reset removes the Room
 * rows, both store flags, the SQLite rows, the connection and the signed-in user.
 */
package com.zalnera.social.biz.chat.migrate

import android.app.Application
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.biz.chat.models.db.ConversationStorage
import com.zalnera.social.disk.database.bean.Conversation
import com.zalnera.social.disk.datastore.SocialChatDataStoreServiceProvider
import com.zalnera.social.managers.RongYunManager
import io.rong.imlib.RongIMClient
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The migration of the conversation list: once the IM client is connected, the rows of the old
 * SQLite store are copied to the Room store, which the router then reads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationMigrationManagerTest {

    private val userId = 502L

    @Test
    fun oldRowsMoveToRoomAndTheRouterSwitches() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        ApplicationContext.init(app)
        val conversations = ConversationStorage.ConversationStorageBuildTable()
        // its own database, whatever an earlier test left the shared one pointing at (or closed)
        val sessions = LzSession.getBuildTable()
        // openDatabase registers the session and conversation tables in the shared SqliteDB.
        SqliteDB.getInstance().openDatabase(File(app.filesDir, "session-im.db").path, "session-im.db", 1,
            hashMapOf(sessions.name to sessions, conversations.name to conversations))
        // LzSession is pointed at the same SqliteDB, so per-user queries go to this file.
        LzSession.setDb(SqliteDB.getInstance())
        SqliteDB.getInstance().execSQL(ConversationStorage.ConversationStorageBuildTable.getCreateTableSql())
        LoginUserInfoUtil.setUserId(userId)
        LoginUserInfoUtil.setRongYunToken("token-502")
        // The latch turns the asynchronous connect callback into a wait of at most ten seconds. An
        // error never releases it, so the assert fails instead of the test hanging.
        val connected = CountDownLatch(1)
        RongYunManager.connectRongCloud(userId, object : RongYunManager.OnConnectCallBack {
            override fun onSuccess() = connected.countDown()
            override fun onError(errorCode: RongIMClient.ErrorCode) = Unit
        })
        assertTrue(connected.await(10, TimeUnit.SECONDS))

        val sqlite = SqliteConversationDataAccess()
        // The rows are written oldest first (times 100 and 200), so reading "newer" first from
        // Room shows ordering by time, not by insertion.
        sqlite.updateConversations(listOf(conversation(11L, "older", 100), conversation(12L, "newer", 200)))
        val manager = ConversationMigrationManager()
        // Before migrating, the manager does not report the Room store as in use.
        assertFalse(manager.isUserRoom())

        // The migration is launched in this scope, and the scope waits for it, so the next line
        // runs after the copy.
        coroutineScope { manager.migrateConversationData(this) }

        assertTrue(manager.isUserRoom())
        // The Room read runs on Dispatchers.IO, off the test's thread.
        val moved = withContext(Dispatchers.IO) { RoomConversationDataAccess().getRecentlyConversations(10) }
        assertEquals(listOf("newer", "older"), moved.map { it.content })
    }

    private fun conversation(id: Long, content: String, time: Int) = Conversation().apply {
        this.id = id
        this.content = content
        this.time = time
        messageType = Conversation.MESSAGE_TYPE_FOR_PERSONAL_MESSAGE_FRIEND
    }

    @After
    fun reset() {
        // The Room rows are deleted on IO, and both flags are reset, so a later manager starts on
        // SQLite again.
        runBlocking(Dispatchers.IO) { RoomConversationDataAccess().deleteAllConversations(userId) }
        SocialChatDataStoreServiceProvider.setConversationRoomHasUpdate(false)
        SocialChatDataStoreServiceProvider.setUserRoom(false)
        SqliteDB.getInstance().delete(ConversationStorage.TABLE, "session_id = ?", arrayOf(userId.toString()))
        // Disconnecting and signing out keep the IM connection and the user from reaching later
        // tests.
        RongYunManager.disConnectRongCloud { }
        LoginUserInfoUtil.setUserId(0L)
    }
}
