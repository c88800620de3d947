package com.dorvinia.cylavik.sdk.platformtools.db.storage.session;

import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

/**
 * The signed-in user's session as the screens ask for it: the session helper, the session database
 * and the session user's id and login state. Declared nowhere in the tree; written from its callers,
 * each member handing on to {@link LzSession} and its {@link SessionDBHelper} (no storage of its
 * own). A missing helper (no session database set yet) counts as logged out with uid 0.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** The session user's helper; null until the session database is set. */
    public static SessionDBHelper getSession() {
        return LzSession.getUserHelper();
    }

    public static SessionDBHelper getSessionHelper() {
        return LzSession.getUserHelper();
    }

    public static SessionDBHelper getSessionDBHelper() {
        return LzSession.getUserHelper();
    }

    /** The database the session table lives in. */
    public static SqliteDB getDatabase() {
        return LzSession.getDb();
    }

    public boolean isLoggedIn() {
        SessionDBHelper helper = LzSession.getUserHelper();
        return helper != null && helper.isLoggedIn();
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public boolean hasSession() {
        return isLoggedIn();
    }

    /** The session user's id, 0 when logged out. */
    public long getSessionUid() {
        SessionDBHelper helper = LzSession.getUserHelper();
        return helper == null ? 0L : helper.getSessionUid();
    }

    public long getUserId() {
        return getSessionUid();
    }

    public long getUid() {
        return getSessionUid();
    }
}
