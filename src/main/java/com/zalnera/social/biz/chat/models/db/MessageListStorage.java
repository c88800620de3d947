/*
 * Manages the messagelist SQLite table, which holds chat messages with their sender, receiver, raw
 * data, time and send and read states. updateMsgSendState updates one row by its SQLite rowid, and
 * after a successful update notifyListChanged tells every registered MessageDBListener on the main
 * thread. The listener list is static, so all code in the process that registers through
 * addChangeListener shares it. MessageListBuildTable creates the table and upgrades older schemas
 * by running migration steps in order. Those steps depend on the version the database started
 * from.
 */
package com.zalnera.social.biz.chat.models.db;

import android.content.ContentValues;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.social.biz.chat.base.listeners.MessageDBListener;
import com.dorvinia.cylavik.common.base.models.bean.social.ChatMessage;
import com.dorvinia.cylavik.common.base.router.provider.social.db.IMessageListStorage;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MessageListStorage implements IMessageListStorage {
    private SqliteDB db;
    /**
     * Static, so registrations outlive any one instance and the static notifyListChanged can reach
     * them.
     */
    private static LinkedList<MessageDBListener> listeners = new LinkedList<>();
    public List<ChatMessage> messages = new ArrayList<>();

    private MessageListStorage() {
        this.db = SqliteDB.getInstance();
    }

    @Override
    public void addChangeListener(MessageDBListener listener) {
        MethodTracer.i(66845);
        listeners.add(listener);
        MethodTracer.o(66845);
    }

    @Override
    public void removeChangeListener(MessageDBListener listener) {
        MethodTracer.i(66846);
        listeners.remove(listener);
        MethodTracer.o(66846);
    }


    @Override
    public boolean updateMsgSendState(boolean showProgress, int time, long msgID, long localId, int sendState) {
        MethodTracer.i(66848);
        ContentValues values = new ContentValues();
        // The server message id is written along with the state, and rows are found by localId,
        // not by msgid.
        values.put("msgid", msgID);
        // The time column changes only when showProgress is true. Otherwise the row keeps its old
        // time.
        if (showProgress) {
            values.put("time", time);
        }
        values.put("send_state", sendState);
        // rowid is the implicit SQLite row id, and i is the number of rows changed, 0 when localId
        // matches no row.
        int i = db.update("messagelist", values, "rowid = " + localId, null);
        if (i > 0) {
            notifyListChanged();
        }
        MethodTracer.o(66848);
        // The return value is true on every path, so callers learn of a changed row only through
        // the listeners.
        return true;
    }


    @Override
    public long addMsg(ChatMessage message) {
        return message.rowId;
    }

    private static void notifyListChanged() {
        MethodTracer.i(66855);
        // Each successful update posts its own runnable 100 ms later on the main handler, so
        // listener update calls run on the main thread. Two quick updates give two rounds of
        // calls.
        ApplicationUtils.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(66741);
                for (MessageDBListener listener : listeners) {
                    listener.update();
                }
                MethodTracer.o(66741);
            }
        }, 100L);
        MethodTracer.o(66855);
    }

    static LinkedList getListeners() {
        return listeners;
    }

    /**
     * Used by the onUpdate chain for databases at version 9 or lower.
     */
    static void upgradeFromVersion9(SqliteDB sqliteDB) {
        recreateTable(sqliteDB);

    }

    static void upgradeFromVersion18(SqliteDB sqliteDB) {
        addMessageGroupIdColumn(sqliteDB);

    }

    private static void recreateTable(SqliteDB sqliteDB) {
        MethodTracer.i(66830);
        // The old table is renamed first so that the new messagelist can be created under the same
        // name while its rows are still readable.
        sqliteDB.execSQL("ALTER TABLE " + "messagelist" + " RENAME TO " + "messagelist" + "_01");
        sqliteDB.execSQL("CREATE TABLE IF NOT EXISTS messagelist("
                + "msgid INTEGER"
                + ",type INTEGER"
                +", sender_userid INTEGER"
                + ", sender_name TEXT"
                + ", sender_portrait_t_f TEXT"
                + ", sender_portrait_t_w INTEGER"
                + ", sender_portrait_t_h INTEGER"
                + ", sender_portrait_o_f TEXT"
                + ", sender_portrait_o_w INTEGER"
                + ", sender_portrait_o_h INTEGER"
                + ", receiver_id INTEGER"
                + ", rawdata TEXT"
                + ", time INTEGER"
                + ", send_state INTEGER"
                + ", read_state INTEGER"
                + ",model INTEGER"
                + ",is_show_time BOOLEAN"
                + ",owner INTEGER"
                + ",receiver_type INT"
                + ");");
        // Copies every row across, mapping the old style column into type and mailbox into
        // receiver_id, and setting receiver_type to 0 for every row. message_group_id is not
        // created here; the version-18 step adds it later in the same chain.
        sqliteDB.execSQL("INSERT INTO messagelist(msgid, type, sender_userid, sender_name, sender_portrait_t_f, sender_portrait_t_w, sender_portrait_t_h, sender_portrait_o_f, sender_portrait_o_w, sender_portrait_o_h, receiver_id, rawdata, time, send_state, read_state, model, is_show_time, owner, receiver_type) SELECT " + "messagelist"+"_01" + ".msgid, " + "messagelist"+"_01" + ".style, " + "messagelist"+"_01" + ".sender_userid, " + "messagelist"+"_01" + ".sender_name, " + "messagelist"+"_01" + ".sender_portrait_t_f, " + "messagelist"+"_01" + ".sender_portrait_t_w, " + "messagelist"+"_01" + ".sender_portrait_t_h, " + "messagelist"+"_01" + ".sender_portrait_o_f, " + "messagelist"+"_01" + ".sender_portrait_o_w, " + "messagelist"+"_01" + ".sender_portrait_o_h, " + "messagelist"+"_01" + ".mailbox, " + "messagelist"+"_01" + ".rawdata, " + "messagelist"+"_01" + ".time, " + "messagelist"+"_01" + ".send_state, " + "messagelist"+"_01" + ".read_state, " + "messagelist"+"_01" + ".model, " + "messagelist"+"_01" + ".is_show_time, " + "messagelist"+"_01" + ".owner, " + "0" + " FROM  " + "messagelist"+"_01");
        // Runs only after the copy, so the old data is gone only once it lives in the new table.
        sqliteDB.execSQL("DROP TABLE " + "messagelist"+"_01");
        MethodTracer.o(66830);
    }

    private static void addMessageGroupIdColumn(SqliteDB sqliteDB) {
        MethodTracer.i(66831);
        // Adding a column fails in SQLite when the column already exists. The catch logs that
        // failure instead of aborting the rest of the upgrade.
        try {

            sqliteDB.execSQL("ALTER TABLE messagelist ADD COLUMN message_group_id INT");
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(66831);
    }

    public static class MessageListBuildTable implements BuildTable {
        @Override
        public String getName() {
            return "messagelist";
        }

        @Override
        public String[] onCreate() {
            String[] sqes = new String[1];
            // Fresh installs get the full current schema, including receiver_type and
            // message_group_id, which older databases gain only through onUpdate.
            sqes[0] = "CREATE TABLE IF NOT EXISTS messagelist("
                    + "msgid INTEGER"
                    + ",type INTEGER"
                    +", sender_userid INTEGER"
                    + ", sender_name TEXT"
                    + ", sender_portrait_t_f TEXT"
                    + ", sender_portrait_t_w INTEGER"
                    + ", sender_portrait_t_h INTEGER"
                    + ", sender_portrait_o_f TEXT"
                    + ", sender_portrait_o_w INTEGER"
                    + ", sender_portrait_o_h INTEGER"
                    + ", receiver_id INTEGER"
                    + ", rawdata TEXT"
                    + ", time INTEGER"
                    + ", send_state INTEGER"
                    + ", read_state INTEGER"
                    + ",model INTEGER"
                    + ",is_show_time BOOLEAN"
                    + ",owner INTEGER"
                    + ", receiver_type INT,"
                    + "message_group_id INT);";

            return sqes;
        }

        @Override
        public void onUpdate(SqliteDB sqliteDB, int oldVersion, int newVersion) {
            MethodTracer.i(66779);
            PPLogUtil.logFormatted("table %s update version from %s to %s", getName(), oldVersion, newVersion);

            // The cases have no break and fall through, so each matching step runs in order. For
            // example, from version 5 to 52, the table is recreated, then message_group_id is
            // added, then the conversation table is created. From version 20 to 30 nothing runs,
            // since 30 is not above 51.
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
                        upgradeFromVersion9(sqliteDB);
                    }
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                    if (newVersion > 18) {
                        upgradeFromVersion18(sqliteDB);

                    }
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
                        createConversationTable(sqliteDB);
                    }
                default:
                    break;
            }
            MethodTracer.o(66779);
        }

        /**
         * Uses the SQL that ConversationStorage's build table provides, so that table is created
         * during a messagelist upgrade for databases that started at version 51 or lower.
         */
        private void createConversationTable(SqliteDB sqliteDB) {
            MethodTracer.i(66780);
            sqliteDB.execSQL(ConversationStorage.ConversationStorageBuildTable.getCreateTableSql());
            MethodTracer.o(66780);
        }
    }
}
