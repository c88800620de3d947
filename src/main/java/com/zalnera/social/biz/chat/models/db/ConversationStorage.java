/*
 * Persists the signed-in user's conversations in the conversations table through one shared
 * instance. Every write, update and delete is scoped to the current user id in session_id. Whole
 * conversations are written with replace, which stamps that id into the object and maps it with
 * toValues; fromCursor maps a row back. Each public change method calls notifyAllColumns only when
 * the database reports a written row or at least one changed row, so a no-op update or delete
 * stays silent. The nested table class supplies the create statement the database runs at creation
 * and on upgrade.
 */
package com.zalnera.social.biz.chat.models.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.social.disk.database.bean.Conversation;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;
import com.dorvinia.cylavik.sdk.platformtools.db.StorageColumnNotifier;

/**
 * The conversation list in the app's SQLite database (the store before the Room one): one row a
 * conversation of the signed-in user (session_id). Listeners hear of every change.
 */
public class ConversationStorage extends StorageColumnNotifier {

    public static final String TABLE = "conversations";

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile ConversationStorage instance;

    private final SqliteDB db;

    private ConversationStorage(SqliteDB db) {
        super(db);
        this.db = db;
    }

    public static ConversationStorage getInstance() {
        if (instance == null) {
            synchronized (ConversationStorage.class) {
                if (instance == null) {
                    instance = new ConversationStorage(SqliteDB.getInstance());
                }
            }
        }
        return instance;
    }

    /** Writes the conversation as the signed-in user's, over any row of the same id. */
    public void replaceConversation(Conversation conversation) {
        // A null conversation is ignored, and listeners are told only when replace reports
        // success.
        if (conversation != null && replace(conversation)) {
            notifyAllColumns();
        }
    }

    /** Writes the conversation as the signed-in user's without announcing it; true when written. */
    public boolean replace(Conversation conversation) {
        // Stamps the caller's own object with the current user id, so the row belongs to whoever
        // is signed in at write time, whatever sessionId it carried.
        conversation.sessionId = LoginUserInfoUtil.getUserId();
        // Replacing on the (id, session_id) primary key overwrites that user's existing row for
        // the same conversation instead of failing; a negative result counts as not written.
        return db.replace(TABLE, null, toValues(conversation)) >= 0;
    }

    public void removeConversation(long id) {
        // Only the signed-in user's row is removed, and listeners hear of it only if a row
        // actually went away; args supplies the id and the user id in that order.
        if (db.delete(TABLE, "id = ? AND session_id = ?", args(id)) > 0) {
            notifyAllColumns();
        }
    }

    public void updateUnreadCount(long id, int unreadCount) {
        ContentValues values = new ContentValues();
        values.put("unread_count", unreadCount);
        update(id, values);
    }

    public void updateMessageType(long id, int messageType) {
        ContentValues values = new ContentValues();
        values.put("message_type", messageType);
        update(id, values);
    }

    /**
     * Narrows the user-scoped update to one conversation; for id 7 and user 42 the clause becomes
     * session_id = ? AND id = ? with args 42 and 7.
     */
    public void update(long id, ContentValues values) {
        update(values, " AND id = ?", String.valueOf(id));
    }

    /** Updates the signed-in user's rows that also match extraWhere (" AND ..." with its args). */
    public void update(ContentValues values, String extraWhere, String... extraArgs) {
        // The user id always takes the first placeholder because the clause starts with session_id
        // = ?, so extraWhere must begin with AND and its args follow in order.
        String[] whereArgs = new String[extraArgs.length + 1];
        whereArgs[0] = String.valueOf(LoginUserInfoUtil.getUserId());
        System.arraycopy(extraArgs, 0, whereArgs, 1, extraArgs.length);
        if (db.update(TABLE, values, "session_id = ?" + extraWhere, whereArgs) > 0) {
            notifyAllColumns();
        }
    }

