/*
 * Keeps a per-user record of read receipts in readreceiptmsgstatus, with status 1 meaning recorded
 * but not delivered and 2 meaning delivered. addUnReadReceiptMessage adds one row per message,
 * markReadReceiptsDelivered moves rows to 2 up to a cut-off send time, and
 * deleteReadReceiptMessages removes a conversation's rows; the two search methods read rows back.
 * Every public method first checks login and matches or writes session_id as the logged-in user
 * id, so rows from different accounts share the table without mixing. Callers reach one shared
 * instance through getInstance.
 */
package com.zalnera.social.biz.chat.models.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.social.biz.chat.models.bean.ReadReceiptMessageStatus;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

import io.rong.imlib.model.Message;
import io.rong.message.ReadReceiptMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已读回执发送状态表
 */
public class ReadReceiptMessageStatusStorage {

    /**
     * Database handle taken once, when the shared instance is built.
     */
    private SqliteDB db = SqliteDB.getInstance();

    private boolean isLoggedOut() {
        MethodTracer.i(26736);
        boolean isLoggedOut = !LoginUserInfoUtil.isLoggedIn();
        MethodTracer.o(26736);
        return isLoggedOut;
    }

    /**
     * The holder class is initialized on the first getInstance call, and class initialization runs
     * once, so every caller gets the same instance.
     */
    private abstract static class ReadReceiptStorageHolder {
        public static final ReadReceiptMessageStatusStorage instance = new ReadReceiptMessageStatusStorage();
    }

    public static ReadReceiptMessageStatusStorage getInstance() {
        return ReadReceiptStorageHolder.instance;
    }

    /**
     * 记录一条未投送的已读回执（status 为 1）
     *
     * @param message
     * @return
     */
    public boolean addUnReadReceiptMessage(Message message) {
        MethodTracer.i(26732);
        if (isLoggedOut()) {
            MethodTracer.o(26732);
            return false;
        }
        // Uid and target id fill msgid and conversation_id, which every later query matches on, so
        // a message lacking either is refused.
        if (message == null || TextUtils.isEmpty(message.getUId()) || TextUtils.isEmpty(message.getTargetId())) {
            MethodTracer.o(26732);
            return false;
        }
        long userId = LoginUserInfoUtil.getUserId();
        ContentValues cv = new ContentValues();
        cv.put("session_id", userId);
        cv.put("msgid", message.getUId());
        cv.put("send_time", message.getSentTime());
        cv.put("conversation_id", message.getTargetId());
        cv.put("status", 1);
        // Nothing in the table prevents duplicates, so recording the same message twice adds two
        // rows; the result is true only when the returned row id is above zero.
        boolean result = db.insert(ReadReceiptMessageStatusStorageBuildTable.T_READ_RECEIPT_MESSAGE_STATUS, null, cv) > 0;
        Logz.tag("recv_receipt").d("onAddUnReadReceiptMessage result:%s", result);
        MethodTracer.o(26732);
        return result;
    }

    /**
     * 将发送时间不晚于回执时间的未投送记录更新为已投送状态（status 为 2）
     *
     * @param message
     * @return
     */
    public boolean markReadReceiptsDelivered(Message message) {
        MethodTracer.i(26734);
        if (isLoggedOut()) {
            MethodTracer.o(26734);
            return false;
        }
        if (message == null || TextUtils.isEmpty(message.getUId()) || TextUtils.isEmpty(message.getTargetId())) {
            MethodTracer.o(26734);
            return false;
        }
        long userId = LoginUserInfoUtil.getUserId();
        ContentValues cv = new ContentValues();
        cv.put("status", 2);
        long sendTime;
        // For a ReadReceiptMessage the cut-off is the last send time carried in the receipt,
        // otherwise the message's own sent time; with a cut-off of 1000, status-1 rows sent at 900
        // and 1000 become 2 and one sent at 1100 stays 1.
        if (message.getContent() instanceof ReadReceiptMessage) {
            sendTime = ((ReadReceiptMessage) message.getContent()).getLastMessageSendTime();
        } else {
            sendTime = message.getSentTime();
        }
        // User id and cut-off are numbers formatted into the clause, while the conversation id, a
        // string, is bound through the ? argument; rows already at status 2 do not match, so they
        // never add to updateCount.
        String where = String.format("session_id== %s and conversation_id == ? and send_time <= %s and status == %s", userId,
                sendTime,
                1
        );
        Logz.tag("recv_receipt").d("makeReadReceiptMessages where %s", where);
        int updateCount = db.update(ReadReceiptMessageStatusStorageBuildTable.T_READ_RECEIPT_MESSAGE_STATUS, cv, where,
                new String[]{message.getTargetId()});
        Logz.tag("recv_receipt").i("makeReadReceiptMessages update %s", updateCount);
        MethodTracer.o(26734);
        return updateCount > 0;
    }

    /**
     * 清理某个conversation 所产生的已读回执记录
     *
     * @param targetId
     * @return
     */
    public boolean deleteReadReceiptMessages(String targetId) {
        MethodTracer.i(26735);
        if (isLoggedOut()) {
            MethodTracer.o(26735);
            return false;
        }
        // Removes rows of both statuses for the conversation, but only those of the current user.
        if (TextUtils.isEmpty(targetId)) {
            MethodTracer.o(26735);
            return false;
        }
        long userId = LoginUserInfoUtil.getUserId();
        String where = String.format("session_id == %s and conversation_id == ?", userId);
        Logz.tag("recv_receipt").d("onDeleteReadReceiptMessages where %s", where);
        boolean result = db.delete(ReadReceiptMessageStatusStorageBuildTable.T_READ_RECEIPT_MESSAGE_STATUS, where,
                new String[]{targetId}) > 0;
        Logz.tag("recv_receipt").i("onDeleteReadReceiptMessages result: %s", result);
        MethodTracer.o(26735);
        return result;
    }

