/*
 * Persists live-room gift groups in the SQLite table live_gift_group, one row per group, filed
 * under an owner uid and a source, and reads them back as LiveGiftGroup beans. The nested
 * BuildTable gives the shared SqliteDB the table name, its CREATE statement and version-gated
 * column upgrades. The storage is a lazily created singleton: replaceGroups deletes a uid/source's
 * rows and reinserts the list in one transaction, saving each list index as position, and
 * queryGroups returns rows sorted by that position, so a list comes back in the order it was
 * saved.
 */
package com.zentezo.zalnera.live.service.roomGift.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGiftGroup;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftGroupStorage {

    private SqliteDB database = SqliteDB.getInstance();

    public static class LiveGiftGroupStorageBuildTable implements BuildTable {

        @Override
        public String getName() {
            return "live_gift_group";
        }

        @Override
        public String[] onCreate() {
            return new String[] { "CREATE TABLE IF NOT EXISTS live_gift_group ( groupId INTEGER, defaultProductId INTEGER, position INTEGER, uid INTEGER, title TEXT, guideIcon TEXT, guideAction TEXT, performanceId TEXT, source INT, giftType INT, red INT8 DEFAULT 0)" };
        }

        @Override
        public void onUpdate(SqliteDB database, int oldVersion, int newVersion) {
            PPLogUtil.logFormatted("Table %s update version from %s to %s", getName(), oldVersion, newVersion);
            if (oldVersion < 79 && newVersion >= 79) {
                addSourceColumn(database);
            }
            if (oldVersion < 101 && newVersion >= 101) {
                addGiftTypeColumn(database);
            }
        }

        private void addSourceColumn(SqliteDB database) {
            String sql = "ALTER TABLE live_gift_group ADD COLUMN source INT DEFAULT 0 ";
            database.execSQL(sql);
        }

        private void addGiftTypeColumn(SqliteDB database) {
            // Rows that existed before this column get giftType 1, not 0.
            String sql = "ALTER TABLE live_gift_group ADD COLUMN giftType INT DEFAULT 1 ";
            database.execSQL(sql);
        }

    }

    /**
     * The JVM initialises GroupStorageHolder, and so builds the instance, once, on the first call
     * here.
     */
    public static LiveGiftGroupStorage getInstance() {
        return GroupStorageHolder.instance;
    }

    private static abstract class GroupStorageHolder {

        public static final LiveGiftGroupStorage instance = new LiveGiftGroupStorage();

    }

    public void deleteGroups(long uid, int source) {
        // uid and source are concatenated into the WHERE clause as numbers, so no whereArgs are
        // needed.
        database.delete("live_gift_group", "uid = " + uid + " and source = " + source, null);
    }

    /**
     * A null or empty list returns early without deleting anything, so an empty list leaves the
     * previously stored groups in place.
     */
    public void replaceGroups(long uid, List groups, int source) {
        if (groups == null || groups.size() <= 0)
            return;

        // The delete and the reinsert are committed together; the table declares no key, so it is
        // the delete that stops repeated saves from piling up duplicate rows.
        int trans = database.beginTransaction();
        deleteGroups(uid, source);
        insertGroups(uid, groups);
        database.setTransactionSuccessful(trans);
        database.endTransaction(trans);
    }

    public void insertGroup(long uid, LiveGiftGroup group, int position) {
        ContentValues values = new ContentValues();
        values.put("groupId", group.getGroupId());
        values.put("title", group.getTitle());
        values.put("red", group.isRed() ? 1 : 0);
        values.put("uid", uid);
        values.put("position", position);
        values.put("guideIcon", group.getGuideIcon());
        values.put("guideAction", group.getGuideAction());
        // source comes from the group itself, not from replaceGroups' source argument, so
        // queryGroups(uid, source) finds the row again only when the two agree.
        values.put("source", group.getGroupSource());
        values.put("giftType", group.giftType);
        values.put("performanceId", group.productPerformanceId);
        database.replace("live_gift_group", null, values);
    }

    private void insertGroups(long uid, List groups) {
        if (groups != null) {
            for (int i = 0; i < groups.size(); i++) {
                LiveGiftGroup group = (LiveGiftGroup) groups.get(i);
                insertGroup(uid, group, i);
            }
        }
    }

    public List queryGroups(long uid, int source) {
        // Sorting by position returns groups in the list-index order insertGroup stored; a null
        // cursor yields an empty list, and an exception mid-read is logged and the groups read so
        // far are returned.
        Cursor cursor = database.query("live_gift_group", null, "uid = " + uid + " and source = " + source, null, "position ASC ");
        List groups = new ArrayList();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    LiveGiftGroup group = new LiveGiftGroup();
                    readGroup(group, cursor);
                    groups.add(group);
                }
            } catch (Exception e) {
                Logz.e(e);
            } finally {
                cursor.close();
            }
        }
        return groups;
    }

    public void readGroup(LiveGiftGroup group, Cursor cursor) {
        // performanceId is written by insertGroup and read back here with the other columns.
        group.groupId = cursor.getLong(cursor.getColumnIndex("groupId"));
        group.title = cursor.getString(cursor.getColumnIndex("title"));
        // insertGroup stores red as 0 or 1; any nonzero value reads as true.
        int red = cursor.getInt(cursor.getColumnIndex("red"));
        if (red == 0) {
            group.red = false;
        } else {
            group.red = true;
        }
        group.productPerformanceId = cursor.getString(cursor.getColumnIndex("performanceId"));
        group.position = cursor.getInt(cursor.getColumnIndex("position"));
        group.guideIcon = cursor.getString(cursor.getColumnIndex("guideIcon"));
        group.guideAction = cursor.getString(cursor.getColumnIndex("guideAction"));
        group.mGroupSource = cursor.getInt(cursor.getColumnIndex("source"));
        group.giftType = cursor.getInt(cursor.getColumnIndex("giftType"));
    }

}
