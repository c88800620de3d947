/*
 * Stores local photo-group rows in the SQLite table photo_group_list through the shared SqliteDB,
 * one row per added file path. addLocalGroup inserts a row and returns its generated _id, which
 * queryById and deleteById then use as the key. The nested BuildTable supplies the create
 * statements. PhotoGroupListBuild holds the column names that the reads, the delete and the schema
 * share.
 */
package com.dorvinia.cylavik.common.base.models.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.Picture;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

public class PhotoGroupListStorage {

    private SqliteDB database;

    private PhotoGroupListStorage() {
        this.database = SqliteDB.getInstance();
    }

    /**
     * 加入多媒体图片数据，默认包含原图、缩略图
     *
     * @param groupId  groupId
     * @param filePath file path字符串
     * @param type     类型
     * @return Local id.
     */
    public long addLocalGroup(long groupId, String filePath, int type) {
        // The same path is written as both the original and the thumbnail, and list_id always
        // starts at 0.
        ContentValues cv = new ContentValues();
        cv.put("group_id", groupId);
        cv.put("list_id", 0);
        cv.put("original_list_str", filePath);
        cv.put("thumb_list_str", filePath);
        cv.put("type", type);

        long id = database.insert(PhotoGroupListStorageBuildTable.TABLE_NAME, null, cv);

        Logz.i("PhotoGroupListStorage addLocalGroup localId = %s", id);
        return id;

    }


    /**
     * 根据id删除本地存储的记录
     */
    public int deleteById(long id) {
        Logz.d("PhotoGroupListStorage delete id=%s", id);

        // 删除数据库里面的记录，只是删除记录，不对上传文件的删除负责
        return database.delete(PhotoGroupListStorageBuildTable.TABLE_NAME, PhotoGroupListBuild.field_localId + " = " + id, null);
    }

    /**
     * Returns the first row with this _id as a Picture, or null when there is no such row or
     * reading it throws. A non-null cursor is closed on every path.
     */
    public Picture queryById(long id) {
        Picture picture;
        Cursor cursor = database.query(PhotoGroupListStorageBuildTable.TABLE_NAME, new String[]{

                }
                , PhotoGroupListBuild.field_localId + " = " + id, null, null);

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    picture = new Picture();
                    fillFromCursor(picture, cursor);
                    return picture;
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
     * Maps columns to the Picture by name and creates a new Photo whose original and thumb files
     * come from the two path columns. Width and height are left as the Photo holds them.
     */
    private void fillFromCursor(Picture picture, Cursor cursor) {
        picture.groupId = cursor.getLong(cursor.getColumnIndex(PhotoGroupListBuild.field_groupId));
        picture.listId = cursor.getLong(cursor.getColumnIndex(PhotoGroupListBuild.field_listId));
        picture.localId = cursor.getLong(cursor.getColumnIndex(PhotoGroupListBuild.field_localId));
        picture.type = cursor.getInt(cursor.getColumnIndex(PhotoGroupListBuild.field_type));
        picture.photo = new Photo();
        picture.photo.original.file = cursor.getString(cursor.getColumnIndex(PhotoGroupListBuild.field_originalListStr));
        picture.photo.thumb.file = cursor.getString(cursor.getColumnIndex(PhotoGroupListBuild.field_thumbListStr));
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so the single storage
     * instance is created once and only when first needed.
     */
    private static class PhotoGroupListStorageHolder {
        private final static PhotoGroupListStorage instance = new PhotoGroupListStorage();

        private static PhotoGroupListStorage getInstance() {
            return instance;
        }
    }

    public static PhotoGroupListStorage getInstance() {
        return PhotoGroupListStorageHolder.getInstance();
    }


    /**
     * 多媒体图片列表数据库sqlite
     * 不建议直接改动，如果需要改动表请增加新的字段，和更新数据的操作
     */
    public static class PhotoGroupListStorageBuildTable implements BuildTable {

        /**
         * The same name is used by the queries above and by the schema below.
         */
        public static final String TABLE_NAME = "photo_group_list";


        @Override
        public String getName() {
            return TABLE_NAME;
        }

        @Override
        public String[] onCreate() {

            // _id is the autoincrement key that addLocalGroup returns, and the index covers
            // group_id and list_id together.
            String sql1 = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "( "
                    + PhotoGroupListBuild.field_localId + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + PhotoGroupListBuild.field_groupId + " INT8, "
                    + PhotoGroupListBuild.field_listId + " INT8, "
                    + PhotoGroupListBuild.field_originalListStr + " TEXT, "
                    + PhotoGroupListBuild.field_thumbListStr + " TEXT, "
                    + PhotoGroupListBuild.field_type + " INT)";
            //创建索引
            String sql5 = "CREATE INDEX group_list_id_index_on_"
                    + TABLE_NAME + " ON " + TABLE_NAME
                    + " (" + PhotoGroupListBuild.field_groupId
                    + "," + PhotoGroupListBuild.field_listId + ")";

            return new String[]{
                    sql1,
                    sql5
            };
        }

        /**
         * Left empty, so a database version change runs no migration for this table.
         */
        @Override
        public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {
        }
    }

    /**
     * addLocalGroup writes these column names as string literals rather than through these
     * constants, so renaming one here needs the same change there.
     */
    private static class PhotoGroupListBuild {
        public static final String field_localId = "_id";
        public static final String field_groupId = "group_id";
        public static final String field_listId = "list_id";
        public static final String field_originalListStr = "original_list_str";
        public static final String field_thumbListStr = "thumb_list_str";
        public static final String field_type = "type";
    }
}
