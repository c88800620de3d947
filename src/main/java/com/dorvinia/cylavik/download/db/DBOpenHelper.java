/*
 * Opens the download.db SQLite file and builds its only table through ThreadInfoDao's static
 * helpers. A fresh file gets the table in onCreate; opening a file that has a lower version drops
 * the table and creates it again, so saved thread rows do not survive an upgrade.
 */
package com.dorvinia.cylavik.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class DBOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "download.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open.
     */
    private static final int VERSION = 2;

    public DBOpenHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        MethodTracer.i(87980);
        createTables(db);
        MethodTracer.o(87980);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        MethodTracer.i(87981);
        dropTables(db);
        createTables(db);
        MethodTracer.o(87981);
    }

    void createTables(SQLiteDatabase db) {
        MethodTracer.i(87978);
        ThreadInfoDao.createTable(db);
        MethodTracer.o(87978);
    }

    void dropTables(SQLiteDatabase db) {
        MethodTracer.i(87979);
        ThreadInfoDao.dropTable(db);
        MethodTracer.o(87979);
    }
}