    /**
     * The order matches the clause id = ? AND session_id = ? used by removeConversation.
     */
    static String[] args(long id) {
        return new String[]{String.valueOf(id), String.valueOf(LoginUserInfoUtil.getUserId())};
    }

    public static ContentValues toValues(Conversation conversation) {
        ContentValues values = new ContentValues();
        values.put("id", conversation.id);
        values.put("session_id", conversation.sessionId);
        values.put("title", conversation.title);
        values.put("user_id", conversation.userId);
        values.put("portrait", conversation.portrait);
        values.put("content", conversation.content);
        values.put("time", conversation.time);
        values.put("unread_count", conversation.unreadCount);
        values.put("message_type", conversation.messageType);
        values.put("direction", conversation.direction);
        // Booleans are stored as 1 or 0 and read back as true for any non-zero value in
        // fromCursor.
        values.put("is_topped", conversation.isTopped ? 1 : 0);
        values.put("content_id", conversation.contentId);
        values.put("is_service", conversation.isService ? 1 : 0);
        values.put("from_source", conversation.fromSource);
        values.put("send_state", conversation.sendState);
        values.put("is_stranger_break", conversation.isStrangerBreak);
        return values;
    }

    /** The conversation of the cursor's current row; null for a cursor without the table's columns. */
    public static Conversation fromCursor(Cursor cursor) {
        // Only the id column is checked; the other columns are looked up by name and taken to be
        // present.
        if (cursor.getColumnIndex("id") < 0) {
            return null;
        }
        Conversation conversation = new Conversation();
        conversation.id = cursor.getLong(cursor.getColumnIndex("id"));
        conversation.sessionId = cursor.getLong(cursor.getColumnIndex("session_id"));
        conversation.title = cursor.getString(cursor.getColumnIndex("title"));
        conversation.userId = cursor.getLong(cursor.getColumnIndex("user_id"));
        conversation.portrait = cursor.getString(cursor.getColumnIndex("portrait"));
        conversation.content = cursor.getString(cursor.getColumnIndex("content"));
        conversation.time = cursor.getInt(cursor.getColumnIndex("time"));
        conversation.unreadCount = cursor.getInt(cursor.getColumnIndex("unread_count"));
        conversation.messageType = cursor.getInt(cursor.getColumnIndex("message_type"));
        conversation.direction = cursor.getInt(cursor.getColumnIndex("direction"));
        conversation.isTopped = cursor.getInt(cursor.getColumnIndex("is_topped")) != 0;
        conversation.contentId = cursor.getLong(cursor.getColumnIndex("content_id"));
        conversation.isService = cursor.getInt(cursor.getColumnIndex("is_service")) != 0;
        conversation.fromSource = cursor.getInt(cursor.getColumnIndex("from_source"));
        conversation.sendState = cursor.getInt(cursor.getColumnIndex("send_state"));
        conversation.isStrangerBreak = cursor.getInt(cursor.getColumnIndex("is_stranger_break"));
        return conversation;
    }

    /** The table in the app database, as the social module registers it. */
    public static class ConversationStorageBuildTable implements BuildTable {

        public static String getCreateTableSql() {
            // The composite key lets the same conversation id exist once per signed-in user, which
            // is what replace relies on to overwrite.
            return "CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER, session_id INTEGER, title TEXT, "
                    + "user_id INTEGER, portrait TEXT, content TEXT, time INTEGER, unread_count INTEGER, "
                    + "message_type INTEGER, direction INTEGER, is_topped INTEGER, content_id INTEGER, "
                    + "is_service INTEGER, from_source INTEGER, send_state INTEGER, is_stranger_break INTEGER, "
                    + "PRIMARY KEY (id, session_id))";
        }

        @Override
        public String getName() {
            return TABLE;
        }

        @Override
        public String[] onCreate() {
            return new String[]{getCreateTableSql()};
        }

        @Override
        public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {
            // On upgrade the create statement is run again; IF NOT EXISTS makes it create the
            // table only when missing and leaves an existing table's columns as they are.
            db.execSQL(getCreateTableSql());
        }
    }
}
