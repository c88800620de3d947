/*
 * Stores the logged-in user's friends in the SQLite table friend, with one row per (session_id,
 * user_id) pair where session_id is the current user's id. addFriend and removeRelation write rows
 * and then call ConversationStorage.updateMessageType for the other user, and
 * isFriendRelationWithSessionUser reads the rows back. Each of these three operations does
 * nothing, or returns false, when no user is logged in. FriendStorageBuildTable supplies the
 * table's name and creation SQL, and one shared instance is reached through getInstance.
 */
package com.zalnera.social.biz.chat.models.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.router.provider.social.db.IFriendStorage;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;
import com.dorvinia.cylavik.sdk.platformtools.db.StorageColumnNotifier;

public class FriendStorage extends StorageColumnNotifier implements IFriendStorage {
    private SqliteDB db;

    private FriendStorage() {
        super(SqliteDB.getInstance());
        db = SqliteDB.getInstance();
    }

    @Override
    public void addFriend(long uid) {
        MethodTracer.i(66673);
        if (!LoginUserInfoUtil.isLoggedIn()) {
            MethodTracer.o(66673);
            return;
        }

        // Rows are keyed by the current user, so the friends of different accounts on one device
        // stay apart.
        long suid = LoginUserInfoUtil.getUserId();
        ContentValues values = new ContentValues();
        values.put("session_id", suid);
        values.put("user_id", uid);
        values.put("relation_type", 0);
        // replace matches on the (session_id, user_id) primary key, so adding the same friend
        // twice overwrites the row instead of duplicating it.
        db.replace("friend", null, values);
        ConversationStorage.getInstance().updateMessageType(uid, 6);
        MethodTracer.o(66673);
    }


    @Override
    public boolean isFriendRelationWithSessionUser(long targetUserId) {
        MethodTracer.i(66677);
        if (!LoginUserInfoUtil.isLoggedIn()) {
            MethodTracer.o(66677);
            return false;
        }

        long suid = LoginUserInfoUtil.getUserId();
        Cursor cursor = db.query("friend", new String[]{"*"}, "session_id = " + suid + " AND user_id = " + targetUserId + " AND relation_type = 0",
                null,
                null);

        try {
            // The current user counts as their own friend even with no row: for example, suid 42
            // and targetUserId 42 returns true.
            if ((cursor != null && cursor.getCount() > 0) || suid == targetUserId) {
                MethodTracer.o(66677);
                return true;
            } else {
                MethodTracer.o(66677);
                return false;
            }
        } catch (Exception e) {
            // A failure while reading the cursor is logged and falls through to the false return
            // below, and the finally block still closes the cursor.
            Logz.e(e);
        } finally {
            if (cursor != null) cursor.close();
        }
        MethodTracer.o(66677);
        return false;
    }

    @Override
    public void removeRelation(long targetUserId) {
        MethodTracer.i(66674);
        if (!LoginUserInfoUtil.isLoggedIn()) {
            MethodTracer.o(66674);
            return;
        }

        long suid = LoginUserInfoUtil.getUserId();
        // Deletes by the pair alone, whatever the relation_type, and ret is the number of rows
        // removed.
        int ret = db.delete("friend", "session_id = " + suid + " AND user_id = " + targetUserId, null);
        // Only a deletion that removed a row updates the conversation, so removing a non-friend
        // leaves it as it was.
        if (ret > 0) {
            ConversationStorage.getInstance().updateMessageType(targetUserId, 7);
        }
        MethodTracer.o(66674);
    }

    public static FriendStorage getInstance() {
        return FriendStorageHolder.getInstance();
    }

    private static class FriendStorageHolder {
        /**
         * Built when the holder class is first loaded, which is on the first getInstance call, and
         * class initialisation makes that happen once even across threads.
         */
        private static final FriendStorage INSTANCE = new FriendStorage();

        static FriendStorage getInstance() {
            return INSTANCE;
        }

    }

    public static class FriendStorageBuildTable implements BuildTable {

        @Override
        public String getName() {

            return "friend";
        }

        @Override
        public String[] onCreate() {
            String sqes[] = new String[2];
            sqes[0] = "CREATE TABLE IF NOT EXISTS friend ( user_id INTEGER , "
                    + "session_id INTEGER , relation_type INTEGER, PRIMARY KEY (session_id,user_id))";
            sqes[1] = "CREATE UNIQUE INDEX IF NOT EXISTS  friend_unique_index ON friend ( session_id , user_id )";
            return sqes;
        }

        /**
         * No migration steps, so a schema version change leaves the friend table as it is.
         */
        @Override
        public void onUpdate(SqliteDB sqliteDB, int i, int i1) {
        }
    }
}
