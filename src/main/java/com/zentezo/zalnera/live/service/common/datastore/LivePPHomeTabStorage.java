/*
 * Stores each tab as one row in a single SQLite table, holding the tab's list index and its Gson
 * JSON, and is reached through a single lazily created instance. insertAll only appends rows, so
 * without a clear before it the old rows stay beside the new ones and positions repeat. queryAll
 * reads the rows back sorted by position and drops any row that does not parse into a
 * ppHomeLiveTab.
 */
package com.zentezo.zalnera.live.service.common.datastore;

import android.content.ContentValues;
import android.database.Cursor;

import com.zalnera.base.utils.LtGsonUtil;
import com.zalnera.base.utils.PPLogUtil;
import com.zentezo.zalnera.live.livehome.bean.ppHomeLiveTab;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

import java.util.ArrayList;
import java.util.List;

/**
 * The live home's tabs as last received, so the home can show them before the server answers
 * (written from its callers: LiveModuleDBServiceImp registers the table, TabCacheSaver replaces
 * the stored tabs with clear and insertAll, UpdateViewFromCacheListener reads them with
 * queryAll). Each tab is kept as its JSON, in list order.
 */
public class LivePPHomeTabStorage {

    private static final String TABLE = "live_pp_home_tab";

    private final SqliteDB database = SqliteDB.getInstance();

    public static class LivePPHomeTabStorageBuildTable implements BuildTable {

        @Override
        public String getName() {
            return TABLE;
        }

        @Override
        public String[] onCreate() {
            // position holds the tab's list index and is used only for ordering on read; the table
            // has no key, so duplicate positions are accepted.
            return new String[] { "CREATE TABLE IF NOT EXISTS " + TABLE + " ( position INTEGER, tab TEXT)" };
        }

        @Override
        public void onUpdate(SqliteDB database, int oldVersion, int newVersion) {
            // A version change only logs; the table and its rows stay as they are.
            PPLogUtil.logFormatted("Table %s update version from %s to %s", getName(), oldVersion, newVersion);
        }
    }

    public static LivePPHomeTabStorage getInstance() {
        return Holder.instance;
    }

    /**
     * The instance is created the first time getInstance touches Holder, so there is one lazily
     * made instance.
     */
    private static abstract class Holder {
        public static final LivePPHomeTabStorage instance = new LivePPHomeTabStorage();
    }

    public void clear() {
        database.delete(TABLE, null, null);
    }

    public void insertAll(List<?> tabs) {
        if (tabs == null) {
            return;
        }
        // All inserts share one transaction and are committed together; an empty list inserts no
        // rows but still opens and ends the transaction.
        int trans = database.beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("position", i);
            values.put("tab", LtGsonUtil.toJson3(tabs.get(i)));
            database.insert(TABLE, null, values);
        }
        database.setTransactionSuccessful(trans);
        database.endTransaction(trans);
    }

    public List<ppHomeLiveTab> queryAll() {
        List<ppHomeLiveTab> tabs = new ArrayList<>();
        Cursor cursor = database.query(TABLE, null, null, null, "position ASC");
        if (cursor == null) {
            return tabs;
        }
        try {
            while (cursor.moveToNext()) {
                // A row whose JSON parses to null or to another type is skipped; an exception
                // stops reading, but the tabs already read are still returned.
                Object tab = LtGsonUtil.fromJson(cursor.getString(cursor.getColumnIndex("tab")), ppHomeLiveTab.class);
                if (tab instanceof ppHomeLiveTab) {
                    tabs.add((ppHomeLiveTab) tab);
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        } finally {
            cursor.close();
        }
        return tabs;
    }
}
