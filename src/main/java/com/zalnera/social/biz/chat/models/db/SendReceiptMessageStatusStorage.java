/*
 * Tracks, per logged-in user and conversation, the latest received time for which a send receipt
 * was stored, using the sendreceiptmsgstatus table with an in-memory cache in front.
 * updateConversationSendReceipt is the only public entry. It drops messages not newer than the
 * cached time, then updates the conversation's row if one exists or inserts one, and after a
 * successful write stores the time in the cache. The cache lives only in the shared instance, so
 * it is empty in each new process, and the first message for a conversation is always checked
 * against the table.
 */
package com.zalnera.social.biz.chat.models.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息发送回执
 */
public class SendReceiptMessageStatusStorage {

    //按 用户-会话 缓存最近一次写入的接收时间
    private Map<String, Long> recvTimeCache = new HashMap<>();

    /**
     * Database handle taken once, when the shared instance is built.
     */
    private SqliteDB db = SqliteDB.getInstance();

    private abstract static class SendReceiptStorageHolder {
        public static final SendReceiptMessageStatusStorage instance = new SendReceiptMessageStatusStorage();
    }

    public static SendReceiptMessageStatusStorage getInstance() {
        return SendReceiptStorageHolder.instance;
    }

    /**
     * Cache keys have the form "userId-targetId", such as "42-abc". With no entry the answer is
     * true and the decision falls to the table. With an entry of 500, a message received at 500 is
     * refused and one at 501 passes.
     */
    private boolean isNewerThanCached(Message message) {
        MethodTracer.i(26742);
        long userId = LoginUserInfoUtil.getUserId();
        if (recvTimeCache.containsKey(String.format("%s-%s", userId, message.getTargetId()))) {
            Long cacheTime = recvTimeCache.get(String.format("%s-%s", userId, message.getTargetId()));
            Logz.tag("send_receipt").d("message receivedTime:%s, cache receivedTime:%s", message.getReceivedTime(), cacheTime);
            MethodTracer.o(26742);
            return cacheTime < message.getReceivedTime();
        }
        MethodTracer.o(26742);
        return true;
    }

    /**
     * Counts the current user's rows for the conversation; the user id is written into the clause
     * and the conversation id bound as an argument.
     */
    private boolean hasSendReceiptRecord(String conversationId) {
        MethodTracer.i(26743);
        long userId = LoginUserInfoUtil.getUserId();
        String where = "conversation_id" + " == ?" +
                " and " + "session_id" + " == " + userId;
        Cursor c = db.query(SendReceiptMessageStatusStorageBuildTable.T_SEND_RECEIPT_MESSAGE_STATUS, null, where,
                new String[]{conversationId}, null);
        int count = 0;
        try {
            if (c != null) {
                count = c.getCount();
            }
        } catch (Exception e) {
            Logz.e(e);
        } finally {
            c.close();
        }
        MethodTracer.o(26743);
        return count > 0;
    }

    /**
     * Reads recv_time from the first matching row, giving 0 when there is none; it is used only by
     * the check that follows a successful write.
     */
    private long queryRecvTime(String conversationId) {
        MethodTracer.i(26744);
        long userId = LoginUserInfoUtil.getUserId();
        String where = "conversation_id" + " == ?" +
                " and " + "session_id" + " == " + userId;
        Cursor c = db.query(SendReceiptMessageStatusStorageBuildTable.T_SEND_RECEIPT_MESSAGE_STATUS, null, where,
                new String[]{conversationId}, null);
        long recvTime = 0;
        try {
            if (c != null && c.moveToFirst()) {
                recvTime = c.getLong(c.getColumnIndex("recv_time"));
            }
        } catch (Exception e) {
            Logz.e(e);
        } finally {
            c.close();
        }
        MethodTracer.o(26744);
        return recvTime;
    }

    /**
     * Called only when no row exists for this user and conversation, so each pair keeps a single
     * row.
     */
    private boolean insertSendReceipt(Message message) {
        MethodTracer.i(26745);
        if (isLoggedOut()) {
            MethodTracer.o(26745);
            return false;
        }
        if (message == null || TextUtils.isEmpty(message.getUId()) || TextUtils.isEmpty(message.getTargetId())) {
            MethodTracer.o(26745);
            return false;
        }
        long userId = LoginUserInfoUtil.getUserId();
        ContentValues cv = new ContentValues();
        cv.put("session_id", userId);
        cv.put("msgid", message.getUId());
        cv.put("recv_time", message.getReceivedTime());
        cv.put("conversation_id", message.getTargetId());
        long id = db.insert(SendReceiptMessageStatusStorageBuildTable.T_SEND_RECEIPT_MESSAGE_STATUS, null, cv);
        MethodTracer.o(26745);
        return id > 0;
    }

