/*
 * Persists photo upload records in the photo_uploads SQLite table, building on the shared
 * AbsUploadStorage logic. The base class reads and writes the common upload columns, and this
 * class adds width, height, format and photo_group_id on both the read and the write path. The
 * BaseUpload overrides cast to PhotoUpload and forward to the typed methods, so every upload
 * passed in must be a PhotoUpload. The nested BuildTable creates the full schema on a fresh
 * install and adds later columns step by step when an older database version is upgraded.
 */
package com.dorvinia.cylavik.common.base.models.db;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.Nullable;

import com.zalnera.common.disk.database.bean.PhotoUpload;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;
import com.dorvinia.cylavik.uploadlibrary.db.AbsUploadStorage;
import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload;

import java.util.ArrayList;
import java.util.List;

public class PhotoUploadStorage extends AbsUploadStorage {

    private PhotoUploadStorage() {
        super(SqliteDB.getInstance());
        // Matches the name the nested BuildTable creates, so the two must change together.
        tableName = "photo_uploads";
    }

    /**
     * Reads only the first row. Returns null for a null or empty cursor or on any read error, and
     * closes a non-null cursor on every path.
     */
    @Nullable
    public PhotoUpload getFromCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    PhotoUpload upload = new PhotoUpload();
                    readFromCursor(upload, cursor);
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


    /**
     * Base columns are read first, then the four photo columns. format is read from the column
     * spelled "formate".
     */
    public void readFromCursor(PhotoUpload upload, Cursor cursor) {
        super.readUploadFromCursor(upload, cursor);
        upload.width = cursor.getInt(cursor.getColumnIndex(PhotoUploadBuild.field_width));
        upload.height = cursor.getInt(cursor.getColumnIndex(PhotoUploadBuild.field_height));
        upload.format = cursor.getString(cursor.getColumnIndex(PhotoUploadBuild.field_format));
        upload.photoGroupId = cursor.getLong(cursor.getColumnIndex(PhotoUploadBuild.field_photoGroupId));
    }

    /**
     * Starts from the base class's ContentValues and adds the same four photo columns that
     * readFromCursor reads back.
     */
    public ContentValues toContentValues(PhotoUpload upload) {
        ContentValues contentValues = super.toContentValues(upload);
        contentValues.put(PhotoUploadBuild.field_width, upload.width);
        contentValues.put(PhotoUploadBuild.field_height, upload.height);
        contentValues.put(PhotoUploadBuild.field_format, upload.format);
        contentValues.put(PhotoUploadBuild.field_photoGroupId, upload.photoGroupId);
        return contentValues;
    }

