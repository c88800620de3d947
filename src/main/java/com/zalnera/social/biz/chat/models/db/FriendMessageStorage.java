/*
 * Reads and deletes the friend requests held in the friend_message table for the signed-in user,
 * whose id fills session_id in every query. Both operations do nothing when no one is signed in,
 * so a signed-out caller gets an empty list. One instance is shared through a lazily loaded
 * holder.
 */
package com.zalnera.social.biz.chat.models.db;

import android.database.Cursor;

import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.bean.FriendMessage;
import com.dorvinia.cylavik.common.base.router.provider.social.db.IFriendMessageStorage;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Written from its callers (the new-friend screen): the friend requests the signed-in user
 * received, one row each, keyed by the user's id as FriendStorage's rows are. Nothing in the build
 * stores a request (the old sync that received them is out).
 */
public class FriendMessageStorage implements IFriendMessageStorage {
    private final SqliteDB db = SqliteDB.getInstance();

    @Override
    public List<FriendMessage> getAllFriendMsgs() {
        List<FriendMessage> messages = new ArrayList<>();
        // When signed out, an empty list is returned without touching the database.
        if (!LoginUserInfoUtil.isLoggedIn()) {
            return messages;
        }
        // Columns are requested in the order msg_id, sender_id, content, which the index reads 0,
        // 1 and 2 below rely on.
        Cursor cursor = db.query("friend_message", new String[]{"msg_id", "sender_id", "content"}, "session_id = ?",
                new String[]{String.valueOf(LoginUserInfoUtil.getUserId())}, null);
        try {
            while (cursor != null && cursor.moveToNext()) {
                FriendMessage message = new FriendMessage();
                message.msgId = cursor.getLong(0);
                message.senderId = cursor.getLong(1);
                message.content = cursor.getString(2);
                messages.add(message);
            }
        } catch (Exception e) {
            // A failure part-way is only logged; the messages read before it are still returned.
            Logz.e(e);
        } finally {
            // The cursor is closed in every case, including after a failed read.
            if (cursor != null) cursor.close();
        }
        return messages;
    }

    @Override
    public void deleteMsgByMsdId(long msgId) {
        if (!LoginUserInfoUtil.isLoggedIn()) {
            return;
        }
        // Scoped by session_id as well, so another user's request with the same msg_id is not
        // deleted.
        db.delete("friend_message", "session_id = ? AND msg_id = ?",
                new String[]{String.valueOf(LoginUserInfoUtil.getUserId()), String.valueOf(msgId)});
    }

    public static FriendMessageStorage getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        /**
         * Built on the first call of getInstance, when the holder class is loaded.
         */
        private static final FriendMessageStorage INSTANCE = new FriendMessageStorage();
    }

    public static class FriendMessageStorageBuildTable implements BuildTable {

        @Override
        public String getName() {
            return "friend_message";
        }

        @Override
        public String[] onCreate() {
            // Keyed by (session_id, msg_id), so each user holds a given request id once.
            return new String[]{"CREATE TABLE IF NOT EXISTS friend_message ( msg_id INTEGER , session_id INTEGER , "
                    + "sender_id INTEGER , content TEXT, PRIMARY KEY (session_id, msg_id))"};
        }

        @Override
        public void onUpdate(SqliteDB sqliteDB, int oldVersion, int newVersion) {
        }
    }
}
