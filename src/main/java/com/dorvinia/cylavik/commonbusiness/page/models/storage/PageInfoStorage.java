package com.dorvinia.cylavik.commonbusiness.page.models.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.dorvinia.cylavik.commonbusiness.page.models.beans.PageInfo;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

/**
 * Keeps the version of each cached page json in the page_info table.
 */
public class PageInfoStorage {
    private static final String TABLE = "page_info";

    private final SqliteDB db;

    private PageInfoStorage() {
        db = SqliteDB.getInstance();
    }

    public static PageInfoStorage getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns null when the page has no row or the table cannot be read.
     */
    public PageInfo getPageInfo(int pageId) {
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE, null, "page_id = ?", new String[]{String.valueOf(pageId)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                PageInfo info = new PageInfo();
                info.pageId = cursor.getInt(cursor.getColumnIndex("page_id"));
                info.version = cursor.getInt(cursor.getColumnIndex("version"));
                return info;
            }
        } catch (Exception e) {
            Logz.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public void replacePageInfo(PageInfo info) {
        ContentValues values = new ContentValues();
        values.put("page_id", info.pageId);
        values.put("version", info.version);
        db.replace(TABLE, null, values);
    }

    private abstract static class InstanceHolder {
        static final PageInfoStorage INSTANCE = new PageInfoStorage();
    }

    public static class PageInfoStorageBuildTable implements BuildTable {

        @Override
        public String getName() {
            return TABLE;
        }

        @Override
        public String[] onCreate() {
            return new String[]{"CREATE TABLE IF NOT EXISTS page_info (page_id INTEGER PRIMARY KEY, version INTEGER)"};
        }

        @Override
        public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {
        }
    }
}
