/*
 * Defines the photo_group_list table and one shared accessor that loads a row by _id into a
 * Picture or deletes a row by _id. The nested BuildTable supplies the table name and create
 * statements. The accessor takes the SqliteDB instance once, when it is first constructed, and
 * uses it for every query and delete.
 */
package com.zalnera.common.disk.database.buildTable;

import android.database.Cursor;

import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.Picture;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

public class PhotoGroupListStorage {
    public static class PhotoGroupListStorageBuildTable implements BuildTable {

        @Override
        public String getName() {
            return "photo_group_list";
        }

        @Override
        public String[] onCreate() {
            // Creates the table, then a composite index on group_id followed by list_id, which
            // serves filters on group_id alone or on both columns.
            return new String[]{
                    "CREATE TABLE IF NOT EXISTS photo_group_list"
                            + "( _id INTEGER PRIMARY KEY AUTOINCREMENT, group_id INT8, list_id INT8, original_list_str TEXT, thumb_list_str TEXT, type INT)",
                    "CREATE INDEX group_list_id_index_on_photo_group_list ON photo_group_list (group_id,list_id)",
            };
        }

        @Override
        public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {

        }
    }

    private SqliteDB db;

    /**
     * INSTANCE is built when this holder class is first initialised, on the first getInstance
     * call, and class initialisation runs once, so every caller shares one object.
     */
    private abstract static class PhotoGroupListStorageHolder {
        private final static PhotoGroupListStorage INSTANCE = new PhotoGroupListStorage();

        static PhotoGroupListStorage getInstance() {
            return INSTANCE;
        }
    }

    public static PhotoGroupListStorage getInstance() {
        return PhotoGroupListStorage.PhotoGroupListStorageHolder.getInstance();
    }

    private PhotoGroupListStorage() {
        db = SqliteDB.getInstance();
    }

    /**
     * Columns are looked up by name, so their order in the table does not matter; picture.photo is
     * replaced by a new Photo before its original and thumb file strings are set.
     */
    private void readPicture(Picture picture, Cursor cursor) {
        picture.groupId = cursor.getLong(cursor.getColumnIndex("group_id"));
        picture.listId = cursor.getLong(cursor.getColumnIndex("list_id"));
        picture.localId = cursor.getLong(cursor.getColumnIndex("_id"));
        picture.type = cursor.getInt(cursor.getColumnIndex("type"));

        picture.photo = new Photo();
        picture.photo.original.file = cursor.getString(cursor.getColumnIndex("original_list_str"));
        picture.photo.thumb.file = cursor.getString(cursor.getColumnIndex("thumb_list_str"));
    }

    public Picture queryById(long id) {
        // The numeric id is concatenated into the selection, so id 42 gives "_id = 42"; _id is the
        // primary key, so at most one row matches.
        Cursor cursor = db.query(
                "photo_group_list",
                new String[]{},
                "_id = " + id,
                null,
                null
        );

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    Picture pictureInDb = new Picture();
                    readPicture(pictureInDb, cursor);
                    return pictureInDb;
                }
            } catch (Exception e) {
                Logz.e(e);
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    public int deleteById(long id) {
        Logz.d("PhotoGroupListStorage delete id=%s", id);
        return db.delete("photo_group_list", "_id = " + id, null);
    }
}