    /**
     * 查询会话中指定消息的已读回执状态，只要有一个非空的消息ID就查询一次
     *
     * @param messageId
     * @return
     */
    public List<ReadReceiptMessageStatus> searchReadReceiptStatus(String targetId, String... messageId) {
        MethodTracer.i(26730);
        List<ReadReceiptMessageStatus> results = new ArrayList<>();
        // Like the other methods, this query filters by session_id, so only the current user's
        // rows in the conversation can match.
        if (isLoggedOut() || targetId == null || messageId == null || messageId.length <= 0) {
            MethodTracer.o(26730);
            return results;
        }
        // The outer loop only looks for the first non-empty id; the inner loop then puts every
        // non-empty id into one IN list and the method returns, so at most one query runs. Ids
        // ("", "a", "b") give "conversation_id == ? and msgid in ( ? , ? ) and session_id == ?"
        // with arguments target, a, b, user.
        for (String id : messageId) {
            if (!TextUtils.isEmpty(id)) {
                List<String> args = new ArrayList<>();
                args.add(targetId);
                String sql = "conversation_id" + " == ?" + " and " + "msgid" + " in (";
                StringBuilder selectionBuilder = new StringBuilder(sql);
                for (int i = 0; i < messageId.length; i++) {
                    String value = messageId[i];
                    if (!TextUtils.isEmpty(value)) {
                        // args already holds the target id, so a size above one means a
                        // placeholder was written and a comma must come first.
                        if (args.size() > 1) {
                            selectionBuilder.append(" ,");
                        }
                        selectionBuilder.append(" ?");
                        args.add(value);
                    }
                }
                selectionBuilder.append(" ) and session_id == ?");
                args.add(String.valueOf(LoginUserInfoUtil.getUserId()));
                sql = selectionBuilder.toString();
                Logz.tag("recv_receipt").d("onSearchMessageReadReceiptStatus sql : %s", sql);
                long start = System.currentTimeMillis();
                // The read runs in a transaction that is marked successful only if every row is
                // read; the finally block closes the cursor and ends the transaction either way.
                int stm = db.beginTransaction();
                Cursor c = db.query(ReadReceiptMessageStatusStorageBuildTable.T_READ_RECEIPT_MESSAGE_STATUS, null,
                        sql, args.toArray(new String[0]), null);
                if (c != null) {
                    try {
                        while (c.moveToNext()) {
                            ReadReceiptMessageStatus item = new ReadReceiptMessageStatus();
                            // Columns are looked up by name, so their order in the table does not
                            // matter.
                            item.conversationId = c.getString(c.getColumnIndex("conversation_id"));
                            item.sessionId = c.getLong(c.getColumnIndex("session_id"));
                            item.messagId = c.getString(c.getColumnIndex("msgid"));
                            item.sendTime = c.getLong(c.getColumnIndex("send_time"));
                            item.status = c.getInt(c.getColumnIndex("status"));
                            results.add(item);
                        }
                        db.setTransactionSuccessful(stm);
                    } catch (Exception e) {
                        Logz.e(e);
                    } finally {
                        c.close();
                        db.endTransaction(stm);
                    }
                }
                Logz.tag("recv_receipt").d("onSearchMessageReadReceiptStatus time: %s", (System.currentTimeMillis() - start));
                MethodTracer.o(26730);
                return results;
            }
        }
        MethodTracer.o(26730);
        return results;
    }


    /**
     * 以消息ID为键返回已读回执状态
     *
     * @param targetId
     * @param msgUIds
     */
    public Map<String, ReadReceiptMessageStatus> searchReadReceiptStatusMap(String targetId, String... msgUIds) {
        MethodTracer.i(26731);
        Map<String, ReadReceiptMessageStatus> maps = new HashMap<>();
        List<ReadReceiptMessageStatus> results = searchReadReceiptStatus(targetId, msgUIds);
        // Rows with an empty msgid are skipped; when several rows share one msgid, as after
        // repeated adds, the last one read replaces the earlier ones.
        for (ReadReceiptMessageStatus status : results) {
            if (!TextUtils.isEmpty(status.messagId)) {
                maps.put(status.messagId, status);
            }
        }
        MethodTracer.o(26731);
        return maps;
    }

    public static class ReadReceiptMessageStatusStorageBuildTable implements BuildTable {

        //已读回执发送状态
        public static final String T_READ_RECEIPT_MESSAGE_STATUS = "readreceiptmsgstatus";

        @Override
        public String[] onCreate() {
            // Only _id is unique; nothing constrains msgid, session_id or conversation_id.
            return new String[]{"CREATE TABLE IF NOT EXISTS " + T_READ_RECEIPT_MESSAGE_STATUS + " ( " +
                    "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "session_id" + " INTEGER, " +
                    "conversation_id" + " TEXT, " +
                    "msgid" + " TEXT, " +
                    //消息发送时间戳
                    "send_time" + " INTEGER, " +
                    "status" + " INTEGER" +
                    ")"};
        }

        @Override
        public String getName() {
            return T_READ_RECEIPT_MESSAGE_STATUS;
        }

        /**
         * Upgrades change nothing in this table.
         */
        @Override
        public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {

        }
    }
}
