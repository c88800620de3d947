/*
 * Room access to conversation rows. Each query is scoped by sessionId, the signed-in user's id.
 * Most statements are abstract, and their SQL is generated for them. The default methods combine a
 * read and a write inside one @Transaction, so no other write can land between the two.
 * updateAllAsRead fills in the session from the logged-in user.
 */
package com.zalnera.social.disk.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Transaction
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.disk.database.bean.Conversation
import kotlinx.coroutines.flow.Flow

/**
 * The chat_conversation table of [com.zalnera.social.disk.database.SocialRoomDataBase], each row a
 * conversation of the signed-in user (sessionId). Its statements are those of [ConversationDao_Impl].
 */
@Dao
interface ConversationDao {
    /**
     * Writes the whole row from the object passed in; updateConversationMessageType relies on
     * this.
     */
    fun updateChatConversation(conversation: Conversation): Long
    fun updateChatConversations(conversation: List<@JvmSuppressWildcards Conversation>): List<Long>
    /**
     * Suspending, so it must be called from a coroutine.
     */
    suspend fun deleteAllConversation(sessionId: Long): Int
    suspend fun deleteAllOverMaxCountConversation(sessionId: Long, maxCount: Int): Int
    fun deleteConversation(conversationId: Long, sessionId: Long): Int
    fun updateAllConversationRead(sessionId: Long): Int
    fun clearStrangerTopStatus(sessionId: Long, messageType: Int): Int
    fun updateIsTopped(conversationId: Long, sessionId: Long, isTopping: Boolean): Int
    fun updateConversationUnReadCount(conversationId: Long, sessionId: Long, unreadCount: Int): Int
    fun updateContent(conversationId: Long, sessionId: Long, content: String?): Int
    fun updateConversationFromSource(conversationId: Long, sessionId: Long, fromSource: Int, serviceType: Int, messageType: Int): Int
    /**
     * The Flow emits again whenever the table changes.
     */
    fun getAllConversationsFlow(sessionId: Long, messageTypes: List<Int>): Flow<List<Conversation>>
    fun getTotalCount(sessionId: Long): Int
    fun getUnreadCountForStranger(sessionId: Long, messageType: Int): Int
    fun getUnreadCountByMessageTypesFlow(sessionId: Long, messageTypes: List<Int>): Flow<Int>
    suspend fun getUnreadCountExcludeOrder(sessionId: Long, messageTypes: List<Int>): Int
    fun getUnreadCountByMessageTypes(sessionId: Long, messageTypes: List<Int>): Int
    /** Every conversation of these message types read. */
    @Transaction
    fun clearUnReadCountByMessageTypes(sessionId: Long, messageTypes: List<Int>) {
        // The returned row count is discarded.
        clearUnReadCountBYMessageType(sessionId, messageTypes)
    }
    fun clearUnReadCountBYMessageType(sessionId: Long, messageTypes: List<Int>): Int
    /** The conversation targetId read, when it is of the message type. */
    @Transaction
    fun updateTrendConversationRead(sessionId: Long, targetId: Long, messageType: Int) {
        // A conversation missing for this session is left alone.
        val conversation = getConversation(targetId, sessionId) ?: return
        // The unread count is reset only when the stored type matches; otherwise it is kept.
        if (conversation.messageType == messageType) {
            updateConversationUnReadCount(targetId, sessionId, 0)
        }
    }

    /** Every conversation of the signed-in user read. */
    @Transaction
    fun updateAllAsRead() {
        // The session is the logged-in user's id at the time of the call.
        updateAllConversationRead(LoginUserInfoUtil.getUserId())
    }

    /** The conversation targetId moved to the message type (a stranger's becoming a friend's). */
    @Transaction
    fun updateConversationMessageType(sessionId: Long, targetId: Long, msgType: Int) {
        // The row is read and written back inside one transaction, so a concurrent update cannot
        // slip in between the read and the write.
        val conversation = getConversation(targetId, sessionId) ?: return
        conversation.messageType = msgType
        // The full row is written, with only messageType changed.
        updateChatConversation(conversation)
    }
    fun getFirstConversationFlow(sessionId: Long, messageTypes: List<Int>): Flow<Conversation?>
    fun getAllConversations(sessionId: Long, messageTypes: List<Int>): List<Conversation>
    fun getAllConversationsLiveData(sessionId: Long, messageTypes: List<Int>): LiveData<List<Conversation>>
    fun getAllConversationsByLimited(sessionId: Long, messageTypes: List<Int>, limit: Int): List<Conversation>
    fun getAllConversationsByLimitedWithOffset(sessionId: Long, messageTypes: List<Int>, limit: Int, offset: Int): List<Conversation>
    fun getAllConversationsExcludeOrder(sessionId: Long, messageTypes: List<Int>, isStrangerBreak: Boolean): List<Conversation>
    suspend fun getAllConversationsForSuspend(sessionId: Long, messageTypes: List<Int>): List<@JvmSuppressWildcards Conversation>
    fun getFirstConversation(sessionId: Long, messageTypes: List<Int>): Conversation?
    fun getFirstConversationExcludeOrder(sessionId: Long, messageTypes: List<Int>, isStrangerBreak: Boolean): Conversation?
    fun getConversationCountFlow(sessionId: Long): Flow<Int>
    /**
     * Returns null when there is no such conversation in this session, which the default methods
     * above check for.
     */
    fun getConversation(conversationId: Long, sessionId: Long): Conversation?
    fun getConversationAndIsService(conversationId: Long, sessionId: Long): Conversation?
}
