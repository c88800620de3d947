/*
 * Holds a SqliteDB handle for feedback data and defines the feedback_version table, a store with a
 * text key and an integer value. The class has no read or write methods, so here the table is only
 * created.
 */
package com.dorvinia.cylavik.common.base.models.db;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

public class FeedbackStorage {
    private SqliteDB db;

    public FeedbackStorage() {
        this.db = SqliteDB.getInstance();
    }

    /**
     * Takes a caller-supplied SqliteDB instead of the shared one from SqliteDB.getInstance().
     */
    public FeedbackStorage(SqliteDB db) {
        this.db = db;
    }

    /**
     * Creation script for feedback_version. version_key is the primary key, so each key holds one
     * value, and onUpdate leaves the table unchanged on upgrade.
     */
    public static class FeedbackBuildTable implements BuildTable {
        @Override
        public String getName() {
            return null;
        }

        @Override
        public String[] onCreate() {
            MethodTracer.i(55094);
            // create the version kv
            PPLogUtil.logFormatted("feedback : create feedback_version table");
            String[] STATIC_LIVE_VERSION_CREATE =
                    new String[]{
                            "CREATE TABLE IF NOT EXISTS feedback_version ( version_key TEXT PRIMARY KEY, version_value INTEGER )"
                    };
            MethodTracer.o(55094);
            return STATIC_LIVE_VERSION_CREATE;
        }

        @Override
        public void onUpdate(SqliteDB sqlitedb, int oldVersion, int newVersion) {
        }
    }
}
