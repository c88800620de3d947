/*
 * Holds the process-wide session objects as static fields: the database given to setDb, helpers
 * built lazily over it and over a config file, the session table definition and a version
 * listener. Each getter creates its object on first use and returns that same object afterwards.
 */
package com.dorvinia.cylavik.sdk.platformtools.db.storage.session;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.CylaVikExternalPath;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.VersionListener;

/**
 * 数据库配置工具类
 *
 */
public class LzSession {

    private static SqliteDB db;
    private static VersionListener versionListener;
    private static SessionDBHelper userHelper;
    private static SessionDBHelper configHelper;
    private static BuildTable buildTable;


    public static SessionDBHelper getConfigHelper() {
        MethodTracer.i(78588);
        // Backed by a file under filesAppPath rather than the database, so it can be built before
        // setDb.
        if (configHelper == null) {
            configHelper = new SessionDBHelper(CylaVikExternalPath.filesAppPath + "config" + ".cfg");
        }
        MethodTracer.o(78588);
        return configHelper;
    }

    public static SessionDBHelper getUserHelper() {
        MethodTracer.i(78587);
        if (userHelper == null) {
            // Until setDb supplies a database this returns null; once built, the user helper keeps
            // that database even if setDb is called again later.
            if (db == null) {
                MethodTracer.o(78587);
                return null;
            }
            userHelper = new SessionDBHelper(db);
        }
        MethodTracer.o(78587);
        return userHelper;
    }

    public static SqliteDB getDb() {
        return db;
    }

    public static BuildTable getBuildTable() {
        MethodTracer.i(78589);
        if (buildTable == null) {
            buildTable = new SessionStorage.UserInfoBuildTable();
        }
        MethodTracer.o(78589);
        return buildTable;
    }

    public static void setDb(SqliteDB db) {
        LzSession.db = db;
    }

    public static void setVersionListener(VersionListener versionListener) {
        LzSession.versionListener = versionListener;
    }

    public static VersionListener getVersionListener() {
        return versionListener;
    }
}
