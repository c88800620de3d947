package com.zentezo.zalnera.live.service.common.datastore;

import android.content.ContentValues;
import android.database.Cursor;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

/**
 * Keeps, per red packet (the live room's image dialog), whether its "never remind" option is
 * shown and whether the user chose it, in the live_red_packet table (written from its callers:
 * LiveModuleDBServiceImp registers the table, LiveSendCommentViewModel saves each red packet that
 * a comment's answer brings (saveDialog), RedPacketUtil asks canShow before posting the
 * dialog, LiveRedPacketPopup asks shouldShowNeverRemind and records the choice with
 * setCancelNeverRemind).
 */
public class LiveRedPacketStorage {

    private static final String TABLE = "live_red_packet";

    private final SqliteDB database = SqliteDB.getInstance();

    public static class LiveRedPacketStorageBuildTable implements BuildTable {

        @Override
        public String getName() {
            return TABLE;
        }

        @Override
        public String[] onCreate() {
            return new String[] { "CREATE TABLE IF NOT EXISTS " + TABLE
                    + " ( id INTEGER PRIMARY KEY, showNeverRemind INT DEFAULT 0, remind INT DEFAULT 1)" };
        }

        @Override
        public void onUpdate(SqliteDB database, int oldVersion, int newVersion) {
            PPLogUtil.logFormatted("Table %s update version from %s to %s", getName(), oldVersion, newVersion);
        }
    }

    public static LiveRedPacketStorage getInstance() {
        return Holder.instance;
    }

    private static abstract class Holder {
        public static final LiveRedPacketStorage instance = new LiveRedPacketStorage();
    }

    /**
     * A red packet without a row, or whose reminder the user has not cancelled, may be shown.
     */
    public boolean canShow(long redPacketId) {
        return readInt(redPacketId, "remind", 1) != 0;
    }

    public boolean shouldShowNeverRemind(long redPacketId) {
        return readInt(redPacketId, "showNeverRemind", 0) != 0;
    }

    /**
     * remind false records that this red packet is not to be shown again.
     */
    public void setCancelNeverRemind(long redPacketId, boolean remind) {
        ContentValues values = new ContentValues();
        values.put("remind", remind ? 1 : 0);
        upsert(redPacketId, values);
    }

    /**
     * Records whether the dialog's "never remind" option shows; the user's choice for it stays.
     */
    public void saveDialog(LZModelsPtlbuf.imageDialog dialog) {
        ContentValues values = new ContentValues();
        values.put("showNeverRemind", dialog.getShowNeverRemind() ? 1 : 0);
        upsert(dialog.getId(), values);
    }

    /** Writes the values into the red packet's row, making the row when it has none yet. */
    private void upsert(long redPacketId, ContentValues values) {
        if (database.update(TABLE, values, "id = ?", new String[] { String.valueOf(redPacketId) }) <= 0) {
            values.put("id", redPacketId);
            database.replace(TABLE, null, values);
        }
    }

    private int readInt(long redPacketId, String column, int fallback) {
        Cursor cursor = database.rawQuery("SELECT " + column + " FROM " + TABLE + " WHERE id = ?",
                new String[] { String.valueOf(redPacketId) });
        if (cursor == null) {
            return fallback;
        }
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : fallback;
        } finally {
            cursor.close();
        }
    }
}