    @Override
    public List<PhotoUpload> cursorToUploadList(Cursor cursor) {
        if (cursor != null) {
            try {
                List<PhotoUpload> uploads = new ArrayList<>();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    PhotoUpload upload = new PhotoUpload();
                    readFromCursor(upload, cursor);
                    uploads.add(upload);
                }
                return uploads;
            } catch (Exception e) {
                Logz.e(e);
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * save photo upload record
     */
    public boolean saveUpload(PhotoUpload upload) {
        // Delegates to the base replaceUpload, so saving an existing record goes through the base
        // class's replace logic.
        return super.replaceUpload(upload);
    }

    /**
     * update photo upload record
     */
    public boolean updateUpload(PhotoUpload upload) {
        return super.updateUnfinishedUpload(upload);
    }

    @Override
    @Nullable
    public BaseUpload cursorToUpload(Cursor cursor) {
        return getFromCursor(cursor);
    }

    /**
     * The cast throws ClassCastException for any upload that is not a PhotoUpload, and update
     * below works the same way.
     */
    public boolean save(BaseUpload upload) {
        return saveUpload((PhotoUpload) upload);
    }

    @Override
    public ContentValues toContentValues(BaseUpload upload) {
        return toContentValues((PhotoUpload) upload);
    }

    public boolean update(BaseUpload upload) {
        return updateUpload((PhotoUpload) upload);
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so the single instance is
     * built once and only when first needed.
     */
    private static class PhotoUploadStorageHolder {
        private final static PhotoUploadStorage instance = new PhotoUploadStorage();

        private static PhotoUploadStorage getInstance() {
            return instance;
        }
    }

    public static PhotoUploadStorage getInstance() {
        return PhotoUploadStorageHolder.getInstance();
    }

    public static class PhotoUploadStorageBuildTable implements BuildTable {

        private String tableName = "photo_uploads";

        @Override
        public String getName() {
            return tableName;
        }

        @Override
        public String[] onCreate() {
            // A fresh install gets every column at once, including those onUpdate adds for older
            // versions, so this statement and the ALTER steps must list the same columns.
            String sql0 = "CREATE TABLE IF NOT EXISTS " + tableName + " ( "
                    + PhotoUploadBuild.field_localId + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + PhotoUploadBuild.field_uploadId + " INT, "
                    + PhotoUploadBuild.field_jockey + " INT, "
                    + PhotoUploadBuild.field_size + " INT, "
                    + PhotoUploadBuild.field_currentSize + " INT, "
                    + PhotoUploadBuild.field_createTime + " INT, "
                    + PhotoUploadBuild.field_lastModifyTime + " INT8, "
                    + PhotoUploadBuild.field_timeout + " INT8, "
                    + PhotoUploadBuild.field_uploadStatus + " INT, "
                    + PhotoUploadBuild.field_uploadPath + " TEXT, "
                    + PhotoUploadBuild.field_type + " INT, "
                    + PhotoUploadBuild.field_mediaType + " INT, "
                    + PhotoUploadBuild.field_platform + " INT, "
                    + PhotoUploadBuild.field_key + " TEXT, "
                    + PhotoUploadBuild.field_token + " TEXT, "
                    + PhotoUploadBuild.field_priority + " INT, "
                    + PhotoUploadBuild.field_width + " INT, "
                    + PhotoUploadBuild.field_height + " INT, "
                    + PhotoUploadBuild.field_format + " TEXT, "
                    + PhotoUploadBuild.field_photoGroupId + " INT"
                    + ")";
            return new String[]{
                    sql0
            };
        }

        private void addPlatformColumns(SqliteDB db) {
            db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + PhotoUploadBuild.field_platform + " INT");
            db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + PhotoUploadBuild.field_key + " TEXT");
            db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + PhotoUploadBuild.field_token + " TEXT");
        }

        private void addTypeColumns(SqliteDB db) {
            db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + PhotoUploadBuild.field_type + " INT");
            // Rows that already exist receive media_type 0 through the column default.
            db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + PhotoUploadBuild.field_mediaType + " INT  DEFAULT 0");
        }

        private void addPriorityColumn(SqliteDB db) {
            db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + PhotoUploadBuild.field_priority + " INT");
        }

        @Override
        public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {
            // 数据库升级
            if (oldVersion < 61 &&
                    newVersion >= 61) {
                addPlatformColumns(db);
            }

            if (oldVersion < 64 &&
                    newVersion >= 64) {
                addTypeColumns(db);
            }

            if (oldVersion < 81 && newVersion >= 81) {
                addPriorityColumn(db);
            }
        }
    }


    /**
     * 图片上传的数据库SQL
     * 不建议直接改动，如果需要改动表请增加新的字段，和更新数据的操作
     */
    private static class PhotoUploadBuild {


        public static final String field_localId = "_id";
        public static final String field_uploadId = "upload_id";
        public static final String field_jockey = "jockey";
        public static final String field_size = "size";
        public static final String field_currentSize = "current_size";
        public static final String field_createTime = "create_time";
        public static final String field_lastModifyTime = "last_modify_time";
        public static final String field_timeout = "time_out";
        public static final String field_uploadStatus = "upload_status";
        public static final String field_uploadPath = "upload_path";
        public static final String field_type = "type";
        public static final String field_mediaType = "media_type";
        public static final String field_platform = "platform";
        public static final String field_key = "key";
        public static final String field_token = "token";
        public static final String field_priority = "priority";
        public static final String field_width = "width";
        public static final String field_height = "height";
        /**
         * The column is spelled "formate", and both readFromCursor and toContentValues use this
         * constant, so existing databases depend on that spelling.
         */
        public static final String field_format = "formate";
        public static final String field_photoGroupId = "photo_group_id";

    }

}
