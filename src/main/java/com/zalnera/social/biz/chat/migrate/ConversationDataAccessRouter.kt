/*
 * Sends every conversation read and write to one of two storage accessors, either the Room-backed
 * one or the SQLite-backed one. The choice is made again on each call by asking the migration
 * manager's isUserRoom. The router is a process-wide singleton reached through get(), and the two
 * accessors and the manager are each built lazily on first use. Every method forwards its
 * arguments unchanged, wraps the call in a MethodTracer i/o pair with its own id, and moves the
 * upstream work of Flow results onto Dispatchers.IO. Because nothing about the choice is cached, a
 * change reported by the manager applies from the next call onward.
 */
package com.zalnera.social.biz.chat.migrate

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.utils.toJson
import com.zalnera.social.disk.database.bean.Conversation
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * 会话数据访问路由类
 */
class ConversationDataAccessRouter : IConversationDataAccess {

    /**
     * 按需创建访问器
     */
    private val roomAccessLazy = lazy { RoomConversationDataAccess() }
    /**
     * This accessor is built only when some call is routed to it while isUserRoom is false.
     * Kotlin's default lazy is synchronized, so concurrent first calls still create a single
     * instance.
     */
    private val sqliteAccessLazy = lazy { SqliteConversationDataAccess() }
    /**
     * One manager instance decides the routing and is also the one handed out by
     * getMigrationManager, so outside callers and the router work with the same object.
     */
    private val migrationManagerLazy = lazy { ConversationMigrationManager() }

    /**
     * 伴生对象，单例模式
     */
    companion object {
        /**
         * A synchronized lazy holds the shared router, so the first call to get() builds it and
         * later calls return the same instance.
         */
        private val instanceLazy = lazy { ConversationDataAccessRouter() }

        private fun getInstance(): ConversationDataAccessRouter {
            // The same id goes to i before the work and to o after it. If the work throws, o is
            // not reached, because there is no try/finally.
            MethodTracer.i(22805)
            val routerInstance = instanceLazy.value
            MethodTracer.o(22805)
            return routerInstance
        }

        /**
         * JvmStatic lets Java code call ConversationDataAccessRouter.get() directly instead of
         * going through Companion.
         */
        @JvmStatic
        fun get(): ConversationDataAccessRouter {
            MethodTracer.i(22806)
            val routerInstance = getInstance()
            MethodTracer.o(22806)
            return routerInstance
        }
    }

    /**
     * 选择合适的数据访问器
     */
    private fun selectAccess(): IConversationDataAccess {
        // This runs on every delegated call and the result is never stored, so each operation
        // follows the manager's current answer.
        MethodTracer.i(22816)
        // For example, if isUserRoom returns true, the call goes to the Room accessor. If it
        // returns false, the call goes to the SQLite accessor, which is created at that moment if
        // it does not exist yet.
        val access = if (resolveMigrationManager().isUserRoom()) {
            getRoomAccess()
        } else {
            getSqliteAccess()
        }
        MethodTracer.o(22816)
        return access
    }

    private fun resolveMigrationManager(): ConversationMigrationManager {
        MethodTracer.i(22815)
        // The first call here constructs the manager. After that, the same instance is returned
        // every time.
        val manager = migrationManagerLazy.value
        MethodTracer.o(22815)
        return manager
    }

    private fun getRoomAccess(): RoomConversationDataAccess {
        MethodTracer.i(22813)
        val access = roomAccessLazy.value
        MethodTracer.o(22813)
        return access
    }

    private fun getSqliteAccess(): SqliteConversationDataAccess {
        MethodTracer.i(22814)
        val access = sqliteAccessLazy.value
        MethodTracer.o(22814)
        return access
    }

    // 对外暴露迁移管理器实例
    fun getMigrationManager(): ConversationMigrationManager {
        // The manager returned here is the exact instance that selectAccess consults.
        MethodTracer.i(22817)
        val manager = resolveMigrationManager()
        MethodTracer.o(22817)
        return manager
    }

    // 以下是委托方法，将调用转发到选定的数据访问器

    override suspend fun clearStrangerTopStatusWhenPacked() {
        MethodTracer.i(22834)
        // For suspend functions, the accessor is picked before the forwarded call suspends. A
        // switch reported while that call is in progress does not move it to the other store.
        selectAccess().clearStrangerTopStatusWhenPacked()
        MethodTracer.o(22834)
    }

    override suspend fun clearUnReadCountByMessageType(messageType: Int) {
        MethodTracer.i(22835)
        selectAccess().clearUnReadCountByMessageType(messageType)
        MethodTracer.o(22835)
    }