    private boolean updateSendReceipt(Message message) {
        MethodTracer.i(26746);
        if (isLoggedOut()) {
            MethodTracer.o(26746);
            return false;
        }
        if (message == null || TextUtils.isEmpty(message.getUId()) || TextUtils.isEmpty(message.getTargetId())) {
            MethodTracer.o(26746);
            return false;
        }
        long userId = LoginUserInfoUtil.getUserId();
        ContentValues values = new ContentValues();
        // This writes the received time into recv_time, the same time the where clause compares
        // against.
        values.put("recv_time", message.getReceivedTime());
        // Because of this strict less-than, an older or equal time never overwrites a newer one
        // even when the cache is empty: a stored 800 and a message at 700 update no rows, and the
        // method returns false.
        String where = "conversation_id" + " == ?" + " and " + "session_id" + " == " + userId +
                " and " + "recv_time" + " < " + message.getReceivedTime();
        long count = db.update(SendReceiptMessageStatusStorageBuildTable.T_SEND_RECEIPT_MESSAGE_STATUS, values, where,
                new String[]{message.getTargetId()});
        MethodTracer.o(26746);
        return count > 0;
    }

    private boolean isLoggedOut() {
        MethodTracer.i(26747);
        boolean isLoggedOut = !LoginUserInfoUtil.isLoggedIn();
        MethodTracer.o(26747);
        return isLoggedOut;
    }

    public boolean updateConversationSendReceipt(Message message) {
        MethodTracer.i(26741);
        if (isLoggedOut()) {
            MethodTracer.o(26741);
            return false;
        }
        if (message == null || TextUtils.isEmpty(message.getUId()) || TextUtils.isEmpty(message.getTargetId())) {
            MethodTracer.o(26741);
            return false;
        }
        long userId = LoginUserInfoUtil.getUserId();
        // The cache check runs before any database access, so repeated or older messages cost no
        // query.
        if (!isNewerThanCached(message)) {
            Logz.tag("send_receipt").d("checkCanUpdateByCache ，no update!!!");
            MethodTracer.o(26741);
            return false;
        }
        boolean isOk;
        // Chooses between updating the existing row and inserting the first one for this
        // conversation.
        if (hasSendReceiptRecord(message.getTargetId())) {
            Logz.tag("send_receipt").d("just updateConversationSendReceipt now");
            isOk = updateSendReceipt(message);
        } else {
            Logz.tag("send_receipt").d("just insertConversationSendReceip now");
            isOk = insertSendReceipt(message);
        }
        Logz.tag("send_receipt").d("updateConversationSendReceipt result: %s", isOk);
        if (isOk) {
            //存储时间戳至内存
            recvTimeCache.put(String.format("%s-%s", userId, message.getTargetId()), message.getReceivedTime());
            if (ApplicationUtils.enabled) {
                //对比数据库与缓存中的时间
                PPRxDB.fetchDbData(new PPRxDB.RxGetDBDataListener() {
                    @Override
                    public void onSucceed(Object object) {
                        MethodTracer.i(26739);
                        Long dbTime = (Long) object;
                        Logz.tag("send_receipt").d("database time: %s, cache time: %s", dbTime,
                                recvTimeCache.get(String.format("%s-%s", userId, message.getTargetId())));

                        MethodTracer.o(26739);
                    }

                    @Override
                    public void onFail() {

                    }

                    @Override
                    public Object getData() {
                        MethodTracer.i(26740);
                        Long dbTime = queryRecvTime(message.getTargetId());
                        MethodTracer.o(26740);
                        return dbTime;
                    }
                });
            }
        }
        MethodTracer.o(26741);
        return isOk;
    }

    public static class SendReceiptMessageStatusStorageBuildTable implements BuildTable {

        //消息发送状态回执表
        public static final String T_SEND_RECEIPT_MESSAGE_STATUS = "sendreceiptmsgstatus";

        @Override
        public String[] onCreate() {
            // Nothing here limits a conversation to one row; that rests on the existence check in
            // updateConversationSendReceipt.
            return new String[]{"CREATE TABLE IF NOT EXISTS " + T_SEND_RECEIPT_MESSAGE_STATUS + " ( " +
                    "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "session_id" + " INTEGER, " +
                    "conversation_id" + " TEXT, " +
                    "msgid" + " TEXT, " +
                    "recv_time" + " INTEGER" +
                    ") "
            };
        }

        @Override
        public String getName() {
            return T_SEND_RECEIPT_MESSAGE_STATUS;
        }

        /**
         * Upgrades change nothing in this table.
         */
        @Override
        public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {

        }
    }
}
