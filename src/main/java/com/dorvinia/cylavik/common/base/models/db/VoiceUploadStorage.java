/*
 * Stores voice upload records in the uploads table. After each successful write it calls
 * notifyDataChanged, provided listeners is non-null. The nested table builder creates the full
 * current schema for a new database, and on upgrade adds the columns that a lower-version schema
 * lacks. The storage singleton maps each row to a VoiceUpload in two stages: the shared upload
 * fields come through the base class, then the voice columns are read by name. Objects are written
 * back through ContentValues built the same way. The BaseUpload-typed methods cast their argument
 * and forward to the VoiceUpload-typed ones. Those call the base operation and then pass its
 * result through notifyChanged.
 */
package com.dorvinia.cylavik.common.base.models.db;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.VoiceUpload;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;
import com.dorvinia.cylavik.uploadlibrary.db.AbsUploadStorage;
import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link VoiceUpload}的数据库存储。
 */
public class VoiceUploadStorage extends AbsUploadStorage {

    /**
     * Private so that the holder's instance is the only one. The name set here must match the
     * table builder's name "uploads", or this storage would address a table that was never built.
     */
    private VoiceUploadStorage() {

        super(SqliteDB.getInstance());
        tableName = "uploads";
    }

    /**
     * Builds and upgrades the uploads table. onCreate already contains every column that onUpdate
     * can add, so the upgrade steps only matter for a database created at a lower version number.
     */
    public static class UploadStorageBuildTable implements BuildTable {

        /**
         * 数据表名。
         */
        private String tableName = "uploads";

        @Override
        public String[] onCreate() {
            MethodTracer.i(105658);
            // The column order here differs from the order in which upgrades add columns. The code
            // in this file reads and writes columns by name through getColumnIndex and
            // ContentValues, so the order makes no difference to it.
            String[] create_tables = new String[]{
                    "CREATE TABLE IF NOT EXISTS "
                            + tableName
                            + " ( _id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "jockey"
                            + " INT, "
                            + "size"
                            + " INT, "
                            + "current_size"
                            + " INT, "
                            + "create_time"
                            + " INT, "
                            + "last_modify_time"
                            + " INT8, "
                            + "time_out"
                            + " INT8, "
                            + "upload_status"
                            + " INT, "
                            + "upload_path"
                            + " TEXT, "
                            + "type"
                            + " INT, "
                            + "media_type"
                            + " INT, "
                            + "platform"
                            + " INT, "
                            + "key"
                            + " TEXT, "
                            + "upload_id"
                            + " INT, "
                            + "token"
                            + " TEXT, "
                            + "priority"
                            + " INT, "
                            + "program_id"
                            + " INT, "
                            + "radio_id"
                            + " INT, "
                            + "name"
                            + " TEXT, "
                            + "duration"
                            + " INT, "
                            + "file"
                            + " TEXT, "
                            + "formate"
                            + " TEXT, "
                            + "samplerate"
                            + " INT, "
                            + "bitrate"
                            + " INT, "
                            + "stereo"
                            + " INT, "
                            + "album_ids"
                            + " TEXT, "
                            + "program_text"
                            + " TEXT,"
                            + "content"
                            + " TEXT, "
                            + "is_contribution"
                            + " INT, "
                            + "program_image_uri"
                            + " TEXT, "
                            + "source_id"
                            + " TEXT, "
                            + "label"
                            + " TEXT, "
                            + "sound_type"
                            + " TEXT, "
                            + "label_id"
                            + " INT, "
                            + "station_id"
                            + " INT, "
                            + "playlist_id"
                            + " INT, "
                            + "playlist_name"
                            + " TEXT, "
                            + "voiceRecordType"
                            + " INT )"
            };
            MethodTracer.o(105658);
            return create_tables;
        }

