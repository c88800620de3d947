/*
 * Common contract for conversation storage, which lets ConversationMigrationManager read from the
 * SQLite store and write to the Room store with the same calls. Many operations come as a blocking
 * and a suspend pair, such as updateConversation with updateConversationAsync. Reads can also be
 * observed through LiveData or Flow for the full list, the first conversation and unread counts.
 * The messageType lists select which conversations a query or update covers.
 */
package com.zalnera.social.biz.chat.migrate

import androidx.lifecycle.LiveData
import com.zalnera.social.disk.database.bean.Conversation
import com.dorvinia.cylavik.common.base.router.provider.social.SocialRecentlyConversationsPageData
import kotlinx.coroutines.flow.Flow

/**
 * 会话数据访问接口
 * 
 * 该接口定义了会话数据的基本操作
 */
interface IConversationDataAccess {
    
    /**
     * 获取会话总数
     */
    fun getTotalCount(): Int
    /**
     * Suspend counterpart of the blocking deleteConversation below.
     */
    suspend fun deleteConversationAsync(id: Long) 
    /**
     * 获取所有会话（LiveData）
     */
    suspend fun fetchAllConversationsLiveData(messageType: List<Int>): LiveData<List<Conversation>>
    
    /**
     * 获取最近的会话
     * @param maxCount 最大数量限制
     */
    suspend fun getRecentlyConversations(maxCount: Int): List<Conversation>


    /**
     * Suspend update of one conversation's unread count by id; updateConversationUnReadCount is a
     * blocking form.
     */
    suspend fun updateTrendConversationRead(id: Long, unreadCount: Int)
    /**
     * 更新会话列表
     */
    suspend fun updateConversations(conversations: List<Conversation>?): Int
    
    /**
     * 根据ID删除会话
     */
    fun deleteConversation(id: Long)
    
    /**
     * The migration manager calls this on the Room store right after it records a successful
     * migration.
     */
    fun toRefreshConversations()




    /**
     * 更新会话
     */
    fun updateConversation(conversation: Conversation?)
    /**
     * Suspend counterpart of updateConversation; both accept a null conversation.
     */
    suspend fun updateConversationAsync(conversation: Conversation?)
    
    /**
     * 根据ID获取会话
     */
    fun getConversation(id: Long): Conversation?
    
    /**
     * 异步根据ID获取会话
     */
    suspend fun fetchConversation(id: Long): Conversation?
    
    /**
     * 获取全部会话数据
     */
    suspend fun fetchAllConversations(messageType: List<Int>): List<Conversation>
    

    fun getFirstConversationExcludeOrder(messageType: List<Int>): Conversation?
    
    /**
     * 获取第一个会话（Flow）
     */
    fun getFirstConversationFlow(messageType: List<Int>): Flow<Conversation?>
    
    /**
     * 异步获取第一个会话
     */
    suspend fun getFirstConversation(messageType: List<Int>): Conversation?
    suspend fun fetchTotalCount(): Int
    /**
     * 根据消息类型获取未读消息数
     */
    suspend fun getUnreadCountByMessageTypeExcludeOrder(messageTypes: List<Int>): Int
    

    /**
     * 根据消息类型清除未读数
     */
    suspend fun clearUnReadCountByMessageTypes(messageTypes: List<Int>)


    /**
     * Blocking count; the suspend variant below returns a nullable Int instead.
     */
    fun getUnreadCountByMessageType(messageTypes: List<Int>): Int

    suspend fun getUnreadCountByMessageTypeAsync(messageTypes: List<Int>): Int?

    fun getUnreadCountByMessageTypeFlow(messageTypes: List<Int>): Flow<Int>

    /**
     * Flow form of fetchAllConversations, filtered by the same message-type list.
     */
    fun observeAllConversations(messageType: List<Int>): Flow<List<Conversation>>


    /**
     * Like getRecentlyConversations, takes a maxCount limit.
     */
    suspend fun deleteAllOverMaxCountConversation(maxCount:Int): Boolean

    suspend fun updateIsTopped(id: Long, isTopped: Boolean)
    
    /**
     * 将所有会话标记为已读
     */
    suspend fun updateConversationAllRead()



    
    /**
     * 更新会话内容
     */
    fun updateConversationContent(id: Long, content: String?)
    /**
     * Suspend counterpart of updateConversationContent; content may be null.
     */
    suspend fun updateConversationContentAsync(id: Long, content: String?)
    /**
     * Blocking message-type update; the suspend form follows.
     */
    fun updateConversationMessageType(id: Long, messageType: Int)
    suspend fun updateConversationMessageTypeAsync(id: Long, messageType: Int)

    fun updateConversationUnReadCount(id:Long, unreadCount: Int)

    /**
     * Single-type form of clearUnReadCountByMessageTypes.
     */
    suspend fun clearUnReadCountByMessageType(messageType: Int)

    /**
     * Blocking fromSource update; the suspend form follows.
     */
    fun updateConversationFromSource(id: Long, fromSource: Int)
    suspend fun updateConversationFromSourceAsync(id: Long, fromSource: Int)


    /**
     * 清除陌生人会话的置顶状态
     */
    suspend fun clearStrangerTopStatusWhenPacked()

    /**
     * Page-based alternative to getRecentlyConversations; the result is nullable.
     */
    suspend fun getRecentlyConversationsPaged(
        page: Int,
        pageSize: Int,
    ): SocialRecentlyConversationsPageData?
}
