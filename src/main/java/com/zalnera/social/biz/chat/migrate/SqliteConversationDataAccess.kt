/*
 * Implements the conversation store over the SQLite table that ConversationStorage owns. Every
 * read starts in where(), which scopes the query to the signed-in user's session_id and can add a
 * clause and a list of message types. select() and aggregate() run that clause as a row query or
 * as a single-number query. Single-row edits go through the storage's own update methods. Bulk
 * writes and the over-limit delete call notifyAllColumns(), and observe() turns each storage
 * notification into a fresh read for its collectors.
 */
package com.zalnera.social.biz.chat.migrate

import android.content.ContentValues
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.biz.chat.models.db.ConversationStorage
import com.zalnera.social.disk.database.bean.Conversation
import com.dorvinia.cylavik.common.base.router.provider.social.SocialRecentlyConversationsPageData
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB
import com.dorvinia.cylavik.sdk.platformtools.db.StorageColumnListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * [IConversationDataAccess] over the SQLite table of [ConversationStorage]: rows of the signed-in
 * user, newest first; the flows read the table again on every change the storage announces.
 */
class SqliteConversationDataAccess : IConversationDataAccess {

    private val db: SqliteDB
        get() = SqliteDB.getInstance()

    private val storage: ConversationStorage
        get() = ConversationStorage.getInstance()

    /**
     * Read again on every access, so a change of signed-in user applies from the next query. It is
     * kept as a string because every selection argument passed to SQLite is a string.
     */
    private val sessionId: String
        get() = LoginUserInfoUtil.getUserId().toString()

    /** Rows of the user (and of the types, when given), newest first. */
    private fun select(
        extraWhere: String = "",
        extraArgs: List<String> = emptyList(),
        messageTypes: List<Int>? = null,
        limit: String? = null,
    ): List<Conversation> {
        val (where, args) = where(extraWhere, extraArgs, messageTypes)
        val result = ArrayList<Conversation>()
        // Passing null as the column list selects all columns. The limit string goes to SQLite
        // unchanged: "1" takes the first row, and "20,11" skips 20 rows and then takes up to 11.
        // If the query gives no cursor, the result list stays empty; use() closes the cursor after
        // the rows are read.
        db.query(ConversationStorage.TABLE, null, where, args, "time DESC", limit)?.use { cursor ->
            while (cursor.moveToNext()) {
                // A row that fromCursor cannot turn into a Conversation is skipped, so the list
                // can hold fewer rows than the limit allows.
                ConversationStorage.fromCursor(cursor)?.let { result.add(it) }
            }
        }
        return result
    }

    /** The user's rows (and of the types, when given) as a where clause and its arguments. */
    private fun where(
        extraWhere: String = "",
        extraArgs: List<String> = emptyList(),
        messageTypes: List<Int>? = null,
    ): Pair<String, Array<String>> {
        // extraWhere is appended directly after the session test, so it must begin with " AND ".
        // Its placeholders follow the session id in argument order. For example, " AND id = ?"
        // with ["42"] gives the arguments [sessionId, "42"].
        val where = StringBuilder("session_id = ?").append(extraWhere)
        val args = mutableListOf(sessionId)
        args.addAll(extraArgs)
        // The type list is appended after extraWhere, so its arguments go after extraArgs. For
        // example, types [6, 7] add " AND message_type IN (?,?)" and the arguments "6" and "7".
        if (messageTypes != null) {
            where.append(" AND message_type IN (").append(messageTypes.joinToString(",") { "?" }).append(")")
            messageTypes.forEach { args.add(it.toString()) }
        }
        return where.toString() to args.toTypedArray()
    }

    /** One number over the user's rows: COUNT(*) or SUM(column); 0 when there is none. */
    private fun aggregate(expression: String, extraWhere: String = "", messageTypes: List<Int>? = null): Int {
        val (where, args) = where(extraWhere, messageTypes = messageTypes)
        // The expression and table name are placed into the SQL text itself, so only the fixed
        // expressions this class passes belong here. Only the where clause carries arguments.
        db.rawQuery("SELECT $expression FROM ${ConversationStorage.TABLE} WHERE $where", args)?.use { cursor ->
            if (cursor.moveToFirst()) return cursor.getInt(0)
        }
        return 0
    }

