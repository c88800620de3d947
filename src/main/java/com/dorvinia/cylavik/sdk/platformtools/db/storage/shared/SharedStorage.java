/*
 * Stores string key/value pairs in the SQLite table share through the process-wide SqliteDB
 * instance, and is reached only through one lazily created singleton. Writes go through replace,
 * so saving a key that already exists overwrites its row instead of adding a second one; this
 * relies on key being unique. query reads back the matching row, and remove deletes by key. The
 * nested SharedStorageBuildTable supplies this table's create statement, its name and its upgrade
 * step through the BuildTable interface.
 */
package com.dorvinia.cylavik.sdk.platformtools.db.storage.shared;

import android.content.ContentValues;
import android.database.Cursor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.Ln;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

public class SharedStorage {

    private SqliteDB db;

    /**
     * The holder class is loaded on the first call, so the instance and its SqliteDB lookup are
     * created then, and class loading makes that creation happen once even across threads.
     */
    public static SharedStorage getInstance() {
        MethodTracer.i(79594);
        SharedStorage storageModel = InstanceHolder.instance;
        MethodTracer.o(79594);
        return storageModel;
    }

    private SharedStorage() {
        db = SqliteDB.getInstance();
    }

    public void save(SharedModel model) {
        MethodTracer.i(79595);
        if (model == null) {
            MethodTracer.o(79595);
            return;
        }
        ContentValues values = new ContentValues();
        values.put("key", model.key);
        values.put("value", model.value);
        // The write itself is done by replace.
        replace(model);
        MethodTracer.o(79595);
    }

    public void remove(String key) {
        MethodTracer.i(79600);
        // String.valueOf turns a null key into the text "null", so a null key matches only a row
        // stored under that literal text, never a row whose key is NULL.
        db.delete("share", "key = ?", new String[]{String.valueOf(key)});
        MethodTracer.o(79600);
    }

    public SharedModel query(String key) {
        MethodTracer.i(79598);
        Cursor cursor = db.rawQuery(
                "SELECT * FROM share WHERE key = ?", new String[]{String.valueOf(key)});
        if (cursor != null) {
            try {
                // Only the first row is read, and the unique key allows at most one. An empty
                // result, a null cursor or a read exception all end in a null return, and the
                // finally block closes the cursor on every path, including the early return.
                if (cursor.moveToFirst()) {
                    SharedModel model = new SharedModel();
                    model.key = cursor.getString(cursor.getColumnIndex("key"));
                    model.value = cursor.getString(cursor.getColumnIndex("value"));
                    MethodTracer.o(79598);
                    return model;
                }
            } catch (Exception e) {
                Ln.errorThrowable(e);
            } finally {
                cursor.close();
            }
        }
        MethodTracer.o(79598);
        return null;
    }

    public void replace(SharedModel model) {
        MethodTracer.i(79597);
        if (model == null) {
            MethodTracer.o(79597);
            return;
        }
        ContentValues values = new ContentValues();
        values.put("key", model.key);
        values.put("value", model.value);
        // SQLite REPLACE deletes any row whose key collides under the unique constraint and then
        // inserts the new one, so this call works as an upsert.
        db.replace("share", null, values);
        MethodTracer.o(79597);
    }

    public static class SharedStorageBuildTable implements BuildTable {

        public SharedStorageBuildTable() {
        }

        @Override
        public String[] onCreate() {
            // key is declared UNIQUE here, which is what lets replace overwrite existing entries
            // in tables created by this statement.
            return new String[]{"CREATE TABLE IF NOT EXISTS share( key TEXT UNIQUE ,"
                + "value TEXT )"};

        }

        @Override
        public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {
            MethodTracer.i(79576);
            // Runs only when an upgrade crosses schema version 69: 68 to 70 runs it, while 69 to
            // 70 or 60 to 65 skip it.
            if (oldVersion < 69 && newVersion >= 69) {
                createUniqueIndex(db);
            }
            MethodTracer.o(79576);
        }

        private void createUniqueIndex(SqliteDB db) {
            MethodTracer.i(79577);
            Ln.debug("ALTER TABLE shareADD UNIQUE KEY ：key");
            // Creates a unique index named key on the key column; SQLite rejects it if existing
            // rows already share a key or an index of that name exists.
            db.execSQL("CREATE UNIQUE INDEX key ON share( key)");
            MethodTracer.o(79577);
        }

        @Override
        public String getName() {
            return "share";
        }

    }

    private abstract static class InstanceHolder {

        private static final SharedStorage instance = new SharedStorage();
    }
}
