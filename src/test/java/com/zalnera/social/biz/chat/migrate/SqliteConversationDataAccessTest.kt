/*
 * Exercises SqliteConversationDataAccess on its own session database, with rows for two users, so
 * each count and trim can be checked to leave the other user's rows alone. One store instance
 * serves both users, and the signed-in id is switched between calls, so the store follows the
 * current user at each call. reset deletes both users' rows and signs out.
 */
package com.zalnera.social.biz.chat.migrate

import android.app.Application
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.biz.chat.models.db.ConversationStorage
import com.zalnera.social.disk.database.bean.Conversation
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The old SQLite conversation store: unread counts and the trim to the newest conversations, per user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SqliteConversationDataAccessTest {

    private val userId = 503L

    @Test
    fun countsAndTrimTakeOnlyTheUsersRows() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        ApplicationContext.init(app)
        // its own database, whatever an earlier test left the shared one pointing at (or closed)
        val sessions = LzSession.getBuildTable()
        val conversations = ConversationStorage.ConversationStorageBuildTable()
        SqliteDB.getInstance().openDatabase(File(app.filesDir, "session-im.db").path, "session-im.db", 1,
            hashMapOf(sessions.name to sessions, conversations.name to conversations))
        // LzSession is pointed at the same SqliteDB, so the per-user queries hit the file opened
        // above.
        LzSession.setDb(SqliteDB.getInstance())
        SqliteDB.getInstance().execSQL(ConversationStorage.ConversationStorageBuildTable.getCreateTableSql())
        val friend = Conversation.MESSAGE_TYPE_FOR_PERSONAL_MESSAGE_FRIEND
        val stranger = Conversation.MESSAGE_TYPE_FOR_PERSONAL_MESSAGE_STRANGER
        // User 504 gets a friend row with id 1 and nine unread, the same id as one of 503's rows.
        // A count or trim that crossed users would show in the last check.
        LoginUserInfoUtil.setUserId(userId + 1)
        val store = SqliteConversationDataAccess()
        store.updateConversations(listOf(conversation(1L, 100, friend, 9)))
        LoginUserInfoUtil.setUserId(userId)
        // User 503 gets three rows: ids 1, 2 and 3 at times 100, 300 and 200, with 2, 3 and 4
        // unread. The first two are friends and the third is a stranger.
        store.updateConversations(listOf(conversation(1L, 100, friend, 2), conversation(2L, 300, friend, 3),
            conversation(3L, 200, stranger, 4)))

        // 503 has 3 rows in total; 504's row is not counted.
        assertEquals(3, store.getTotalCount())
        // Only 503's two friend rows count, 2 + 3 = 5. The stranger's 4 and 504's 9 are left out.
        assertEquals(5, store.getUnreadCountByMessageType(listOf(friend)))
        // A type that matches no row gives 0.
        assertEquals(0, store.getUnreadCountByMessageType(listOf(-1)))
        // Trimming to two keeps the newest by time, id 2 (300) and id 3 (200), and deletes id 1
        // (100). True reports that a row was removed.
        assertTrue(store.deleteAllOverMaxCountConversation(2))
        // The recent list is ordered newest first: id 2 at 300, then id 3 at 200.
        assertEquals(listOf(2L, 3L), store.getRecentlyConversations(10).map { it.id })
        // With two rows already, a second trim removes nothing and returns false.
        assertFalse(store.deleteAllOverMaxCountConversation(2))
        LoginUserInfoUtil.setUserId(userId + 1)
        // 504's row with 9 unread survived 503's trim.
        assertEquals(9, store.getUnreadCountByMessageType(listOf(friend)))
    }

    private fun conversation(id: Long, time: Int, type: Int, unread: Int) = Conversation().apply {
        this.id = id
        this.time = time
        messageType = type
        unreadCount = unread
    }

    @After
    fun reset() {
        SqliteDB.getInstance().delete(ConversationStorage.TABLE, "session_id IN (?, ?)",
            arrayOf(userId.toString(), (userId + 1).toString()))
        LoginUserInfoUtil.setUserId(0L)
    }
}
