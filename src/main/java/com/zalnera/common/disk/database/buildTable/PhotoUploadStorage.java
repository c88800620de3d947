/*
 * Stores PhotoUpload records in the photo_uploads table on top of the upload library's
 * AbsUploadStorage. The nested BuildTable creates the table and adds columns on version upgrades.
 * The singleton reads and writes the four photo-specific columns (width, height, formate,
 * photo_group_id) after the base class handles the shared upload columns. The overridden hooks
 * receive BaseUpload and cast it to PhotoUpload, so they expect only PhotoUpload objects.
 * pauseUpload and resetUploadStatus go through saveUpload and updateUpload back to the base
 * implementations, adding only typed entry points.
 */
package com.zalnera.common.disk.database.buildTable;

import android.content.ContentValues;
import android.database.Cursor;

import com.zalnera.common.disk.database.bean.PhotoUpload;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;
import com.dorvinia.cylavik.uploadlibrary.db.AbsUploadStorage;
import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload;

import java.util.ArrayList;
import java.util.List;

public class PhotoUploadStorage extends AbsUploadStorage<PhotoUpload> {
    public static class PhotoUploadStorageBuildTable implements BuildTable {
        /**
         * The constructor below sets the inherited tableName to the same literal, so renaming the
         * table means changing both.
         */
        private String tableName = "photo_uploads";

        @Override
        public String getName() {
            return tableName;
        }

        @Override
        public String[] onCreate() {
            // One statement lists every column, including those that onUpdate adds, so a table
            // created here already has them.
            return new String[]{
                    "CREATE TABLE IF NOT EXISTS" + " " + tableName + " ( " +
                            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "upload_id INT, " +
                            "jockey INT, " +
                            "size INT, " +
                            "current_size INT, " +
                            "create_time INT, " +
                            "last_modify_time INT8, " +
                            "time_out INT8, " +
                            "upload_status INT, " +
                            "upload_path TEXT, " +
                            "type INT, media_type INT, " +
                            "platform INT, " + // 上传平台
                            "key TEXT, " + // 上传key
                            "token TEXT" + ", priority INT, " + // 上传TOKEN
                            "width INT, height INT, formate TEXT, photo_group_id INT)"
            };

        }

        @Override
        public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {
            // Each step runs when the upgrade crosses its version: 60 to 81 runs all three in
            // order, 62 to 70 runs only addTypeColumns, and 64 to 81 runs only addPriorityColumn.
            if (oldVersion < 61 && newVersion >= 61) {
                addPlatformColumns(db);
            }
            if (oldVersion < 64 && newVersion >= 64) {
                addTypeColumns(db);
            }
            if (oldVersion < 81 && newVersion >= 81) {
                addPriorityColumn(db);
            }
        }

        private void addPlatformColumns(SqliteDB db) {
            db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN platform INT");
            db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN key TEXT");
            db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN token TEXT");
        }

        private void addTypeColumns(SqliteDB db) {
            db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN type INT");
            // media_type gets DEFAULT 0, so rows that existed before the upgrade read 0; type has
            // no default and stays NULL in those rows.
            db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN media_type INT  DEFAULT 0");
        }

        private void addPriorityColumn(SqliteDB db) {
            db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN priority INT");
        }
    }

    private abstract static class PhotoUploadStorageHolder {
        private final static PhotoUploadStorage INSTANCE = new PhotoUploadStorage();

        static PhotoUploadStorage getInstance() {
            return INSTANCE;
        }
    }

    public static PhotoUploadStorage getInstance() {
        return PhotoUploadStorageHolder.getInstance();
    }

    private PhotoUploadStorage() {
        super(SqliteDB.getInstance());
        tableName = "photo_uploads";
    }

    /**
     * The base class fills the common upload fields first; the extra columns are then read by
     * name.
     */
    public void readFromCursor(PhotoUpload upload, Cursor cursor) {
        super.readUploadFromCursor(upload, cursor);
        upload.width = cursor.getInt(cursor.getColumnIndex("width"));
        upload.height = cursor.getInt(cursor.getColumnIndex("height"));
        upload.format = cursor.getString(cursor.getColumnIndex("formate"));
        upload.photoGroupId = cursor.getLong(cursor.getColumnIndex("photo_group_id"));
    }

    /**
     * Starts from the base class's values and adds the photo-specific keys; the key is spelled
     * formate to match the schema.
     */
    public ContentValues buildContentValues(PhotoUpload upload) {
        ContentValues contentValues = super.toContentValues(upload);
        contentValues.put("width", upload.width);
        contentValues.put("height", upload.height);
        contentValues.put("formate", upload.format);
        contentValues.put("photo_group_id", upload.photoGroupId);
        return contentValues;
    }

    /**
     * Reads only the first row and closes the cursor on every path; returns null for a null or
     * empty cursor or when reading throws.
     */
    public PhotoUpload readFirst(Cursor cursor) {
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    PhotoUpload upload = new PhotoUpload();
                    readFromCursor(upload,cursor);
                    return upload;
                }
            } catch (Exception e) {
                Logz.e(e);
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public List cursorToUploadList(Cursor cursor) {
        // Walks positions 0 to getCount()-1, so an empty cursor yields an empty list; a null
        // cursor or any exception yields null, dropping rows already read, and the cursor is
        // closed either way.
        if (cursor != null) {
            try {
                List<PhotoUpload> list = new ArrayList<>();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    PhotoUpload upload = new PhotoUpload();
                    readFromCursor(upload, cursor);
                    list.add(upload);
                }
                return list;
            } catch (Exception e) {
                Logz.e(e);
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public boolean pauseUpload(BaseUpload upload) {
        // The cast throws ClassCastException for any BaseUpload that is not a PhotoUpload.
        return saveUpload((PhotoUpload) upload);
    }

    public boolean saveUpload(PhotoUpload upload) {
        return super.pauseUpload(upload);
    }

    @Override
    public boolean resetUploadStatus(BaseUpload baseUpload) {
        return updateUpload((PhotoUpload) baseUpload);
    }

    public boolean updateUpload(PhotoUpload upload) {
        return super.resetUploadStatus(upload);
    }

    @Override
    public BaseUpload cursorToUpload(Cursor cursor) {
        return readFirst(cursor);
    }

    @Override
    public ContentValues toContentValues(BaseUpload upload) {
        return buildContentValues((PhotoUpload) upload);
    }
}