        /**
         * 升级数据库。
         *
         * @param oldVersion 旧数据库版本。
         * @param newVersion 新数据库版本。
         */
        @Override
        public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {
            MethodTracer.i(105659);
            /**针对不同版本进行数据库的更新*/
            switch (oldVersion) {
                // These cases have no break statements. Control enters at the old version and
                // falls through every later step until the break at case 63. For example, starting
                // at 16 skips the time_out and album_ids steps but runs every step from the 17
                // block onward.
                case 1:
                case 2:
                case 3:
                case 4:
                    // Each step's guard stops the chain for a lower target version, while the
                    // fall-through continues to test the rest. For example, upgrading from 3 to 10
                    // adds time_out; the later guards (14, 17, 22 and so on) all fail, so nothing
                    // else is added.
                    if (newVersion > 4) {
                        // 增加超时时间字段
                        db.execSQL("ALTER TABLE "
                                + tableName
                                + " ADD COLUMN "
                                + "time_out"
                                + " INT8");
                    }
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    // A database entering at any version from 5 to 14 starts here, because it
                    // already has time_out.
                    if (newVersion > 14) {// 增加专辑ID字段
                        db.execSQL("ALTER TABLE "
                                + tableName
                                + " ADD COLUMN "
                                + "album_ids"
                                + " TEXT");
                    }
                case 15:
                case 16:
                case 17:
                    // Adds four columns in one step and then rewrites existing rows, so a target
                    // of 18 or more is needed for any of it to run.
                    if (newVersion > 17) {// 增加字段、修改状态
                        db.execSQL("ALTER TABLE "
                                + tableName
                                + " ADD COLUMN "
                                + "program_text"
                                + " TEXT");
                        db.execSQL("ALTER TABLE "
                                + tableName
                                + " ADD COLUMN "
                                + "content"
                                + " TEXT");
                        db.execSQL("ALTER TABLE "
                                + tableName
                                + " ADD COLUMN "
                                + "is_contribution"
                                + " INT");
                        db.execSQL("ALTER TABLE "
                                + tableName
                                + " ADD COLUMN "
                                + "program_image_uri"
                                + " TEXT");

                        // 修改状态
                        db.execSQL("UPDATE " + tableName + " SET  is_contribution = 0");
                        // Runs after the is_contribution update. Together the two updates give
                        // every existing row is_contribution 0 instead of the NULL a new column
                        // holds, and they set upload_status to 0 on rows whose current_size is 0.
                        db.execSQL("UPDATE " + tableName + " SET  upload_status = 0 WHERE current_size = 0");
                    }
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                    if (newVersion > 22) {// 增加字段
                        db.execSQL("ALTER TABLE "
                                + tableName
                                + " ADD COLUMN "
                                + "label"
                                + " TEXT");
                    }
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                    if (newVersion > 47) {// 增加source_id字段
                        db.execSQL("ALTER TABLE "
                                + tableName
                                + " ADD COLUMN "
                                + "source_id"
                                + " TEXT");
                    }
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57:
                case 58:
                case 59:
                    if (newVersion > 59) {// 增加声音类型字段
                        db.execSQL("ALTER TABLE "
                                + tableName
                                + " ADD COLUMN "
                                + "sound_type"
                                + " TEXT");
                    }

                case 60:
                    // The switch guards use a strict comparison, so this column arrives with a
                    // target of 61 or more. Upgrading from 59 to 61 adds both sound_type and
                    // label_id.
                    if (newVersion > 60) {// 增加labelId字段
                        db.execSQL("ALTER TABLE "
                                + tableName
                                + " ADD COLUMN "
                                + "label_id"
                                + " INT");
                    }
                case 61:
                case 62:
                case 63:
                    // Versions 61 to 63 have no switch step. Any oldVersion without a case (below
                    // 1, or 64 and above) takes the default branch and skips every switch step,
                    // leaving only the range checks below.
                    break;
                default:
                    break;
            }
            // From here on, each step tests the range itself instead of relying on fall-through. A
            // step runs when oldVersion is below it and newVersion reaches it. For example, 70 to
            // 79 adds the playlist, voiceRecordType and station_id columns. It does not add the
            // upload id columns (70 is not below 64) or priority (79 does not reach 81). An
            // upgrade from 16 to 81 runs every switch step from 17 on and then all five steps
            // here.
            if (oldVersion < 64 && newVersion >= 64) {// 增加一些上传的字段
                addUploadIdColumns(db);
            }

            if (oldVersion < 71 && newVersion >= 71) {
                addPlaylistColumns(db);
            }
            if (oldVersion < 77 && newVersion >= 77) {
                addVoiceRecordTypeColumn(db);
            }
            if (oldVersion < 79 && newVersion >= 79) {
                addStationIdColumn(db);
            }
            if (oldVersion < 81 && newVersion >= 81) {// 增加优先级
                addPriorityColumn(db);
            }

            MethodTracer.o(105659);
        }

        @Override
        public String getName() {
            return tableName;
        }

        /**
         * update 71：增加播放列表id和名称字段
         *
         * @param db 数据库更新
         */
        private void addPlaylistColumns(SqliteDB db) {
            // The DEFAULT clauses give rows that already exist 0 and an empty string instead of
            // NULL.
            MethodTracer.i(105661);
            db.execSQL("ALTER TABLE "
                    + tableName
                    + " ADD COLUMN "
                    + "playlist_id"
                    + " INT DEFAULT 0 ");
            db.execSQL("ALTER TABLE "
                    + tableName
                    + " ADD COLUMN "
                    + "playlist_name"
                    + " TEXT DEFAULT '' ");
            MethodTracer.o(105661);
        }

