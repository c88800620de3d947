package com.zalnera.social.biz.chat.models.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.social.R;
import com.zalnera.social.biz.chat.base.utils.ConversationUtils;
import com.dorvinia.cylavik.common.base.listeners.social.NotifyDBListener;
import com.dorvinia.cylavik.common.base.models.bean.SystemMessage;
import com.dorvinia.cylavik.common.base.models.db.UserStorage;
import com.dorvinia.cylavik.common.base.router.provider.social.db.INotifyListStorage;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

import java.util.LinkedList;

public class NotifyListStorage implements INotifyListStorage {

    private static LinkedList<NotifyDBListener> listeners = new LinkedList();

    private SqliteDB db;

    private NotifyListStorage() {
        db = SqliteDB.getInstance();
    }

    @Override
    public void addChangeListener(NotifyDBListener listener) {
        MethodTracer.i(67063);
        listeners.add(listener);
        MethodTracer.o(67063);
    }

    @Override
    public void removeChangeListener(NotifyDBListener listener) {
        MethodTracer.i(67064);
        listeners.remove(listener);
        MethodTracer.o(67064);
    }

    @Override
    public void addNotify(final SystemMessage message) {
        MethodTracer.i(67065);
        long userId = LoginUserInfoUtil.getUserId();
        ContentValues values = new ContentValues();
        UserStorage.getInstance().addUser(message.sender);
        values.put("notifyid", Long.valueOf(message.notifyId));
        values.put("content", message.content);
        values.put("read_state", Integer.valueOf(message.readState));
        values.put("sender_userid", Long.valueOf(message.sender.userId));
        values.put("time", Integer.valueOf(message.time));
        values.put("owner", userId);
        long result = db.replace("notifylist", null, values);
        if (result > 0) {
            dispatchAddNotify(message);
            ConversationStorage.getInstance().replaceConversation(ConversationUtils.createConversation(message));
        }
        MethodTracer.o(67065);
    }