    private fun unreadSum(messageTypes: List<Int>, extraWhere: String = ""): Int =
        aggregate("SUM(unread_count)", extraWhere, messageTypes)

    private fun update(id: Long, values: ContentValues) = storage.update(id, values)

    /**
     * The extra arguments are spread into storage.update's varargs in the same order as the
     * placeholders in extraWhere.
     */
    private fun updateWhere(values: ContentValues, extraWhere: String = "", extraArgs: List<String> = emptyList()) =
        storage.update(values, extraWhere, *extraArgs.toTypedArray())

    /**
     * Collectors receive the current value as soon as they start collecting. After that, each
     * storage notification runs read() again on the thread that raised the notification.
     */
    private fun <T> observe(read: () -> T): Flow<T> = callbackFlow {
        trySend(read())
        val listener = StorageColumnListener { trySend(read()) }
        storage.addListener(listener)
        // When collection ends, the listener is removed. Without this, the storage would keep the
        // listener and keep re-reading for a collector that no longer exists.
        awaitClose { storage.removeListener(listener) }
    }

    override fun getTotalCount(): Int = aggregate("COUNT(*)")

    override suspend fun deleteConversationAsync(id: Long) = deleteConversation(id)

    /**
     * The LiveData collects the flow only while it has active observers.
     */
    override suspend fun fetchAllConversationsLiveData(messageType: List<Int>): LiveData<List<Conversation>> =
        observeAllConversations(messageType).asLiveData()

    override suspend fun getRecentlyConversations(maxCount: Int): List<Conversation> =
        select(limit = maxCount.toString())

    override suspend fun updateTrendConversationRead(id: Long, unreadCount: Int) =
        updateConversationUnReadCount(id, unreadCount)

    override suspend fun updateConversations(conversations: List<Conversation>?): Int {
        if (conversations.isNullOrEmpty()) return 0
        // Counts only the rows for which replace reported success.
        val stored = conversations.count { storage.replace(it) }
        // One notification after the whole batch, so observers re-read once rather than once per
        // row.
        storage.notifyAllColumns()
        return stored
    }

    override fun deleteConversation(id: Long) = storage.removeConversation(id)

    /**
     * Asks every observe() flow to read the table again.
     */
    override fun toRefreshConversations() = storage.notifyAllColumns()

    override fun updateConversation(conversation: Conversation?) = storage.replaceConversation(conversation)

    override suspend fun updateConversationAsync(conversation: Conversation?) = updateConversation(conversation)

    override fun getConversation(id: Long): Conversation? =
        select(" AND id = ?", listOf(id.toString())).firstOrNull()

    override suspend fun fetchConversation(id: Long): Conversation? = getConversation(id)

    override suspend fun fetchAllConversations(messageType: List<Int>): List<Conversation> =
        select(messageTypes = messageType)

    /**
     * Rows with a nonzero is_stranger_break are excluded, and the newest remaining row of the
     * given types is returned.
     */
    override fun getFirstConversationExcludeOrder(messageType: List<Int>): Conversation? =
        select(" AND is_stranger_break = 0", messageTypes = messageType, limit = "1").firstOrNull()

    override fun getFirstConversationFlow(messageType: List<Int>): Flow<Conversation?> =
        observe { select(messageTypes = messageType, limit = "1").firstOrNull() }

    override suspend fun getFirstConversation(messageType: List<Int>): Conversation? =
        select(messageTypes = messageType, limit = "1").firstOrNull()

    override suspend fun fetchTotalCount(): Int = getTotalCount()

    override suspend fun getUnreadCountByMessageTypeExcludeOrder(messageTypes: List<Int>): Int =
        unreadSum(messageTypes, " AND is_stranger_break = 0")

    override suspend fun clearUnReadCountByMessageTypes(messageTypes: List<Int>) {
        val values = ContentValues().apply { put("unread_count", 0) }
        // The type filter is built here as extraWhere instead of using where()'s messageTypes
        // parameter, because updateWhere goes to storage.update and not through where().
        updateWhere(
            values,
            " AND message_type IN (${messageTypes.joinToString(",") { "?" }})",
            messageTypes.map { it.toString() },
        )
    }