        /**
         * update 77：增加录制类型字段
         *
         * @param db
         */
        private void addVoiceRecordTypeColumn(SqliteDB db) {
            MethodTracer.i(105662);
            // With DEFAULT 0, rows that already exist read 0 for this column instead of NULL.
            db.execSQL("ALTER TABLE "
                    + tableName
                    + " ADD COLUMN "
                    + "voiceRecordType"
                    + " INT DEFAULT 0 ");
            MethodTracer.o(105662);
        }

        /**
         * 增加stationId字段
         *
         * @param db
         */
        private void addStationIdColumn(SqliteDB db) {
            MethodTracer.i(105663);
            // Unlike the playlist and record-type columns, this has no DEFAULT, so rows that
            // already exist hold NULL here.
            db.execSQL("ALTER TABLE "
                    + tableName
                    + " ADD COLUMN "
                    + "station_id"
                    + " INT");
            MethodTracer.o(105663);
        }

        /**
         * 增加优先级
         *
         * @param db
         */
        private void addPriorityColumn(SqliteDB db) {
            MethodTracer.i(105664);
            // Only reached when crossing version 81. A fresh table already has priority from
            // onCreate, and SQLite rejects adding a column that already exists.
            db.execSQL("ALTER TABLE "
                    + tableName
                    + " ADD COLUMN "
                    + "priority"
                    + " INT");
            MethodTracer.o(105664);
        }

        /**
         * added in update 64.
         * <p/>
         * 增加一些上传的字段:
         * <p/>
         * 任务Id -- upload_id。
         * <p/>
         * 平台 -- platform。
         * <p/>
         * key -- key。
         * <p/>
         * token -- token。
         *
         * @param db 数据库。
         */
        private void addUploadIdColumns(SqliteDB db) {
            // Adds six columns in one step. Only media_type has a DEFAULT (1), so rows that
            // already exist take 1 there and NULL in the other five.
            MethodTracer.i(105660);
            // 任务id
            db.execSQL("ALTER TABLE "
                    + tableName
                    + " ADD COLUMN "
                    + "upload_id" + " TEXT");
            // 增加上传平台字段
            db.execSQL("ALTER TABLE "
                    + tableName
                    + " ADD COLUMN "
                    + "platform"
                    + " INT");
            // 增加key字段
            db.execSQL("ALTER TABLE "
                    + tableName
                    + " ADD COLUMN "
                    + "key"
                    + " TEXT");
            // 增加token字段
            db.execSQL("ALTER TABLE "
                    + tableName
                    + " ADD COLUMN "
                    + "token"
                    + " TEXT");
            // 增加内容类型
            db.execSQL("ALTER TABLE "
                    + tableName
                    + " ADD COLUMN "
                    + "type"
                    + " INT");
            //增加上传类型
            db.execSQL("ALTER TABLE "
                    + tableName
                    + " ADD COLUMN "
                    + "media_type"
                    + " INT  DEFAULT 1");
            MethodTracer.o(105660);
        }
    }

    /**
     * localId is set to whatever the base insert returns, even a non-positive value. Both return
     * paths therefore give the same number, and callers can check either the return value or
     * upload.localId. Listeners are notified only for a positive id.
     */
    public long insertUpload(VoiceUpload upload) {
        MethodTracer.i(105684);
        long id = super.insertUpload(upload);
        upload.localId = id;
        if (id > 0 && listeners != null) {
            notifyDataChanged();
            MethodTracer.o(105684);
            return upload.localId;
        }

        MethodTracer.o(105684);
        return id;
    }