    private static void dispatchAddNotify(final SystemMessage message) {
        MethodTracer.i(67072);
        ApplicationUtils.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(66979);
                for (NotifyDBListener listener : listeners) {
                    listener.add(message);
                }
                MethodTracer.o(66979);
            }
        });
        MethodTracer.o(67072);
    }

    @Override
    public int getUnReadCount() {
        MethodTracer.i(67068);
        int count = 0;
        long userId = LoginUserInfoUtil.getUserId();
        if (userId > 0) {
            Cursor cursor = db.query("notifylist", new String[]{"*"}, "owner = " + userId + " and read_state = 0", null, null);
            if (cursor != null) {
                try {
                    count = cursor.getCount();
                } catch (Exception e) {
                    Logz.e(e);
                } finally {
                    cursor.close();
                }
            }
        }
        MethodTracer.o(67068);
        return count;
    }


    @Override
    public void removeAllNotify() {
        MethodTracer.i(67067);
        if (LoginUserInfoUtil.isLoggedIn()) {
            long userId = LoginUserInfoUtil.getUserId();
            if (db.delete("notifylist", "owner = " + userId, null) > 0) {
                dispatchRemoveAllNotify();
                ConversationStorage.getInstance().removeConversation(2L);
            }
        }
        MethodTracer.o(67067);
    }

    private static void dispatchRemoveAllNotify() {
        MethodTracer.i(67071);
        ApplicationUtils.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(66962);
                for (NotifyDBListener listener : listeners) {
                    listener.removeAllNotify();
                }
                MethodTracer.o(66962);
            }
        });
        MethodTracer.o(67071);
    }

    @Override
    public boolean updateNotifyReadState() {
        MethodTracer.i(67069);
        long userId = LoginUserInfoUtil.getUserId();
        ContentValues values = new ContentValues();
        values.put("read_state", Integer.valueOf(1));
        int result = db.update("notifylist", values, "owner = " + userId + " and read_state = 0", null);
        if (result > 0) {
            dispatchUpdateNotify();
            ConversationStorage.getInstance().updateUnreadCount(2L, 0);
        }
        MethodTracer.o(67069);
        return true;
    }

    private static void dispatchUpdateNotify() {
        MethodTracer.i(67073);
        ApplicationUtils.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(66993);
                for (NotifyDBListener listener : listeners) {
                    listener.updateNotify();
                }
                MethodTracer.o(66993);
            }
        });
        MethodTracer.o(67073);
    }

    private static class InstanceHolder {
        private final static NotifyListStorage INSTANCE = new NotifyListStorage();

        static NotifyListStorage getInstance() {
            return INSTANCE;
        }
    }

    static LinkedList getListeners() {
        return listeners;
    }

    public static NotifyListStorage getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class NotifyListBuildTable implements BuildTable {
        @Override
        public String getName() {
            return "notifylist";
        }

        @Override
        public String[] onCreate() {
            String[] sql = {"CREATE TABLE IF NOT EXISTS notifylist(notifyid INTEGER PRIMARY KEY,sender_userid INTEGER, content TEXT, time INTEGER, read_state INTEGER,owner INTEGER);"};
            return sql;
        }

        @Override
        public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {
            MethodTracer.i(67012);
            switch (oldVersion) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    if (newVersion > 9) {
                        migrateRenameTable(db);
                    }
                case 10:
                case 11:
                case 12:
                case 13:
                    if (newVersion > 13) {
                        migrateFriendRequests(db);
                    }
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                case 49:
                case 50:
                case 51:
                    if (newVersion > 51) {
                        createConversationTable(db);
                    }
                    break;
            }
            MethodTracer.o(67012);
        }

        /**
         * 创建会话表
         */
        private void createConversationTable(SqliteDB db) {
            MethodTracer.i(67013);
            String[] sql = {ConversationStorage.ConversationStorageBuildTable.getCreateTableSql()};
            db.execSQL(sql[0]);
            MethodTracer.o(67013);
        }

        private static void migrateRenameTable(SqliteDB db) {
            MethodTracer.i(67014);
            db.execSQL("ALTER TABLE notifylist RENAME TO notifylist_01");
            db.execSQL("CREATE TABLE IF NOT EXISTS notifylist(notifyid INTEGER PRIMARY KEY,sender_userid INTEGER, content TEXT, time INTEGER, read_state INTEGER,owner INTEGER);");
            db.execSQL("INSERT INTO notifylist(notifyid, sender_userid, content, time, read_state, owner) SELECT notifylist_01.notifyid, notifylist_01.sender_userid, notifylist_01.content, notifylist_01.time, notifylist_01.read_state, notifylist_01.owner FROM  notifylist_01");
            db.execSQL("DROP TABLE notifylist_01");
            MethodTracer.o(67014);
        }

        private void migrateFriendRequests(SqliteDB db) {
            MethodTracer.i(67015);
            Cursor cursor = null;
            long savepointId = db.beginTransaction();
            try {
                cursor = db.rawQuery("SELECT * FROM notifylist, users WHERE content LIKE ? AND id = sender_userid", new String[]{"%" + "请求加你为好友，由于你使用的版本太低，请升级后处理" + "%"});
                if (cursor != null) {
                    ContentValues contentValues = new ContentValues();
                    while (cursor.moveToNext()) {
                        contentValues.clear();
                        contentValues.put("msg_id", cursor.getLong(cursor.getColumnIndex("notifyid")));
                        contentValues.put("sender_id", cursor.getLong(cursor.getColumnIndex("sender_userid")));
                        contentValues.put("session_id", cursor.getLong(cursor.getColumnIndex("owner")));
                        contentValues.put("stamp", cursor.getLong(cursor.getColumnIndex("time")));
                        contentValues.put("type", 0);
                        contentValues.put("is_readed", false);
                        contentValues.put("content", ApplicationContext.getAppContext().getString(R.string.validate_friend_default_content, cursor.getString(cursor.getColumnIndex("name"))));
                        db.replace("friendmsgs", null, contentValues);
                        //删除好友申请
                        db.delete("notifylist", "notifyid = " + cursor.getLong(cursor.getColumnIndex("notifyid")), null);
                    }
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                db.setTransactionSuccessful(savepointId);
                db.endTransaction(savepointId);
                MethodTracer.o(67015);
            }
        }
    }
}
