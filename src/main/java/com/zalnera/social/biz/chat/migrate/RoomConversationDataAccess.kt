package com.zalnera.social.biz.chat.migrate

import androidx.lifecycle.LiveData
import androidx.room.Room
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.disk.database.SocialRoomDataBase
import com.zalnera.social.disk.database.bean.Conversation
import com.zalnera.social.disk.database.dao.ConversationDao
import com.dorvinia.cylavik.common.base.router.provider.social.SocialRecentlyConversationsPageData
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.zalnera.social.events.ConversationsToRefreshEvent
import kotlinx.coroutines.flow.Flow
import org.greenrobot.eventbus.EventBus

/**
 * The conversations kept in the social Room database ([SocialRoomDataBase]), each row of the
 * signed-in user (sessionId), newest first.
 */
class RoomConversationDataAccess : IConversationDataAccess {

    private val dao: ConversationDao
        get() = database.getConversationDao()

    private val sessionId: Long
        get() = LoginUserInfoUtil.getUserId()

    override fun getTotalCount(): Int = dao.getTotalCount(sessionId)

    override suspend fun deleteConversationAsync(id: Long) {
        dao.deleteConversation(id, sessionId)
    }

    override suspend fun fetchAllConversationsLiveData(messageType: List<Int>): LiveData<List<Conversation>> =
        dao.getAllConversationsLiveData(sessionId, messageType)

    override suspend fun getRecentlyConversations(maxCount: Int): List<Conversation> =
        dao.getAllConversationsByLimited(sessionId, ALL_MESSAGE_TYPES, maxCount)

    override suspend fun updateTrendConversationRead(id: Long, unreadCount: Int) {
        dao.updateConversationUnReadCount(id, sessionId, unreadCount)
    }

    /** Stores the conversations as the signed-in user's; answers how many were stored. */
    override suspend fun updateConversations(conversations: List<Conversation>?): Int {
        if (conversations.isNullOrEmpty()) return 0
        val sid = sessionId
        conversations.forEach { it.sessionId = sid }
        return dao.updateChatConversations(conversations).size
    }

    override fun deleteConversation(id: Long) {
        dao.deleteConversation(id, sessionId)
    }

    /**
     * Room tells its observers of every write, so they re-read the table at once; the conversation
     * list, which may still observe the SQLite store that the rows came from, is asked to load
     * them again (through the router, from Room once the migration has marked the user).
     */
    override fun toRefreshConversations() {
        database.invalidationTracker.refreshVersionsAsync()
        EventBus.getDefault().post(ConversationsToRefreshEvent())
    }

    override fun updateConversation(conversation: Conversation?) {
        conversation ?: return
        conversation.sessionId = sessionId
        dao.updateChatConversation(conversation)
    }

    override suspend fun updateConversationAsync(conversation: Conversation?) = updateConversation(conversation)

    override fun getConversation(id: Long): Conversation? = dao.getConversation(id, sessionId)

    override suspend fun fetchConversation(id: Long): Conversation? = dao.getConversation(id, sessionId)

    override suspend fun fetchAllConversations(messageType: List<Int>): List<Conversation> =
        dao.getAllConversationsForSuspend(sessionId, messageType)

    override fun getFirstConversationExcludeOrder(messageType: List<Int>): Conversation? =
        dao.getFirstConversationExcludeOrder(sessionId, messageType, false)

    override fun getFirstConversationFlow(messageType: List<Int>): Flow<Conversation?> =
        dao.getFirstConversationFlow(sessionId, messageType)

    override suspend fun getFirstConversation(messageType: List<Int>): Conversation? =
        dao.getFirstConversation(sessionId, messageType)

    override suspend fun fetchTotalCount(): Int = dao.getTotalCount(sessionId)

    override suspend fun getUnreadCountByMessageTypeExcludeOrder(messageTypes: List<Int>): Int =
        dao.getUnreadCountExcludeOrder(sessionId, messageTypes)

    override suspend fun clearUnReadCountByMessageTypes(messageTypes: List<Int>) {
        dao.clearUnReadCountByMessageTypes(sessionId, messageTypes)
    }

    override fun getUnreadCountByMessageType(messageTypes: List<Int>): Int =
        dao.getUnreadCountByMessageTypes(sessionId, messageTypes)

    override suspend fun getUnreadCountByMessageTypeAsync(messageTypes: List<Int>): Int? =
        dao.getUnreadCountByMessageTypes(sessionId, messageTypes)

