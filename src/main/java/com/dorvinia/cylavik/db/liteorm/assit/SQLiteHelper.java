/*
 * Extends SQLiteOpenHelper but creates no schema itself. Its only behaviour is handing version
 * upgrades to an optional OnUpdateListener.
 */
package com.dorvinia.cylavik.db.liteorm.assit;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite 帮助器
 */
public class SQLiteHelper extends SQLiteOpenHelper {

    // 数据库更新监听器
    private OnUpdateListener updateListener;

    protected SQLiteHelper() {
        super(null, null, 0, null);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Upgrades do nothing unless a listener is present. When one is, it receives the database and
     * both version numbers, and it is responsible for any migration.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (updateListener != null) {
            updateListener.onUpdate(db, oldVersion, newVersion);
        }
    }

    /** 监听器接口*/
    public static interface OnUpdateListener {
        /** 更新版本时的操作 */
        public void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion);
    }
}
