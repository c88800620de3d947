/*
 * Checks the social module's stores on real Android classes under Robolectric. setUp sets up the
 * application context and MMKV and empties the interactive-task prefs before each test. The parcel
 * tests round-trip messages through a Parcel. The receipt tests write through the storage
 * singletons into SQLite tables and read the rows back with the shared SqliteDB. Those tests
 * switch the signed-in user id partway through, because the stores file rows under it in
 * session_id, and each finally block deletes its users' rows and signs out.
 */
package com.zalnera.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.os.Parcel;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.tencent.mmkv.MMKV;
import com.zalnera.base.datastore.BaseDataStoreImpl;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.zalnera.social.base.datastore.SocialDataStoreServiceProvider;
import com.zalnera.social.biz.chat.models.bean.EmojiMessage;
import com.zalnera.social.biz.chat.models.bean.MatchVoiceCallStateMsg;
import com.zalnera.social.biz.chat.models.bean.UserRelationApplyMsg;
import com.zalnera.social.biz.chat.models.db.ReadReceiptMessageStatusStorage;
import com.zalnera.social.biz.chat.models.db.SendReceiptMessageStatusStorage;
import com.zalnera.social.disk.datastore.SocialChatDataStoreServiceProvider;
import com.zalnera.social.interactivetask.InteractiveTaskPrefHelper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The social module's own stores: the chat's interactive-task prefs (kept as a parcel with two end
 * markers in the "social_data_store" store), the conversation-room flags of the "social_chat" store,
 * the read and send receipt stores, and the message types' wire and parcel forms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocialStoresTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // ApplicationContext and MMKV are initialized before any store is touched. The prefs
        // helper is a single shared instance, so clearing it keeps one test's flags out of the
        // next.
        ApplicationContext.init(app);
        MMKV.initialize(app);
        InteractiveTaskPrefHelper.Companion.getInstance().clearAll();
    }

    @Test
    public void storedPrefsWithoutTheEndMarkersAreDropped() {
        InteractiveTaskPrefHelper prefs = InteractiveTaskPrefHelper.Companion.getInstance();
        // Disabling "300" makes the written copy differ from the default, so a load that kept the
        // copy would report false.
        prefs.setEnabled("300", false);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(prefs, 0);
        // The two ints after the helper sit where the end markers go, but they hold 1 and 2, so
        // the stored record does not end as a saved one does.
        parcel.writeInt(1);
        parcel.writeInt(2);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        // The raw bytes are put under the key that the social data store loads from, without going
        // through its own save path.
        new BaseDataStoreImpl("social_data_store", com.zalnera.base.datastore.DataStoreType.MMKV)
                .putBytes("key_chat_interactive_pref", bytes);

        InteractiveTaskPrefHelper loaded = SocialDataStoreServiceProvider.get().loadInteractiveTaskPrefs();

        // The dropped record leaves the default in place, where "300" reads as enabled.
        assertTrue(loaded.isEnabled("300"));
    }

    @Test
    public void aVoiceCallStateMessageBuiltFromItsFieldsComesBackFromItsParcel() {
        MatchVoiceCallStateMsg sent = new MatchVoiceCallStateMsg(1L, 2L, "a.png", "b.png", "01:00", "done", 10, 1L);
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinding to position 0 lets the CREATOR read from the first byte that writeToParcel
        // wrote.
        parcel.setDataPosition(0);

        MatchVoiceCallStateMsg received = MatchVoiceCallStateMsg.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertNull(received.getContent());
    }

    @Test
    public void aRelationApplyMessageWithoutContentHasNoOrder() {
        // An empty JSON object as the wire bytes: the missing fields come back as 0 and as an
        // empty string rather than as null.
        UserRelationApplyMsg msg = new UserRelationApplyMsg("{}".getBytes(StandardCharsets.UTF_8));

        assertEquals(0L, msg.getOrderId());
        assertEquals("", msg.getMsgRelation());
    }

    @Test
    public void readReceiptsAreTheSignedInUsersOnly() {
        openReceiptTables();
        try {
            LoginUserInfoUtil.setUserId(711L);
            ReadReceiptMessageStatusStorage store = ReadReceiptMessageStatusStorage.getInstance();
            // message() builds a received private message with no read time, which the store
            // accepts as an unread receipt.
            assertTrue(store.addUnReadReceiptMessage(message("r-1", "peer-7", 0L)));
            // Switching to another user before the search shows that the lookup filters by the
            // signed-in user as well as by peer and message id.
            LoginUserInfoUtil.setUserId(712L);

            assertTrue(store.searchReadReceiptStatus("peer-7", "r-1").isEmpty());
            LoginUserInfoUtil.setUserId(711L);
            assertEquals(1, store.searchReadReceiptStatus("peer-7", "r-1").size());
        } finally {
            // Both users' rows are deleted in finally, so a failed assertion still leaves the
            // shared table clean.
            SqliteDB.getInstance().delete(ReadReceiptMessageStatusStorage.ReadReceiptMessageStatusStorageBuildTable.T_READ_RECEIPT_MESSAGE_STATUS,
                    "session_id IN (?, ?)", new String[]{"711", "712"});
            LoginUserInfoUtil.setUserId(0L);
        }
    }

    @Test
    public void aNewerReceivedMessageStoresItsReceivedTime() {
        openReceiptTables();
        String table = SendReceiptMessageStatusStorage.SendReceiptMessageStatusStorageBuildTable.T_SEND_RECEIPT_MESSAGE_STATUS;
        try {
            LoginUserInfoUtil.setUserId(713L);
            SendReceiptMessageStatusStorage store = SendReceiptMessageStatusStorage.getInstance();
            // Two updates for the same peer, received at 1000 and then at 2000. The first row for
            // this user and peer must carry the later time.
            assertTrue(store.updateConversationSendReceipt(message("s-1", "peer-8", 1000L)));
            assertTrue(store.updateConversationSendReceipt(message("s-2", "peer-8", 2000L)));

            Cursor c = SqliteDB.getInstance().query(table, null, "session_id = ? and conversation_id = ?",
                    new String[]{"713", "peer-8"}, null);
            try {
                assertTrue(c.moveToFirst());
                assertEquals(2000L, c.getLong(c.getColumnIndex("recv_time")));
            } finally {
                c.close();
            }
        } finally {
            SqliteDB.getInstance().delete(table, "session_id = ?", new String[]{"713"});
            LoginUserInfoUtil.setUserId(0L);
        }
    }

    /**
     * The receipt tables in the shared database that the app or an earlier test opened, which
     * stays the shared one for the tests after this class; a database of its own only when none
     * is open.
     */
    private static void openReceiptTables() {
        // Each storage class builds its own table definition, and the same definitions are used
        // both to register and to create the tables.
        BuildTable read = new ReadReceiptMessageStatusStorage.ReadReceiptMessageStatusStorageBuildTable();
        BuildTable send = new SendReceiptMessageStatusStorage.SendReceiptMessageStatusStorageBuildTable();
        // If each table's first create statement runs, a database is already open and the tables
        // now exist there, so no database is opened. Because of the && short-circuit, a failed
        // read statement skips the send one.
        if (SqliteDB.getInstance().execSQL(read.onCreate()[0]) && SqliteDB.getInstance().execSQL(send.onCreate()[0])) {
            return;
        }
        Application app = RuntimeEnvironment.getApplication();
        BuildTable sessions = LzSession.getBuildTable();
        HashMap<String, BuildTable> tables = new HashMap<>();
        tables.put(sessions.getName(), sessions);
        tables.put(read.getName(), read);
        tables.put(send.getName(), send);
        // The session table is registered with the receipt tables, so LzSession has its table in
        // the new file.
        SqliteDB.getInstance().openDatabase(new File(app.getFilesDir(), "social-stores.db").getPath(), "social-stores.db", 1, tables);
        // LzSession is pointed at the same SqliteDB, so per-user lookups go to the file that was
        // just opened.
        LzSession.setDb(SqliteDB.getInstance());
        // Every create statement of both tables runs here, including those after the first.
        for (BuildTable table : new BuildTable[]{read, send}) {
            for (String sql : table.onCreate()) {
                SqliteDB.getInstance().execSQL(sql);
            }
        }
    }

    /** A received private message: no read time yet, as the IM client hands it. */
    private static Message message(String uId, String targetId, long receivedTime) {
        // A private conversation with the target as its id and no content. Sent and received time
        // are set to the same value.
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, null);
        message.setUId(uId);
        message.setReceivedTime(receivedTime);
        message.setSentTime(receivedTime);
        return message;
    }

}