    override fun getUnreadCountByMessageTypeFlow(messageTypes: List<Int>): Flow<Int> =
        dao.getUnreadCountByMessageTypesFlow(sessionId, messageTypes)

    override fun observeAllConversations(messageType: List<Int>): Flow<List<Conversation>> =
        dao.getAllConversationsFlow(sessionId, messageType)

    /** Keeps the newest maxCount conversations; true when any older one was deleted. */
    override suspend fun deleteAllOverMaxCountConversation(maxCount: Int): Boolean =
        dao.deleteAllOverMaxCountConversation(sessionId, maxCount) > 0

    override suspend fun updateIsTopped(id: Long, isTopped: Boolean) {
        dao.updateIsTopped(id, sessionId, isTopped)
    }

    override suspend fun updateConversationAllRead() {
        dao.updateAllConversationRead(sessionId)
    }

    override fun updateConversationContent(id: Long, content: String?) {
        dao.updateContent(id, sessionId, content)
    }

    override suspend fun updateConversationContentAsync(id: Long, content: String?) = updateConversationContent(id, content)

    override fun updateConversationMessageType(id: Long, messageType: Int) {
        dao.updateConversationMessageType(sessionId, id, messageType)
    }

    override suspend fun updateConversationMessageTypeAsync(id: Long, messageType: Int) =
        updateConversationMessageType(id, messageType)

    override fun updateConversationUnReadCount(id: Long, unreadCount: Int) {
        dao.updateConversationUnReadCount(id, sessionId, unreadCount)
    }

    override suspend fun clearUnReadCountByMessageType(messageType: Int) {
        dao.clearUnReadCountByMessageTypes(sessionId, listOf(messageType))
    }

    /**
     * The source the conversation came from; a conversation from the service source (2, the source
     * the list draws apart) is a service one and a friend's conversation.
     */
    override fun updateConversationFromSource(id: Long, fromSource: Int) {
        dao.updateConversationFromSource(
            id, sessionId, fromSource, SOURCE_SERVICE, Conversation.MESSAGE_TYPE_FOR_PERSONAL_MESSAGE_FRIEND
        )
    }

    override suspend fun updateConversationFromSourceAsync(id: Long, fromSource: Int) =
        updateConversationFromSource(id, fromSource)

    override suspend fun clearStrangerTopStatusWhenPacked() {
        dao.clearStrangerTopStatus(sessionId, Conversation.MESSAGE_TYPE_FOR_PERSONAL_MESSAGE_STRANGER)
    }

    /** Page (from 0) of the conversation ids, newest first; null when the page is empty. */
    override suspend fun getRecentlyConversationsPaged(page: Int, pageSize: Int): SocialRecentlyConversationsPageData? {
        // one more than the page asks tells whether another page follows
        val rows = dao.getAllConversationsByLimitedWithOffset(sessionId, ALL_MESSAGE_TYPES, pageSize + 1, page * pageSize)
        if (rows.isEmpty()) return null
        return SocialRecentlyConversationsPageData(rows.take(pageSize).map { it.id }, rows.size > pageSize)
    }

    /** Removes every conversation of the user (the migration's undo when a copy came out short). */
    suspend fun deleteAllConversations(sessionId: Long) {
        dao.deleteAllConversation(sessionId)
    }

    companion object {
        private const val SOURCE_SERVICE = 2

        private val ALL_MESSAGE_TYPES = listOf(
            Conversation.MESSAGE_TYPE_FOR_FRIEND_REQUEST,
            Conversation.MESSAGE_TYPE_FOR_SYSTEM_NOTIFICATION,
            Conversation.MESSAGE_TYPE_FOR_COMMENT_MESSAGE,
            Conversation.MESSAGE_TYPE_FOR_QUN_SYSTEM_MESSAGE,
            Conversation.MESSAGE_TYPE_FOR_QUN_MESSAGE,
            Conversation.MESSAGE_TYPE_FOR_PERSONAL_MESSAGE_FRIEND,
            Conversation.MESSAGE_TYPE_FOR_PERSONAL_MESSAGE_STRANGER,
            Conversation.MESSAGE_TYPE_TREND_UPDATE_MESSAGE,
        )

        private val database: SocialRoomDataBase by lazy {
            // the store's blocking calls run on their callers' threads, the main one among them
            Room.databaseBuilder(ApplicationContext.getAppContext(), SocialRoomDataBase::class.java, "social_conversation_db")
                .allowMainThreadQueries()
                .build()
        }
    }
}
