package com.zalnera.social.biz.chat.migrate

import android.app.Application
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.disk.database.bean.Conversation
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The conversation list's store: the user's conversations newest first, a conversation written
 * again with a newer message moving to the top with that text, unread counts summed by message
 * type, and another account seeing none of them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomConversationDataAccessTest {

    private val friend = Conversation.MESSAGE_TYPE_FOR_PERSONAL_MESSAGE_FRIEND
    private val stranger = Conversation.MESSAGE_TYPE_FOR_PERSONAL_MESSAGE_STRANGER

    @Test
    fun newestFirstUnreadByTypeAndPerAccount() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationContext.init(app)
        if (LzSession.getUserHelper() == null) {
            val sessions = LzSession.getBuildTable()
            SqliteDB.getInstance().openDatabase(File(app.filesDir, "session-conv.db").path, "session-conv.db", 1,
                hashMapOf(sessions.name to sessions))
            LzSession.setDb(SqliteDB.getInstance())
        }
        LoginUserInfoUtil.setUserId(601L)
        val access = RoomConversationDataAccess()
        offMain {
            access.updateConversation(conversation(11L, friend, time = 100, content = "a", unread = 1))
            access.updateConversation(conversation(12L, stranger, time = 200, content = "b", unread = 2))
        }
        val types = listOf(friend, stranger)
        assertEquals(listOf(12L, 11L), runBlocking { access.observeAllConversations(types).first() }.map { it.id })

        offMain { access.updateConversation(conversation(11L, friend, time = 300, content = "hello", unread = 3)) }
        val list = runBlocking { access.observeAllConversations(types).first() }
        assertEquals(listOf(11L to "hello", 12L to "b"), list.map { it.id to it.content })
        assertEquals(5, offMain { access.getUnreadCountByMessageType(types) })
        assertEquals(3, offMain { access.getUnreadCountByMessageType(listOf(friend)) })

        LoginUserInfoUtil.setUserId(602L)
        assertEquals(0, offMain { access.getTotalCount() })
    }

    private fun conversation(id: Long, type: Int, time: Int, content: String, unread: Int) = Conversation().apply {
        this.id = id
        userId = id
        messageType = type
        this.time = time
        this.content = content
        unreadCount = unread
    }

    // Room refuses blocking queries on the main thread.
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
