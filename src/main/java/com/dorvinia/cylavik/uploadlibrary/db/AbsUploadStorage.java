/*
 * Keeps upload records in the SQLite table lz_uploads and tells registered listeners when rows
 * change. Each writer builds a ContentValues set, runs an insert, update or delete keyed by the
 * local _id or the upload_id column, and hands the affected-row count to one of two helpers that
 * decide the boolean result and whether notifyDataChanged fires. Reads go through two abstract
 * cursor converters that subclasses supply, with readUploadFromCursor as the shared
 * column-to-field mapping. The nested UploadStorageBuildTable creates and upgrades the table, and
 * its column set must match the names used here.
 */
package com.dorvinia.cylavik.uploadlibrary.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import com.dorvinia.cylavik.sdk.platformtools.Ln;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;
import com.dorvinia.cylavik.sdk.platformtools.db.StorageColumnNotifier;
import com.dorvinia.cylavik.uploadlibrary.LzUploadManager;
import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public abstract class AbsUploadStorage<T extends BaseUpload> extends StorageColumnNotifier {

    protected final SqliteDB database;
    /**
     * Public and mutable: the constructor sets lz_uploads, and every query, update and delete
     * reads it at call time, so it must name the same table UploadStorageBuildTable creates.
     */
    public String tableName;

    /**
     * Raw list whose elements notifyDataChanged casts to OnUploadDataChangedListener, so anything
     * else added here raises ClassCastException when a change is announced.
     */
    protected List listeners;

    public AbsUploadStorage(SqliteDB database) {
        super(database);
        this.database = database;
        tableName = "lz_uploads";
        listeners = new ArrayList<>();
    }

    /**
     * Moves every row whose status is 1 or 2 to 4 in one statement, across all jockeys, and unlike
     * the per-row writers it notifies no listener.
     */
    public void initPauseStatus() {
        MethodTracer.i(58716);
        Ln.error("UploadStorage initPauseStatus ");
        ContentValues values = new ContentValues();
        values.put("upload_status", 4);
        database.update(tableName, values, "upload_status = 2 or upload_status = 1", null);
        MethodTracer.o(58716);
    }

    @SuppressWarnings("unchecked")
    protected void notifyDataChanged() {
        // Each listener gets its own Runnable posted on ApplicationUtils.mainHandler 200 ms later,
        // so callbacks run after the write has returned and on that handler's thread; two
        // listeners mean two separate posts.
        MethodTracer.i(58729);
        if (listeners != null && listeners.size() > 0) {
            for (OnUploadDataChangedListener each : (List<OnUploadDataChangedListener>) listeners) {
                ApplicationUtils.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(58698);
                        if (each != null) {
                            each.onUploadDataChanged();
                        }
                        MethodTracer.o(58698);
                    }
                }, 200);
            }
        }
        MethodTracer.o(58729);
    }

    public long insertUpload(BaseUpload u) {
        MethodTracer.i(58712);
        // Because _id is not among the values, SQLite's autoincrement assigns it, and the passed
        // object's localId stays unchanged. Only a result above zero notifies listeners, with no
        // jockey check.
        ContentValues values = toContentValues(u);
        long result = database.insert(tableName, null, values);
        if (result > 0) {
            if (listeners != null) {
                notifyDataChanged();
            }
        }
        MethodTracer.o(58712);
        return result;
    }

    public ContentValues toContentValues(BaseUpload u) {
        MethodTracer.i(58706);
        // Maps every field except localId to its column.
        ContentValues values = new ContentValues();
        BaseUpload upload = u;
        values.put("upload_id", upload.uploadId);
        values.put("jockey", upload.jockey);
        values.put("create_time", upload.createTime);
        values.put("size", upload.size);
        values.put("current_size", upload.currentSize);
        // Stamps the current time on the caller's object as well as the row, so both carry the
        // same lastModifyTime.
        upload.lastModifyTime = System.currentTimeMillis();
        values.put("last_modify_time", upload.lastModifyTime);
        values.put("upload_status", upload.uploadStatus);
        values.put("upload_path", upload.uploadPath);
        values.put("time_out", upload.timeout);
        values.put("type", upload.type);
        values.put("media_type", upload.mediaType);
        values.put("platform", upload.platform);
        values.put("key", upload.key);
        values.put("token", upload.token);
        values.put("priority", upload.priority);
        MethodTracer.o(58706);
        return values;
    }

    /**
     * update task
     */
    public boolean replaceUpload(BaseUpload task) {
        MethodTracer.i(58718);
        Ln.error("UploadStorage replaceUpload u==%s", task.toString());
        BaseUpload upload = task;
        ContentValues values = toContentValues(task);
        // Rewrites all columns of the row whose _id equals localId; true only if that row existed
        // and the jockey check in notifyIfAffectedAndOwned passes.
        boolean replaceResult = notifyIfAffectedAndOwned(upload, database.update(tableName, values, "_id=" + upload.localId,
                null));
        MethodTracer.o(58718);
        return replaceResult;
    }

    /**
     * sets the upload status to 2 unless it is still 0
     */
    public boolean resetUploadStatus(BaseUpload task) {
        MethodTracer.i(58720);
        ContentValues values = new ContentValues();
        BaseUpload upload = task;
        // The guard reads the in-memory status, not the stored one: an object still at 0 returns
        // false with no database call, whatever the row holds.
        if (upload.uploadStatus != 0) {
            values.put("upload_status", 2);
        } else {
            MethodTracer.o(58720);
            return false;
        }
        boolean result =
                notifyIfAffectedAndOwned(upload, database.update(tableName, values, "_id = " + upload.localId,
                        null));
        MethodTracer.o(58720);
        return result;
    }

    public boolean startUploading(BaseUpload task) {
        MethodTracer.i(58721);
        ContentValues values = new ContentValues();
        BaseUpload upload = task;
        // Same guard as resetUploadStatus but writes 1; an object at status 4 gets its row set to
        // 1, while one at 0 is left alone.
        if (upload.uploadStatus != 0) {
            values.put("upload_status", 1);
        } else {
            MethodTracer.o(58721);
            return false;
        }
        boolean result =
                notifyIfAffectedAndOwned(upload, database.update(tableName, values, "_id = " + upload.localId,
                        null));
        MethodTracer.o(58721);
        return result;
    }

    /**
     * save current progress to storage
     */
    public boolean saveUploadProgress(BaseUpload task) {
        MethodTracer.i(58722);
        BaseUpload upload = task;

        ContentValues values = new ContentValues();

        // Only the status is skipped for an object at 0; current_size is written either way, so
        // saving 500 of 1000 at status 0 updates just current_size.
        if (upload.uploadStatus != 0) {
            values.put("upload_status", 2);
        }

        values.put("current_size", upload.currentSize);

        boolean result =
                notifyIfAffectedAndOwned(upload, database.update(tableName, values, "_id = " + upload.localId,
                        null));
        MethodTracer.o(58722);
        return result;
    }

    /**
     * sets the upload status to 64
     */
    public boolean markUploadFinished(BaseUpload task) {
        MethodTracer.i(58725);
        Ln.debug("LzUploadManager checkUpload u=%s", task);
        // Unlike the status writers above, there is no guard on the in-memory status; only a null
        // task returns false before any write.
        if (task == null) {
            MethodTracer.o(58725);
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("upload_status", 64);
        BaseUpload upload = task;
        boolean result =
                notifyIfAffectedAndOwned(upload, database.update(tableName, values, "_id = " + upload.localId, null));
        MethodTracer.o(58725);
        return result;
    }

    /**
     * when upload pause, save the paused status to db
     */
    public boolean pauseUpload(BaseUpload task) {
        MethodTracer.i(58726);
        if (task == null) {
            MethodTracer.o(58726);
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("upload_status", 4);
        BaseUpload upload = task;
        // The raw row count is kept so it can be logged before the ownership check turns it into
        // the result.
        int result = database.update(tableName, values, "_id = " + upload.localId, null);
        Ln.error("UploadStorage pauseUpload u=%s，result=%s", task.toString(), result);
        boolean boo = notifyIfAffectedAndOwned(upload, result);
        MethodTracer.o(58726);
        return boo;
    }

    /**
     * when upload failed, save the failed status and current size to db
     */
    public boolean failUpload(BaseUpload task) {
        MethodTracer.i(58727);
        if (task == null) {
            MethodTracer.o(58727);
            return false;
        }
        ContentValues values = new ContentValues();
        Ln.error("UploadStorage pauseUpload u=%s", task.toString());
        values.put("upload_status", 8);
        // Progress is stored along with status 8, so the row keeps how far the upload got.
        values.put("current_size", task.currentSize);
        BaseUpload upload = task;
        boolean result =
                notifyIfAffectedAndOwned(upload, database.update(tableName, values, "_id = " + upload.localId, null));
        MethodTracer.o(58727);
        return result;
    }

    /**
     * rewrites the row unless its upload status is already 32
     */
    public boolean updateUnfinishedUpload(BaseUpload task) {
        MethodTracer.i(58717);
        ContentValues values = toContentValues(task);
        BaseUpload upload = task;
        boolean boo =
                notifyIfAffectedAndOwned(upload, database.update(tableName, values, "_id=" + upload.localId
                        + " and upload_status != 32", null));
        MethodTracer.o(58717);
        return boo;
    }

    /**
     * delete upload
     */
    public boolean deleteUpload(long localId) {
        MethodTracer.i(58714);
        int result = database.delete(tableName, "_id = " + localId, null);
        // Deletes report success through notifyIfRowsAffected, which skips the jockey comparison
        // that updates go through.
        boolean boo = notifyIfRowsAffected(result);
        MethodTracer.o(58714);
        return boo;
    }

    public boolean deleteByUploadId(long uploadId) {
        MethodTracer.i(58715);
        // upload_id is not the primary key, so every row sharing this id is removed; true if at
        // least one was.
        int result = database.delete(tableName, "upload_id = " + uploadId, null);
        boolean boo = notifyIfRowsAffected(result);
        MethodTracer.o(58715);
        return boo;
    }

    private boolean notifyIfRowsAffected(int affectedRows) {
        MethodTracer.i(58724);
        if (affectedRows > 0) {
            if (listeners != null) {
                notifyDataChanged();
            }
            MethodTracer.o(58724);
            return true;
        }
        MethodTracer.o(58724);
        return false;
    }

    // only counts as a change when rows were hit and the upload belongs to the current jockey
    private boolean notifyIfAffectedAndOwned(BaseUpload u, int affectedRows) {
        MethodTracer.i(58723);
        BaseUpload upload = u;

        // Both conditions must hold: a row that was changed but whose jockey differs from
        // LzUploadManager.getReloadUploadId() still yields false and notifies nobody.
        if (affectedRows > 0 && (upload.jockey == LzUploadManager.getReloadUploadId())) {
            if (listeners != null) {
                notifyDataChanged();
            }
            MethodTracer.o(58723);
            return true;
        }
        MethodTracer.o(58723);
        return false;
    }

    public BaseUpload getUploadByLocalId(long localId) {
        MethodTracer.i(58709);
        // Queries by primary key, and the subclass's cursorToUpload turns the result into at most
        // one upload.
        BaseUpload upload = cursorToUpload(database.query(tableName, null, "_id = " + localId,
                null, "_id"));
        MethodTracer.o(58709);
        return upload;
    }

    public BaseUpload getUploadByUploadId(long uploadId) {
        MethodTracer.i(58710);
        // Several rows can share an upload_id; only what cursorToUpload takes from the cursor is
        // returned.
        BaseUpload upload = cursorToUpload(database.query(tableName, null, "upload_id = " + uploadId,
                null, "_id"));
        MethodTracer.o(58710);
        return upload;
    }

    public List getUploadsByJockey(long jockey) {
        MethodTracer.i(58707);
        // Includes rows with jockey 0 besides the given jockey, leaves out status 32, and "_id
        // DESC " puts the highest local ids first.
        List list = cursorToUploadList(
                database.query(tableName, null,
                        "(jockey = " + jockey + " OR jockey = 0) and upload_status != 32"
                        , null, "_id DESC "));
        MethodTracer.o(58707);
        return list;
    }

    public abstract List cursorToUploadList(Cursor cursor);

    public abstract BaseUpload cursorToUpload(Cursor cursor);

    public void readUploadFromCursor(BaseUpload task, Cursor cursor) {
        // Reads the row the cursor currently sits on, without moving it, so callers position it
        // first. Columns are found by name, so their order does not matter, but each named column
        // must be present.
        MethodTracer.i(58705);
        BaseUpload upload = task;
        upload.localId = cursor.getLong(cursor.getColumnIndex("_id"));
        upload.uploadId = cursor.getLong(cursor.getColumnIndex("upload_id"));
        upload.jockey = cursor.getLong(cursor.getColumnIndex("jockey"));
        upload.size = cursor.getInt(cursor.getColumnIndex("size"));
        upload.currentSize = cursor.getInt(cursor.getColumnIndex("current_size"));
        upload.createTime = cursor.getInt(cursor.getColumnIndex("create_time"));
        upload.lastModifyTime = cursor.getLong(cursor.getColumnIndex("last_modify_time"));
        upload.timeout = cursor.getLong(cursor.getColumnIndex("time_out"));
        upload.uploadStatus = cursor.getInt(cursor.getColumnIndex("upload_status"));
        upload.uploadPath = cursor.getString(cursor.getColumnIndex("upload_path"));
        upload.type = cursor.getInt(cursor.getColumnIndex("type"));
        upload.mediaType = cursor.getInt(cursor.getColumnIndex("media_type"));
        upload.platform = cursor.getLong(cursor.getColumnIndex("platform"));
        upload.key = cursor.getString(cursor.getColumnIndex("key"));
        upload.token = cursor.getString(cursor.getColumnIndex("token"));
        upload.priority = cursor.getInt(cursor.getColumnIndex("priority"));
        MethodTracer.o(58705);
    }

    public interface OnUploadDataChangedListener {
        void onUploadDataChanged();
    }

    public static class UploadStorageBuildTable implements BuildTable {

        /**
         * Its own copy of the table name, separate from the storage's tableName field.
         */
        private String tableName = "lz_uploads";

        @Override
        public String getName() {
            return tableName;
        }

        @Override
        public String[] onCreate() {
            MethodTracer.i(58699);
            // A fresh table already includes priority, so onUpdate only has to add it to older
            // databases.
            String create = "CREATE TABLE IF NOT EXISTS " + tableName
                    + " ( _id INTEGER PRIMARY KEY AUTOINCREMENT, upload_id INT, jockey INT, size INT, current_size INT, create_time INT, last_modify_time INT8, time_out INT8, upload_status INT, upload_path TEXT, type INT, media_type INT, platform INT, key TEXT, token TEXT,priority INT)";
            MethodTracer.o(58699);
            return new String[]{create};
        }

        @Override
        public void onUpdate(SqliteDB database, int oldVersion, int newVersion) {
            MethodTracer.i(58700);
            // Runs the ALTER only when the upgrade crosses 81 from below: 80 to 82 adds the
            // column, 81 to 82 does not, so an existing priority column is never added twice.
            if (oldVersion < 81 && newVersion >= 81) {
                addPriorityColumn(database);
            }
            MethodTracer.o(58700);
        }

        private void addPriorityColumn(SqliteDB database) {
            MethodTracer.i(58701);
            database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN priority " + "INT");
            MethodTracer.o(58701);
        }
    }

}