    /**
     * Reads only the current row and neither moves nor closes the cursor. The shared fields come
     * from the base reader, and the rest follow by column name. program_id goes into uploadId and
     * formate into format. stereo is true only for a stored 1; any other value, including 0, reads
     * as false.
     */
    public void fillFromCursor(VoiceUpload upload, Cursor cursor) {
        MethodTracer.i(105683);
        super.readUploadFromCursor(upload, cursor);
        upload.uploadId = cursor.getLong(cursor.getColumnIndex("program_id"));
        upload.radioId = cursor.getLong(cursor.getColumnIndex("radio_id"));
        upload.name = cursor.getString(cursor.getColumnIndex("name"));
        upload.duration = cursor.getInt(cursor.getColumnIndex("duration"));
        upload.format = cursor.getString(cursor.getColumnIndex("formate"));
        upload.sampleRate = cursor
                .getInt(cursor.getColumnIndex("samplerate"));
        upload.bitRate = cursor
                .getInt(cursor.getColumnIndex("bitrate"));
        upload.stereo = cursor
                .getInt(cursor.getColumnIndex("stereo")) == 1;
        upload.labelId = cursor.getLong(cursor.getColumnIndex("label_id"));

        upload.text = cursor.getString(cursor
                .getColumnIndex("program_text"));
        upload.imageUri = cursor.getString(cursor
                .getColumnIndex("program_image_uri"));
        upload.content = cursor.getString(cursor
                .getColumnIndex("content"));
        upload.isContrution = cursor.getInt(cursor
                .getColumnIndex("is_contribution"));
        upload.label = cursor.getString(cursor
                .getColumnIndex("label"));

        upload.sourceId = cursor.getString(cursor
                .getColumnIndex("source_id"));
        upload.soundType = cursor.getString(cursor.getColumnIndex("sound_type"));

        upload.playListId = cursor.getInt(cursor.getColumnIndex("playlist_id"));
        upload.playListName = cursor.getString(cursor.getColumnIndex("playlist_name"));
        upload.voiceRecordType = cursor.getInt(cursor.getColumnIndex("voiceRecordType"));
        upload.stationId = cursor.getLong(cursor.getColumnIndex("station_id"));
        MethodTracer.o(105683);
    }