    override fun getUnreadCountByMessageType(messageTypes: List<Int>): Int = unreadSum(messageTypes)

    override suspend fun getUnreadCountByMessageTypeAsync(messageTypes: List<Int>): Int? = unreadSum(messageTypes)

    override fun getUnreadCountByMessageTypeFlow(messageTypes: List<Int>): Flow<Int> =
        observe { unreadSum(messageTypes) }

    override fun observeAllConversations(messageType: List<Int>): Flow<List<Conversation>> =
        observe { select(messageTypes = messageType) }

    /** Keeps the newest maxCount conversations; true when any older one was deleted. */
    override suspend fun deleteAllOverMaxCountConversation(maxCount: Int): Boolean {
        // The subquery picks the ids of the user's newest maxCount rows, and every other row of
        // that user is deleted. For example, 60 rows with maxCount 50 loses the 10 oldest.
        val deleted = db.delete(
            ConversationStorage.TABLE,
            "session_id = ? AND id NOT IN (SELECT id FROM ${ConversationStorage.TABLE} WHERE session_id = ? " +
                "ORDER BY time DESC LIMIT ?)",
            arrayOf(sessionId, sessionId, maxCount.toString()),
        ) > 0
        // Observers are notified only when a row was actually removed.
        if (deleted) storage.notifyAllColumns()
        return deleted
    }

    override suspend fun updateIsTopped(id: Long, isTopped: Boolean) =
        update(id, ContentValues().apply { put("is_topped", if (isTopped) 1 else 0) })

    override suspend fun updateConversationAllRead() =
        updateWhere(ContentValues().apply { put("unread_count", 0) })

    override fun updateConversationContent(id: Long, content: String?) =
        update(id, ContentValues().apply { put("content", content) })

    override suspend fun updateConversationContentAsync(id: Long, content: String?) =
        updateConversationContent(id, content)

    override fun updateConversationMessageType(id: Long, messageType: Int) =
        storage.updateMessageType(id, messageType)

    override suspend fun updateConversationMessageTypeAsync(id: Long, messageType: Int) =
        updateConversationMessageType(id, messageType)

    override fun updateConversationUnReadCount(id: Long, unreadCount: Int) =
        storage.updateUnreadCount(id, unreadCount)

    override suspend fun clearUnReadCountByMessageType(messageType: Int) =
        clearUnReadCountByMessageTypes(listOf(messageType))

    /** As the Room store: a conversation from the service source (2) becomes a friend's one. */
    override fun updateConversationFromSource(id: Long, fromSource: Int) {
        val values = ContentValues().apply { put("from_source", fromSource) }
        // A conversation from the service source is also moved to the friend message type. Any
        // other source changes only from_source.
        if (fromSource == SOURCE_SERVICE) {
            values.put("message_type", Conversation.MESSAGE_TYPE_FOR_PERSONAL_MESSAGE_FRIEND)
        }
        update(id, values)
    }

    override suspend fun updateConversationFromSourceAsync(id: Long, fromSource: Int) =
        updateConversationFromSource(id, fromSource)

    override suspend fun clearStrangerTopStatusWhenPacked() = updateWhere(
        ContentValues().apply { put("is_topped", 0) },
        " AND message_type = ?",
        listOf(Conversation.MESSAGE_TYPE_FOR_PERSONAL_MESSAGE_STRANGER.toString()),
    )

    /** Page (from 0) of the conversation ids, newest first; null when the page is empty. */
    override suspend fun getRecentlyConversationsPaged(page: Int, pageSize: Int): SocialRecentlyConversationsPageData? {
        // The offset is page times pageSize, and one extra row is requested. For example, page 2
        // with pageSize 10 gives "20,11": if 11 rows come back, another page follows, and only the
        // first 10 ids are returned.
        val rows = select(limit = "${page * pageSize},${pageSize + 1}")
        if (rows.isEmpty()) return null
        return SocialRecentlyConversationsPageData(rows.take(pageSize).map { it.id }, rows.size > pageSize)
    }

    companion object {
        private const val SOURCE_SERVICE = 2
    }
}
