/*
 * Stores directed relations between two user ids, each with a numeric flag, in the related_users
 * table and mirrors them in UserInfoCacheManager. saveRelations converts each business item to a
 * UsersRelation and passes it to saveRelation. saveRelation compares it with the cached relation,
 * updates the cache, then inserts, updates or deletes the rows for the (user_id, to_user_id) pair.
 * hasRelation and getRelation read the table directly, without consulting the cache.
 */
package com.dorvinia.cylavik.common.base.models.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.base.manager.UserInfoCacheManager;
import com.dorvinia.cylavik.common.base.models.bean.UsersRelation;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

import java.util.Iterator;
import java.util.List;

public class UsersRelationStorage {

    /**
     * Shared database handle, taken from the SqliteDB singleton at construction.
     */
    private SqliteDB db;

    private UsersRelationStorage() {
        db = SqliteDB.getInstance();
    }

    /**
     * Table definition for related_users; _id autoincrements, and a relation is found by its
     * user_id and to_user_id pair rather than by a key.
     */
    public static class UsersRelationStorageBuildTable implements BuildTable {

        @Override
        public String getName() {
            return "related_users";
        }

        @Override
        public String[] onCreate() {
            return new String[] {
                "CREATE TABLE IF NOT EXISTS related_users ( _id INTEGER PRIMARY KEY AUTOINCREMENT , "
                + "user_id INT8, to_user_id INT8, flag INT8)", };
        }

        /**
         * No upgrade steps, so the table keeps the columns from onCreate across every version
         * change.
         */
        @Override
        public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {

        }
    }

    public static UsersRelationStorage getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Holder idiom: the JVM creates instance once, when getInstance first touches this class, and
     * class initialization makes that thread-safe.
     */
    private abstract static class SingletonHolder {
        private static final UsersRelationStorage instance = new UsersRelationStorage();

        static UsersRelationStorage getInstance() {
            return instance;
        }
    }

    /**
     * Every element must be a ZalneRaBusiness.ppUsersRelation, or the cast throws. Items are saved
     * one at a time, in list order.
     */
    public void saveRelations(List relations) {
        MethodTracer.i(55167);
        // A null list throws here; an empty list saves nothing.
        Iterator iterator = relations.iterator();
        UsersRelation usersRelation;
        while (iterator.hasNext()) {
            usersRelation = UsersRelation.copyFrom((ZalneRaBusiness.ppUsersRelation) iterator.next());
            saveRelation(usersRelation);
        }
        MethodTracer.o(55167);
    }

    /**
     * 添加或更新用户关系，flag为0时删除
     */
    public void saveRelation(UsersRelation usersRelation) {
        MethodTracer.i(55162);
        if (usersRelation == null) {
            MethodTracer.o(55162);
            return;
        }

        // The cache is keyed by the user pair; an equal cached relation means the row already
        // matches, so nothing is written.
        UsersRelation userBase = UserInfoCacheManager.getInstance().getRelation(usersRelation.getUserId(), usersRelation.getToUserId());
        if (userBase != null) {
            // 缓存命中,且数据没有变动，则不更新
            if (usersRelation.equals(userBase)) {
                MethodTracer.o(55162);
                return;
            }
        }

        // The cache takes the new relation even when the flag is 0, so a repeated flag-0 save for
        // the same pair returns early above without touching the table.
        UserInfoCacheManager.getInstance().putRelation(usersRelation);

        ContentValues values = new ContentValues();
        values.put("user_id", usersRelation.getUserId());
        values.put("to_user_id", usersRelation.getToUserId());
        values.put("flag", usersRelation.getFlag());

        // For a nonzero flag, existing rows for the pair are updated, or a row is inserted when
        // none exists. Flag 0 deletes every row for the pair; for example, (5, 8, flag 0) removes
        // all rows with user_id 5 and to_user_id 8.
        if (usersRelation.getFlag() != 0) {
            if (!hasRelation(usersRelation.getUserId(), usersRelation.getToUserId())) {
                db.insert("related_users", null, values);
            } else {
                db.update("related_users", values,
                        "user_id = " + usersRelation.getUserId() + " and to_user_id = " + usersRelation.getToUserId(),
                        null);
            }
        } else {
            db.delete("related_users",
                    "user_id = " + usersRelation.getUserId() + " and to_user_id = " + usersRelation.getToUserId(), null);
        }
        MethodTracer.o(55162);
    }

    /**
     * userId与toUserId的关系记录是否存在
     */
    public boolean hasRelation(long userId, long toUserId) {
        MethodTracer.i(55164);
        boolean hasRelation = false;
        Cursor cursor = db.query("related_users", new String[] { "*" },
                "user_id = " + userId + " and to_user_id = " + toUserId, null, null);
        try {
            // True when any row matches the pair; errors are logged and give false.
            if (cursor.getCount() > 0) {
                hasRelation = true;
            }
        } catch (Exception e) {
            Logz.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        MethodTracer.o(55164);
        return hasRelation;
    }

    /**
     * Returns the first row for the pair as a UsersRelation, or null when none matches or when
     * reading throws.
     */
    public UsersRelation getRelation(long userId, long toUserId) {
        MethodTracer.i(55163);
        UsersRelation usersRelation = null;
        Cursor cursor = db.query("related_users", null, "user_id = " + userId + " and to_user_id = " + toUserId, null,
                null);
        try {
            if (cursor != null) {
                // The loop breaks after one row, so it acts as a single moveToNext check.
                while (cursor.moveToNext()) {
                    usersRelation = new UsersRelation();
                    usersRelation.setUserId(cursor.getLong(cursor.getColumnIndex("user_id")));
                    usersRelation.setToUserId(cursor.getLong(cursor.getColumnIndex("to_user_id")));
                    usersRelation.setFlag(cursor.getLong(cursor.getColumnIndex("flag")));
                    break;
                }
            }
        } catch (Exception e) {
            Logz.e(e);
            usersRelation = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        MethodTracer.o(55163);
        return usersRelation;
    }

}
