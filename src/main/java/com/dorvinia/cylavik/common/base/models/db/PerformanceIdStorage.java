/*
 * Keeps one performance id string for each (user id, type) pair in the performance_id table, with
 * a last-page flag and a total count, through one shared instance. savePerformanceId writes with
 * replace, which the composite primary key turns into an overwrite. getPerformanceId reads back
 * the stored string, or an empty string when there is no row or reading fails.
 */
package com.dorvinia.cylavik.common.base.models.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

public class PerformanceIdStorage {
    private SqliteDB db;

    private PerformanceIdStorage() {
        db = SqliteDB.getInstance();
    }

    public static PerformanceIdStorage getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns the performance_id column of the first matching row. With no cursor, no row, or an
     * exception, which is logged, it falls through to the empty string.
     */
    public String getPerformanceId(long userId, long type) {
        MethodTracer.i(55109);
        Cursor cursor = db.query("performance_id", new String[]{"performance_id"},
                "user_id = " + userId + " AND type = " + type, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String performanceId = cursor.getString(cursor.getColumnIndex("performance_id"));
                    MethodTracer.o(55109);
                    return performanceId;
                }
            } catch (Exception e) {
                Logz.e(e);
            } finally {
                cursor.close();
            }
        }
        MethodTracer.o(55109);
        return "";
    }

    /**
     * replace on PRIMARY KEY(user_id, type) removes any existing row for the pair first. So a
     * second save for user 5, type 2 overwrites the first, including its last-page flag and count,
     * and adds no second row.
     */
    public void savePerformanceId(long userId, long type, String performanceId,
            int isLastPage, int totalCount) {
        MethodTracer.i(55108);
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("type", type);
        values.put("performance_id", performanceId);
        values.put("is_last_page", isLastPage);
        values.put("total_count", totalCount);

        db.replace("performance_id", null, values);
        MethodTracer.o(55108);
    }

    /**
     * Holder idiom: the instance is created once, on the first read of this field from
     * getInstance.
     */
    private abstract static class InstanceHolder {
        public static final PerformanceIdStorage instance = new PerformanceIdStorage();
    }

    public static class PerformanceIdStorageBuildTable implements BuildTable {

        @Override
        public String getName() {
            return "performance_id";
        }

        @Override
        public String[] onCreate() {
            return new String[]{
                    "CREATE TABLE IF NOT EXISTS performance_id ( user_id INTEGER, type INTEGER, " +
                            "performance_id TEXT, is_last_page INT, total_count INT, " +
                            "PRIMARY KEY(user_id, type))"
            };
        }

        /**
         * Only logs the version change; the table itself is left as it is on upgrade.
         */
        @Override
        public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {
            MethodTracer.i(55107);
            PPLogUtil.logFormatted("Table %s update version from %s to %s", getName(), oldVersion, newVersion);
            MethodTracer.o(55107);
        }
    }
}