    override suspend fun clearUnReadCountByMessageTypes(messageTypes: List<Int>) {
        MethodTracer.i(22836)
        selectAccess().clearUnReadCountByMessageTypes(messageTypes)
        MethodTracer.o(22836)
    }

    /**
     * The run block is an expression body, so the return type is inferred from the chosen
     * accessor's method and the result is passed back unchanged.
     */
    override suspend fun deleteAllOverMaxCountConversation(maxCount: Int) =
        run {
            MethodTracer.i(22849)
            val result = selectAccess().deleteAllOverMaxCountConversation(maxCount)
            MethodTracer.o(22849)
            result
        }

    /**
     * This non-suspending form runs on the caller's thread, because the router adds no dispatcher
     * of its own. The suspending variant is deleteConversationAsync.
     */
    override fun deleteConversation(id: Long) {
        MethodTracer.i(22838)
        selectAccess().deleteConversation(id)
        MethodTracer.o(22838)
    }

    override suspend fun deleteConversationAsync(id: Long) {
        MethodTracer.i(22837)
        selectAccess().deleteConversationAsync(id)
        MethodTracer.o(22837)
    }

    /**
     * The messageType list is forwarded as given. How an empty list is handled is left to the
     * selected accessor.
     */
    override suspend fun  fetchAllConversations(messageType: List<Int>) =
        run {
            MethodTracer.i(22818)
            val result = selectAccess().fetchAllConversations(messageType)
            MethodTracer.o(22818)
            result
        }

    override suspend fun fetchAllConversationsLiveData(messageType: List<Int>) =
        run {
            MethodTracer.i(22819)
            // Whatever holder the accessor returns comes straight back. The router neither
            // observes it nor switches its thread.
            val result = selectAccess().fetchAllConversationsLiveData(messageType)
            MethodTracer.o(22819)
            result
        }

    override suspend fun fetchConversation(id: Long) =
        run {
            MethodTracer.i(22824)
            val result = selectAccess().fetchConversation(id)
            MethodTracer.o(22824)
            result
        }

    override suspend fun fetchTotalCount() =
        run {
            MethodTracer.i(22839)
            val result = selectAccess().fetchTotalCount()
            MethodTracer.o(22839)
            result
        }

    override fun getConversation(id: Long): Conversation? {
        MethodTracer.i(22825)
        val conversation = selectAccess().getConversation(id)
        MethodTracer.o(22825)
        return conversation
    }

    override suspend fun getFirstConversation(messageType: List<Int>) =
        run {
            MethodTracer.i(22850)
            val result = selectAccess().getFirstConversation(messageType)
            MethodTracer.o(22850)
            result
        }

    override fun getFirstConversationExcludeOrder(messageType: List<Int>): Conversation? {
        MethodTracer.i(22852)
        val conversation = selectAccess().getFirstConversationExcludeOrder(messageType)
        MethodTracer.o(22852)
        return conversation
    }

    override fun getFirstConversationFlow(messageType: List<Int>): Flow<Conversation?> {
        MethodTracer.i(22851)
        // The accessor is chosen when the flow is built, not when it is collected. A collector
        // therefore keeps reading the store that was active at build time, and o fires before any
        // collection starts.
        val flow = selectAccess().getFirstConversationFlow(messageType)
            .flowOn(Dispatchers.IO)
        MethodTracer.o(22851)
        return flow
    }

    override suspend fun getRecentlyConversations(maxCount: Int) =
        run {
            MethodTracer.i(22847)
            val result = selectAccess().getRecentlyConversations(maxCount)
            MethodTracer.o(22847)
            result
        }

    override suspend fun getRecentlyConversationsPaged(page: Int, pageSize: Int) =
        run {
            MethodTracer.i(22848)
            // The page and pageSize values go through with no checking or conversion, so their
            // meaning, such as whether pages start at zero or one, is set by the accessor.
            val result = selectAccess().getRecentlyConversationsPaged(page, pageSize)
            MethodTracer.o(22848)
            result
        }

    override fun getTotalCount(): Int {
        MethodTracer.i(22840)
        val totalCount = selectAccess().getTotalCount()
        MethodTracer.o(22840)
        return totalCount
    }

    override fun getUnreadCountByMessageType(messageTypes: List<Int>): Int {
        MethodTracer.i(22843)
        val unreadCount = selectAccess().getUnreadCountByMessageType(messageTypes)
        MethodTracer.o(22843)
        return unreadCount
    }

    override suspend fun getUnreadCountByMessageTypeAsync(messageTypes: List<Int>) =
        run {
            MethodTracer.i(22841)
            val unreadCount = selectAccess().getUnreadCountByMessageTypeAsync(messageTypes)
            MethodTracer.o(22841)
            unreadCount
        }