    @Nullable
    public VoiceUpload readUpload(Cursor cursor) {
        // Returns the first row only. It returns null when the cursor is null, empty, or throws
        // while being read; the exception is logged, not rethrown. Any non-null cursor is closed
        // in every case.
        MethodTracer.i(105681);
        VoiceUpload result = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    VoiceUpload upload = new VoiceUpload();
                    fillFromCursor(upload, cursor);
                    result = upload;
                }
            } catch (Exception ex) {
                Logz.e(ex);
            } finally {
                cursor.close();
            }
        }
        MethodTracer.o(105681);
        return result;
    }

    @Override
    public List<VoiceUpload> cursorToUploadList(Cursor cursor) {
        MethodTracer.i(105682);
        List<VoiceUpload> result = null;
        if (cursor != null) {
            try {
                // Walks positions 0 to count-1, so an empty cursor gives an empty list. The list
                // is assigned only after the loop, so a failure part way through discards the rows
                // already read and the method returns null.
                List<VoiceUpload> uploadList = new ArrayList<>();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    VoiceUpload upload = new VoiceUpload();
                    fillFromCursor(upload, cursor);
                    uploadList.add(upload);
                }
                result = uploadList;
            } catch (Exception ex) {
                Logz.e(ex);
            } finally {
                cursor.close();
            }
        }
        MethodTracer.o(105682);
        return result;
    }

    public VoiceUpload findByProgramId(long programId) {
        MethodTracer.i(105698);
        // The selection is built by concatenating the numeric id; for example, 42 gives
        // "program_id = 42". The result then goes through the same first-row, log-and-close
        // handling as readUpload: it returns null when nothing matches or the read fails.
        Cursor cursor = database.query(tableName, null, "program_id"
                + " = " + programId, null, "_id");
        VoiceUpload result = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    VoiceUpload upload = new VoiceUpload();
                    fillFromCursor(upload, cursor);
                    result = upload;
                }
            } catch (Exception ex) {
                Logz.e(ex);
            } finally {
                cursor.close();
            }
        }
        MethodTracer.o(105698);
        return result;
    }

    /**
     * Mirrors fillFromCursor column for column, with stereo stored as 1 or 0; a column left out
     * here would never be persisted.
     */
    public ContentValues buildContentValues(VoiceUpload upload) {
        MethodTracer.i(105688);
        // The super call is required here. The toContentValues override below calls this method,
        // so an unqualified call would recurse without end.
        ContentValues cv = super.toContentValues(upload);
        cv.put("radio_id", upload.radioId);
        cv.put("label_id", upload.labelId);
        cv.put("program_text", upload.text);
        cv.put("program_id", upload.uploadId);
        cv.put("program_image_uri", upload.imageUri);
        cv.put("name", upload.name);
        cv.put("formate", upload.format);
        cv.put("duration", upload.duration);
        cv.put("samplerate", upload.sampleRate);
        cv.put("bitrate", upload.bitRate);
        cv.put("stereo", upload.stereo ? 1 : 0);
        cv.put("content", upload.content);
        cv.put("is_contribution", upload.isContrution);
        cv.put("label", upload.label);
        cv.put("source_id", upload.sourceId);
        cv.put("sound_type", upload.soundType);
        cv.put("playlist_id", upload.playListId);
        cv.put("playlist_name", upload.playListName);
        cv.put("voiceRecordType", upload.voiceRecordType);
        cv.put("station_id", upload.stationId);
        MethodTracer.o(105688);
        return cv;
    }

    /**
     * Holder idiom: the JVM initialises this class, and so creates the instance, once and
     * thread-safely on the first getInstance call.
     */
    private static class VoiceUploadStorageHolder {

        private static final VoiceUploadStorage instance = new VoiceUploadStorage();

        static VoiceUploadStorage getInstance() {
            return instance;
        }
    }

    public static VoiceUploadStorage getInstance() {
        return VoiceUploadStorageHolder.getInstance();
    }

    /**
     * Returns its argument unchanged so that each write method can pass its result through. It
     * calls notifyDataChanged only when that result is true and listeners is non-null.
     */
    private boolean notifyChanged(boolean result) {
        MethodTracer.i(105686);
        if (result && listeners != null) {
            notifyDataChanged();
        }
        MethodTracer.o(105686);
        return result;
    }

    public boolean saveUpload(VoiceUpload upload) {
        MethodTracer.i(105685);
        // Uses the base replace operation. Listeners are notified only when it reports success.
        boolean result = super.replaceUpload(upload);
        result = notifyChanged(result);
        MethodTracer.o(105685);
        return result;
    }

    public boolean updateUpload(VoiceUpload upload) {
        MethodTracer.i(105687);
        // Uses the base update for unfinished uploads. Listeners are notified only when it reports
        // success.
        boolean result = super.updateUnfinishedUpload(upload);
        result = notifyChanged(result);
        MethodTracer.o(105687);
        return result;
    }

    public boolean deleteUpload(VoiceUpload upload) {
        MethodTracer.i(105694);
        // Only localId is passed, so the row is found by that id alone and the other fields of
        // upload play no part.
        boolean result = super.deleteUpload(upload.localId);
        result = notifyChanged(result);
        MethodTracer.o(105694);
        return result;
    }

    public boolean updateStatus(VoiceUpload upload) {
        MethodTracer.i(105693);
        // Resets the status through the base class. Listeners are notified only when the reset
        // reports success.
        boolean result = super.resetUploadStatus(upload);
        result = notifyChanged(result);
        MethodTracer.o(105693);
        return result;
    }

    /**
     * Each BaseUpload entry point from here on casts to VoiceUpload, which throws
     * ClassCastException for any other type. It then forwards to the typed method, so the same
     * notification rules apply.
     */
    public long insert(BaseUpload baseUpload) {
        MethodTracer.i(105703);
        VoiceUpload upload = (VoiceUpload) baseUpload;
        long id = insertUpload(upload);
        MethodTracer.o(105703);
        return id;
    }

    public boolean save(BaseUpload baseUpload) {
        MethodTracer.i(105702);
        VoiceUpload upload = (VoiceUpload) baseUpload;
        boolean result = saveUpload(upload);
        MethodTracer.o(105702);
        return result;
    }

    public boolean remove(BaseUpload baseUpload) {
        MethodTracer.i(105699);
        VoiceUpload upload = (VoiceUpload) baseUpload;
        boolean result = deleteUpload(upload);
        MethodTracer.o(105699);
        return result;
    }

    public boolean update(BaseUpload baseUpload) {
        MethodTracer.i(105701);
        VoiceUpload upload = (VoiceUpload) baseUpload;
        boolean result = updateUpload(upload);
        MethodTracer.o(105701);
        return result;
    }

    public boolean updateStatusOf(BaseUpload baseUpload) {
        MethodTracer.i(105700);
        VoiceUpload upload = (VoiceUpload) baseUpload;
        boolean result = updateStatus(upload);
        MethodTracer.o(105700);
        return result;
    }

    @Override
    @Nullable
    public BaseUpload cursorToUpload(Cursor cursor) {
        MethodTracer.i(105704);
        // Delegates to readUpload, so it also closes the cursor and returns null for a null or
        // empty cursor.
        BaseUpload upload = readUpload(cursor);
        MethodTracer.o(105704);
        return upload;
    }

    @Override
    public ContentValues toContentValues(BaseUpload baseUpload) {
        MethodTracer.i(105706);
        // The cast throws ClassCastException for any BaseUpload that is not a VoiceUpload.
        VoiceUpload upload = (VoiceUpload) baseUpload;
        ContentValues contentValues = buildContentValues(upload);
        MethodTracer.o(105706);
        return contentValues;
    }

}
