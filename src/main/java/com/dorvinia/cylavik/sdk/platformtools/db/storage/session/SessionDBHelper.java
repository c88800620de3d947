/*
 * Gives callers one entry point to session values and login state on top of a SessionStorage,
 * which is database-backed or file-backed depending on the constructor used. login and logout set
 * the uid that storage reads, logout also resets the per-login token and cached fields, and each
 * notifies the listener if one is set. Reads and writes go to the storage; writes first ask
 * canUpdateValue so unchanged values are skipped, and setValueAsync moves the write off the main
 * thread.
 */
package com.dorvinia.cylavik.sdk.platformtools.db.storage.session;

import android.database.Cursor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import com.dorvinia.cylavik.sdk.platformtools.Ln;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;
import com.dorvinia.cylavik.sdk.platformtools.executor.ThreadExecutor;

public class SessionDBHelper {
    public interface OnSessionUserChangedListener {

        public void onSessionUserLogin(long uId);

        public void onSessionUserLogout(long prevUId);
    }

    private SqliteDB db;
    private OnSessionUserChangedListener listener;
    private SessionStorage storage;
    // The signed-in session's token and cached coin balance; they belong to the current login and
    // are dropped on logout.
    private volatile String token;
    private volatile int cached;

    SessionDBHelper(SqliteDB db) {
        this.db = db;
        this.storage = new SessionStorage(db);
    }

    SessionDBHelper(String file) {
        storage = new SessionStorage(file);
    }

    public long getLoggedInUid() {
        MethodTracer.i(78727);
        if (db == null) {
            MethodTracer.o(78727);
            return 0;
        }
        // Reads the session table directly, not through storage, and returns the uid column of the
        // first matching row, or 0 when none matches or the read throws; the cursor is closed in
        // every case.
        String whereClause = "id = 16 AND value = 1";
        Cursor cursor = db.query("session", null, whereClause, null, null);
        long uid = 0;
        try {
            if (cursor.moveToFirst()) {
                uid = cursor.getLong(cursor.getColumnIndex("uid"));
            }
        } catch (Exception e) {
            Ln.errorThrowable(e);
        } finally {
            cursor.close();
        }
        MethodTracer.o(78727);
        return uid;
    }

    /**
     * The uid the session was logged in with (login), 0 when logged out.
     */
    public long getSessionUid() {
        return storage.getUid();
    }

    public Object getValue(int id) {
        MethodTracer.i(78722);
        Object o = storage.getStorage().getValue(id);
        MethodTracer.o(78722);
        return o;
    }

    public Object getValueOrDefault(int id, Object defaultValue) {
        MethodTracer.i(78723);
        // With DbStorage, null means no row or an unparsable value, since setting null deletes the
        // row; either case yields the default.
        Object value = storage.getStorage().getValue(id);
        if (value == null) {
            value = defaultValue;
        }
        MethodTracer.o(78723);
        return value;
    }

    public Object getValueByUid(long uid, int id) {
        MethodTracer.i(78724);
        // With DbStorage this reads any nonzero uid's rows, not only the logged-in one;
        // FileStorage ignores uid.
        Object o = storage.getStorage().getValueByUId(uid, id);
        MethodTracer.o(78724);
        return o;
    }


    public boolean isLoggedIn() {
        MethodTracer.i(78716);
        boolean hasUid = storage.hasUid();
        MethodTracer.o(78716);
        return hasUid;
    }

    public void setValueSync(int id, Object value) {
        MethodTracer.i(78726);
        // With DbStorage a value whose string equals the cached one stops here; FileStorage always
        // lets the write through.
        if (!storage.getStorage().canUpdateValue(id, value)) {
            MethodTracer.o(78726);
            return;
        }

        storage.getStorage().setValue(id, value);
        MethodTracer.o(78726);
    }

    public synchronized void logout() {
        MethodTracer.i(78720);
        long prevUid = storage.getUid();
        // Once uid is 0, DbStorage getValue and setValue throw until the next login.
        storage.setUid(0);
        token = null;
        cached = 0;
        if (listener != null) {
            listener.onSessionUserLogout(prevUid);
        }

        // The DbStorage cache is keyed only by id, so it is emptied here to keep the previous
        // user's values from answering the next user's reads.
        if (storage.getStorage() instanceof SessionStorage.DbStorage){
            ((SessionStorage.DbStorage) storage.getStorage()).cache.clear();
        }
        Ln.debug("account storage reset");

        MethodTracer.o(78720);
    }

    public synchronized void login(long uId) {
        MethodTracer.i(78717);
        // The DbStorage cache is emptied only by logout, so a login for a different uid should
        // follow a logout.
        storage.setUid(uId);
        if (listener != null) {
            listener.onSessionUserLogin(uId);
        }
        MethodTracer.o(78717);
    }


    public void setValueAsync(int id, Object value) {
        MethodTracer.i(78725);

        // The check runs here on the calling thread and again inside setValueSync on the worker,
        // so a value cached in between can still cancel the write.
        if (!storage.getStorage().canUpdateValue(id, value)) {
            MethodTracer.o(78725);
            return;
        }
        if (ApplicationUtils.isMainThread()) {
            ThreadExecutor.ASYNC.execute(() -> {
                MethodTracer.i(78752);
                setValueSync(id, value);
                MethodTracer.o(78752);
            });
        } else {
            setValueSync(id,value);
        }
        MethodTracer.o(78725);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The session as the server handed it over at login: the token, or "" before one is set.
     */
    public String getRawString() {
        String value = token;
        return value == null ? "" : value;
    }

    public int getCached() {
        return cached;
    }

    public void setCached(int cached) {
        this.cached = cached;
    }
}
