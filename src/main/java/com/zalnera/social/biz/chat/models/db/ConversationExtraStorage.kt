/*
 * Persists per-conversation extras (latest message id and latest delete time) in the
 * conversation_extra SQLite table, tagged with the logged-in user's id. A lazily built singleton
 * reaches the shared SqliteDB. Each public method checks login first and returns false or null
 * when nobody is logged in or the database is null. clearHistory writes its marker through
 * saveConversationExtra. ConversationExtraStorageBuildTable supplies the table name and creation
 * SQL.
 */
package com.zalnera.social.biz.chat.models.db

import android.content.ContentValues
import android.database.Cursor
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.biz.chat.models.bean.ConversationExtraInfo
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB

class ConversationExtraStorage private constructor() {

    companion object {
        private val instance: ConversationExtraStorage by lazy { ConversationExtraStorage() }

        @JvmStatic
        fun get(): ConversationExtraStorage = instance
    }

    /**
     * SqliteDB.getInstance runs on first use, and its result may be null, so every access goes
     * through a safe call.
     */
    private val sqlDbLazy = lazy { SqliteDB.getInstance() }
    private val db get() = sqlDbLazy.value

    fun deleteConversationExtra(id: Long): Boolean {
        if (LoginUserInfoUtil.isLoggedIn()) {
            val user = LoginUserInfoUtil.getUserId()
            // Matches both conversation id and current user, so a row saved under another user is
            // left alone.
            val deleteRow = db?.delete(
                "conversation_extra",
                "convId = $id AND session_id = $user",
                null
            )
            // A null db counts as zero rows deleted, giving false.
            return (deleteRow ?: 0) > 0
        }
        return false
    }

    /**
     * 清除一个会话的历史记录, 实际上是存入ConversationExtra中
     */
    fun clearHistory(conversationId: Long): Boolean {
        Logz.tag("ConversationExtraStorage")
            .i("删除历史记录: $conversationId")
        // Since the save uses replace on primary key convId, this overwrites any existing row for
        // the conversation, latest_msg_id included, with this new object's values.
        val conversation = ConversationExtraInfo(
            id = conversationId,
            latestDeleteMsgTime = -10000L
        )
        return saveConversationExtra(conversation)
    }

    fun getConversationExtra(id: Long): ConversationExtraInfo? {
        if (LoginUserInfoUtil.isLoggedIn()) {
            val user = LoginUserInfoUtil.getUserId()
            // convId alone is the primary key, but the session_id filter makes a row owned by
            // another user read as absent.
            db?.query(
                "conversation_extra",
                null,
                "convId = $id AND session_id = $user",
                null,
                null
            )?.also { cursor ->
                try {
                    // Only the first row is read; the convId primary key allows at most one.
                    if (cursor.moveToFirst()) {
                        return cursorToInfo(cursor)
                    }
                } catch (e: Exception) {
                    Logz.e(e)
                } finally {
                    // Runs even on the early return above, so the cursor is closed on every path.
                    cursor.close()
                }
            }
        }
        return null
    }

    fun saveConversationExtra(conversationExtraInfo: ConversationExtraInfo): Boolean {
        if (LoginUserInfoUtil.isLoggedIn()) {
            val insertRow = db?.let {
                val extra = ContentValues()
                extra.put(
                    "convId",
                    conversationExtraInfo.id
                )
                extra.put(
                    "session_id",
                    LoginUserInfoUtil.getUserId()
                )
                extra.put(
                    "latest_msg_id",
                    conversationExtraInfo.latestMsgId
                )
                extra.put(
                    "latest_delete_msg_time",
                    conversationExtraInfo.latestDeleteMsgTime
                )
                // On a convId conflict, replace removes the old row and inserts this one,
                // reassigning session_id to the current user.
                it.replace(
                    "conversation_extra",
                    null,
                    extra
                )
            } ?: -1L
            // A null db maps to -1, so the result is false.
            return insertRow > 0
        }
        return false
    }

    /**
     * Arguments are positional and must follow ConversationExtraInfo's order: id, latest message
     * id, latest delete time.
     */
    private fun cursorToInfo(cursor: Cursor): ConversationExtraInfo =
        ConversationExtraInfo(
            cursor.getLong(cursor.getColumnIndex("convId")),
            cursor.getLong(cursor.getColumnIndex("latest_msg_id")),
            cursor.getLong(cursor.getColumnIndex("latest_delete_msg_time"))
        )


    class ConversationExtraStorageBuildTable : BuildTable {
        override fun getName(): String {
            return "conversation_extra"
        }

        override fun onCreate(): Array<String?>? {
            // The UNIQUE primary key on convId means one row per conversation across all users;
            // session_id is only a filter column.
            return arrayOf("CREATE TABLE IF NOT EXISTS conversation_extra (" +
                    "convId INTEGER PRIMARY KEY UNIQUE, "
                    + "session_id INT, "
                    + "latest_msg_id INTEGER, "
                    + "latest_delete_msg_time INTEGER" +
                    ")"
            )
        }

        // No upgrade steps here; onCreate's IF NOT EXISTS leaves an existing table untouched.
        override fun onUpdate(db: SqliteDB?, oldVersion: Int, newVersion: Int) {
        }
    }
}