    override suspend fun getUnreadCountByMessageTypeExcludeOrder(messageTypes: List<Int>) =
        run {
            MethodTracer.i(22844)
            val unreadCount = selectAccess().getUnreadCountByMessageTypeExcludeOrder(messageTypes)
            MethodTracer.o(22844)
            unreadCount
        }

    override fun getUnreadCountByMessageTypeFlow(messageTypes: List<Int>): Flow<Int> {
        MethodTracer.i(22842)
        val flow = selectAccess().getUnreadCountByMessageTypeFlow(messageTypes)
            .flowOn(Dispatchers.IO)
        MethodTracer.o(22842)
        return flow
    }

    override fun observeAllConversations(messageType: List<Int>): Flow<List<Conversation>> {
        MethodTracer.i(22820)
        // The requested type list is logged as JSON under the ConversationViewModel tag each time
        // an observer is built, before the accessor is chosen.
        Logz.tag("ConversationViewModel").d("messageTypes=${messageType.toJson()}")
        val flow = selectAccess().observeAllConversations(messageType)
            .flowOn(Dispatchers.IO)
        MethodTracer.o(22820)
        return flow
    }

    override fun toRefreshConversations() {
        MethodTracer.i(22853)
        // The refresh goes only to the accessor selected now. The other store is not told.
        selectAccess().toRefreshConversations()
        MethodTracer.o(22853)
    }

    override fun updateConversation(conversation: Conversation?) {
        MethodTracer.i(22822)
        // A null conversation is passed through as it is, so any null handling belongs to the
        // selected accessor.
        selectAccess().updateConversation(conversation)
        MethodTracer.o(22822)
    }

    override suspend fun updateConversationAllRead() {
        MethodTracer.i(22845)
        selectAccess().updateConversationAllRead()
        MethodTracer.o(22845)
    }

    override suspend fun updateConversationAsync(conversation: Conversation?) {
        MethodTracer.i(22821)
        selectAccess().updateConversationAsync(conversation)
        MethodTracer.o(22821)
    }

    override fun updateConversationContent(id: Long, content: String?) {
        MethodTracer.i(22831)
        selectAccess().updateConversationContent(id, content)
        MethodTracer.o(22831)
    }

    override suspend fun updateConversationContentAsync(id: Long, content: String?) {
        MethodTracer.i(22829)
        selectAccess().updateConversationContentAsync(id, content)
        MethodTracer.o(22829)
    }

    override fun updateConversationFromSource(id: Long, fromSource: Int) {
        MethodTracer.i(22830)
        selectAccess().updateConversationFromSource(id, fromSource)
        MethodTracer.o(22830)
    }

    override suspend fun updateConversationFromSourceAsync(id: Long, fromSource: Int) {
        MethodTracer.i(22828)
        selectAccess().updateConversationFromSourceAsync(id, fromSource)
        MethodTracer.o(22828)
    }

    override fun updateConversationMessageType(id: Long, messageType: Int) {
        MethodTracer.i(22827)
        selectAccess().updateConversationMessageType(id, messageType)
        MethodTracer.o(22827)
    }

    override suspend fun updateConversationMessageTypeAsync(id: Long, messageType: Int) {
        MethodTracer.i(22826)
        selectAccess().updateConversationMessageTypeAsync(id, messageType)
        MethodTracer.o(22826)
    }

    override fun updateConversationUnReadCount(id: Long, unreadCount: Int) {
        MethodTracer.i(22832)
        selectAccess().updateConversationUnReadCount(id, unreadCount)
        MethodTracer.o(22832)
    }

    /**
     * The nullable list and the accessor's return value both pass through the run block unchanged,
     * with the type inferred as above.
     */
    override suspend fun updateConversations(conversations: List<Conversation>?) =
        run {
            MethodTracer.i(22823)
            val result = selectAccess().updateConversations(conversations)
            MethodTracer.o(22823)
            result
        }

    /**
     * Whether the pinned state is written for an id that matches no conversation depends on the
     * selected accessor.
     */
    override suspend fun updateIsTopped(id: Long, isTopped: Boolean) {
        MethodTracer.i(22833)
        selectAccess().updateIsTopped(id, isTopped)
        MethodTracer.o(22833)
    }

    override suspend fun updateTrendConversationRead(id: Long, unreadCount: Int) {
        MethodTracer.i(22846)
        // Like the other updates, this write goes only to the accessor chosen at this call. No
        // data is copied between the Room and SQLite stores here.
        selectAccess().updateTrendConversationRead(id, unreadCount)
        MethodTracer.o(22846)
    }
}
