/*
 * Stores short audio upload records in an SQLite table. The nested table builder supplies the SQL
 * that creates and upgrades that table. The singleton storage converts rows to ShortAudioUpload
 * objects and back, on top of the inherited upload storage. Reads first fill the fields shared by
 * all uploads through the base class and then add duration. Writes take the base ContentValues and
 * add duration the same way. readUpload, cursorToUploadList and cursorToUpload all close the
 * cursor they are given, so a caller must not use or close it afterwards.
 */
package com.dorvinia.cylavik.common.base.models.db;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.upload.ShortAudioUpload;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;
import com.dorvinia.cylavik.uploadlibrary.db.AbsUploadStorage;
import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload;

import java.util.ArrayList;
import java.util.List;

/**
 * 短语音上传数据存储处理
 */
public class ShortAudioUploadStorage extends AbsUploadStorage {

    /**
     * Private so that the holder's instance is the only one. The table name set here must match
     * the name the table builder creates, or this storage would address a table that was never
     * built.
     */
    private ShortAudioUploadStorage() {

        super(SqliteDB.getInstance());
        tableName = "short_audio_uploads";
    }

    /**
     * Supplies the DDL for the short audio table: onCreate builds a fresh table and onUpdate
     * patches an existing one.
     */
    public static class ShortAudioUploadStorageBuildTable implements BuildTable {

        /**
         * 数据表名。
         */
        private String tableName = "short_audio_uploads";

        @Override
        public String[] onCreate() {
            MethodTracer.i(105447);
            // Holds a single statement. IF NOT EXISTS lets it run on a database that already has
            // the table without failing. The priority column is already part of it, so a table
            // created here has every column the upgrade step adds.
            String[] create_tables = new String[] {
                    "CREATE TABLE IF NOT EXISTS "
                            + tableName
                            + " ( _id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "upload_id"
                            + " INT, "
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
                            + "token"
                            + " TEXT, "
                            + "priority"
                            + " INT, "
                            + "duration"
                            + " INT)" };
            MethodTracer.o(105447);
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
            MethodTracer.i(105448);
            // Runs only when the upgrade crosses version 81. For example, 79 to 82 adds the
            // column, while 81 to 82 does not, because SQLite's ALTER TABLE ADD COLUMN fails on a
            // column that already exists.
            if (oldVersion < 81 && newVersion >= 81) {// 增加优先级
                addPriorityColumn(db);
            }

            MethodTracer.o(105448);
        }

        @Override
        public String getName() {
            return tableName;
        }

        /**
         * 增加优先级
         *
         * @param db
         */
        private void addPriorityColumn(SqliteDB db) {
            MethodTracer.i(105449);
            db.execSQL("ALTER TABLE "
                    + tableName
                    + " ADD COLUMN "
                    + "priority"
                    + " INT");
            MethodTracer.o(105449);
        }
    }

    /**
     * Holder idiom: the JVM initialises this class, and so creates the instance, once and
     * thread-safely on the first getInstance call.
     */
    private static class ShortAudioUploadStorageHolder {

        private static final ShortAudioUploadStorage instance = new ShortAudioUploadStorage();

        static ShortAudioUploadStorage getInstance() {
            return instance;
        }
    }

    public static ShortAudioUploadStorage getInstance() {
        return ShortAudioUploadStorageHolder.getInstance();
    }

    /**
     * Reads only the current row and neither moves nor closes the cursor. The base reader fills
     * the shared fields, and then duration is added.
     */
    public void fillFromCursor(ShortAudioUpload upload, Cursor cursor) {
        MethodTracer.i(105454);
        super.readUploadFromCursor(upload, cursor);
        upload.duration = cursor.getInt(cursor.getColumnIndex("duration"));
        MethodTracer.o(105454);
    }

    public ContentValues buildContentValues(ShortAudioUpload upload) {
        MethodTracer.i(105455);
        // The super call is required here. The toContentValues override below calls this method,
        // so an unqualified call would recurse without end.
        ContentValues cv = super.toContentValues(upload);
        cv.put("duration", upload.duration);
        MethodTracer.o(105455);
        return cv;
    }

    /**
     * Returns the first row only. It returns null when the cursor is null, empty, or throws while
     * being read; the exception is logged, not rethrown. Any non-null cursor is closed in every
     * case.
     */
    @Nullable
    public ShortAudioUpload readUpload(Cursor cursor) {
        MethodTracer.i(105456);
        ShortAudioUpload result = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    ShortAudioUpload upload = new ShortAudioUpload();
                    fillFromCursor(upload, cursor);
                    result = upload;
                }
            } catch (Exception ex) {
                Logz.e(ex);
            } finally {
                cursor.close();
            }
        }
        MethodTracer.o(105456);
        return result;
    }

    @Override
    public List<ShortAudioUpload> cursorToUploadList(Cursor cursor) {
        MethodTracer.i(105457);
        List<ShortAudioUpload> result = null;
        if (cursor != null) {
            try {
                // Walks positions 0 to count-1, so an empty cursor gives an empty list, not null.
                List<ShortAudioUpload> uploadList = new ArrayList<>();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    ShortAudioUpload upload = new ShortAudioUpload();
                    fillFromCursor(upload, cursor);
                    uploadList.add(upload);
                }
                // Assigned only after the loop finishes, so a failure part way through drops the
                // rows already read and the method returns null.
                result = uploadList;
            } catch (Exception ex) {
                Logz.e(ex);
            } finally {
                cursor.close();
            }
        }
        MethodTracer.o(105457);
        return result;
    }

    @Override
    @Nullable
    public BaseUpload cursorToUpload(Cursor cursor) {
        MethodTracer.i(105458);
        // Delegates to readUpload, so it also closes the cursor and returns null for a null or
        // empty cursor.
        BaseUpload upload = readUpload(cursor);
        MethodTracer.o(105458);
        return upload;
    }

    @Override
    public ContentValues toContentValues(BaseUpload baseUpload) {
        MethodTracer.i(105459);
        // The cast throws ClassCastException for any BaseUpload that is not a ShortAudioUpload.
        ShortAudioUpload shortAudioUpload = (ShortAudioUpload) baseUpload;
        ContentValues contentValues = buildContentValues(shortAudioUpload);
        MethodTracer.o(105459);
        return contentValues;
    }
}
