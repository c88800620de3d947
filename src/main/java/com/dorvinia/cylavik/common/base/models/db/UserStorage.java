/*
 * Persists user profiles in the SQLite users table and reads them back as User objects, alongside
 * a shared in-memory user cache. UserStorageBuildTable supplies the table name, the create
 * statement and the version upgrades that add columns. The singleton instance writes through
 * saveUser, saveSimpleUser or saveUserPlus and reads through getUser and getRecentUsers. saveUser
 * and queryUser both put users into UserInfoCacheManager, and saveUser skips the database write
 * when the cached copy already equals the incoming user. Every read maps a cursor row onto a User
 * in fillUser, so its column names must match the ones the save methods write.
 */
package com.dorvinia.cylavik.common.base.models.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.base.manager.UserInfoCacheManager;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;
import com.dorvinia.cylavik.sdk.platformtools.db.StorageColumnNotifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends StorageColumnNotifier and hands it the same SqliteDB singleton that it keeps in db.
 */
public class UserStorage extends StorageColumnNotifier {

    /**
     * Shared database handle, set once in the constructor and used by every query and write below.
     */
    private SqliteDB db;

    /**
     * Private, so instances come only from getInstance.
     */
    private UserStorage() {
        super(SqliteDB.getInstance());
        db = SqliteDB.getInstance();
    }

    /**
     * Describes the users table to the database setup code: its name, its creation SQL and its
     * upgrade steps.
     */
    public static class UserStorageBuildTable implements BuildTable {

        @Override
        public String getName() {
            return "users";
        }

        @Override
        public String[] onCreate() {
            // A fresh install creates every column here, including those that onUpdate adds by
            // ALTER TABLE, so the two must be kept in step whenever a column is added.
            return new String[] {
                "CREATE TABLE IF NOT EXISTS users ( id INTEGER PRIMARY KEY, name TEXT, gender INT,"
                + " gender_undefine INT, ptr_t_f TEXT, ptr_t_w INT, ptr_t_h INT, ptr_o_f TEXT, ptr_o_w INT, ptr_o_h INT, radioId INT," + " user_stamp INT,birthday INT, age INT, constellation STRING, country STRING, province STRING, city STRING,"
                + " signature STRING," + " timbre STRING, persona STRING) ", };
        }

        @Override
        public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {
            MethodTracer.i(55145);
            // The cases have no break until case 19, so control falls through and an old version
            // runs every later step in order. For example, an upgrade from oldVersion 3 to
            // newVersion 20 adds user_stamp, zeroes it, then adds the seven profile columns.
            // Versions above 19 reach default and skip the switch.
            switch (oldVersion) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                // Each block also checks newVersion, so an upgrade that stops at or below that
                // step is skipped; for example, 3 to 6 adds nothing here.
                if (newVersion > 6) {
                    db.execSQL("ALTER TABLE users ADD COLUMN user_stamp INT");
                }

            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                if (newVersion > 17) {
                    // Sets user_stamp to 0 on every existing row, which also covers rows left null
                    // when the column was added above.
                    db.execSQL("UPDATE users SET user_stamp = 0");
                }
            case 18:
            case 19:
                if (newVersion > 19) {
                    db.execSQL("ALTER TABLE users ADD COLUMN birthday INT");
                    db.execSQL("ALTER TABLE users ADD COLUMN age INT");
                    db.execSQL("ALTER TABLE users ADD COLUMN constellation STRING");
                    db.execSQL("ALTER TABLE users ADD COLUMN country STRING");
                    db.execSQL("ALTER TABLE users ADD COLUMN province STRING");
                    db.execSQL("ALTER TABLE users ADD COLUMN city STRING");
                    db.execSQL("ALTER TABLE users ADD COLUMN signature STRING");
                }
                break;
            default:
                break;
            }
            // These range checks run after the switch for any oldVersion. For example, 50 to 99
            // adds timbre and persona here and gender_undefine below, while 93 to 99 adds only
            // gender_undefine.
            if (oldVersion <= 92 && newVersion >= 93) {
                db.execSQL("ALTER TABLE users ADD COLUMN timbre STRING");
                db.execSQL("ALTER TABLE users ADD COLUMN persona STRING");
            }
            if (oldVersion <= 98 && newVersion >= 99) {
                db.execSQL("ALTER TABLE users ADD COLUMN gender_undefine INT");
            }
            MethodTracer.o(55145);
        }
    }

    /**
     * Volatile, so a thread that reads it outside the lock sees a fully constructed instance.
     */
    private static volatile UserStorage instance;

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two racing threads from each creating one.
     */
    public static UserStorage getInstance() {
        MethodTracer.i(55146);
        if (instance == null) {
            synchronized (UserStorage.class) {
                if (instance == null) {
                    instance = new UserStorage();
                }
            }
        }
        UserStorage userStorage = instance;
        MethodTracer.o(55146);
        return userStorage;
    }

    /**
     * A null argument, or one whose hasUser is false, writes nothing. Otherwise the copied User
     * goes through saveUser and its cache check.
     */
    public void saveUserPlus(ZalneRaBusiness.ppUserPlus ppUserPlus) {
        MethodTracer.i(55148);
        if (ppUserPlus != null && ppUserPlus.hasUser()) {
            User user = new User();
            user.copyUserFromPbPPUserPlus(ppUserPlus);
            saveUser(user);
        }
        MethodTracer.o(55148);
        return;
    }

    /**
     * Writes only the id, name, age, portrait and gender columns and never touches
     * UserInfoCacheManager. The portrait columns are set only when a portrait is present.
     */
    public void saveSimpleUser(SimpleUser simpleUser) {
        MethodTracer.i(55150);
        ContentValues values = new ContentValues();

        values.put("id", simpleUser.userId);
        values.put("name", simpleUser.name);
        values.put("age", simpleUser.age);
        if (simpleUser.portrait != null) {
            values.put("ptr_t_f", simpleUser.portrait.thumb.file);
            values.put("ptr_t_w", simpleUser.portrait.thumb.width);
            values.put("ptr_t_h", simpleUser.portrait.thumb.height);

            values.put("ptr_o_f", simpleUser.portrait.original.file);
            values.put("ptr_o_w", simpleUser.portrait.original.width);
            values.put("ptr_o_h", simpleUser.portrait.original.height);
        }

        values.put("gender", simpleUser.gender);
        values.put("gender_undefine", simpleUser.genderConfig);

        // An existing row is updated in place, so columns not set here, such as signature or
        // radioId, keep their stored values. A missing id gets a new row through replace.
        if (hasUser(simpleUser.userId)) {
            db.update("users", values, "id = " + simpleUser.userId, null);
        } else {
            db.replace("users", "user", values);
        }
        MethodTracer.o(55150);
    }

    /**
     * Writes the full profile row and keeps the cache in step with it.
     */
    public void saveUser(User user) {
        MethodTracer.i(55149);
        // Each early return calls MethodTracer.o first, so the entry and exit calls stay paired.
        if (user == null) {
            MethodTracer.o(55149);
            return;
        }

        User userBaseInfo = UserInfoCacheManager.getInstance().getUserFromCache(user.id);
        // The comparison uses User.equals; when the two are equal, neither the cache nor the
        // database is written.
        if (userBaseInfo != null) {
            // 缓存命中,且数据没有变动，则不更新
            if (user.equals(userBaseInfo)) {
                MethodTracer.o(55149);
                return;
            }
        }

        // The cache is updated before the database write, so cache readers see the new values from
        // this point on.
        UserInfoCacheManager.getInstance().putUser(user);

        ContentValues values = new ContentValues();
        values.put("id", user.id);
        values.put("name", user.name);
        values.put("gender", user.gender);
        values.put("gender_undefine", user.genderConfig);
        // Portrait columns are put only for the parts that are present; a missing thumb or
        // original leaves its three columns out of values.
        if (user.portrait != null) {
            if (user.portrait.thumb != null) {
                values.put("ptr_t_f", user.portrait.thumb.file);
                values.put("ptr_t_w", user.portrait.thumb.width);
                values.put("ptr_t_h", user.portrait.thumb.height);
                PPLogUtil.logDebug("addUser thumb.file="+user.portrait.thumb.file);
            }

            if (user.portrait.original != null) {
                values.put("ptr_o_f", user.portrait.original.file);
                values.put("ptr_o_w", user.portrait.original.width);
                values.put("ptr_o_h", user.portrait.original.height);
                PPLogUtil.logDebug("addUser original.file="+user.portrait.original.file);
            }
        }

        // Only the first radio id is stored. For example, radio [7, 9] writes 7, while radio [-1]
        // or an empty or null list puts no radioId, and the log line then shows -1 or 0.
        long assignedRadioId = 0;
        if (user.radio != null && user.radio.size() > 0) {
            assignedRadioId = user.radio.get(0);
            if (assignedRadioId >= 0) {
                values.put("radioId", user.radio.get(0));
            }
        }
        Logz.d("addUser userId=%s,name=%s,radioId=%s", user.id, user.name, assignedRadioId);

        values.put("user_stamp", user.userStamp);

        values.put("birthday", user.birthday);
        values.put("age", user.age);
        values.put("country", user.country);
        values.put("province", user.province);
        values.put("city", user.city);
        values.put("constellation", user.constellation);
        values.put("signature", user.signature);

        values.put("timbre", user.timbre);
        values.put("persona", user.persona);

        // Replaces the row keyed by the id primary key with these values.
        db.replace("users", null, values);
        Logz.d("addUserId=" + user.id);

        MethodTracer.o(55149);
    }

    /**
     * Returns the row for userId as a User and refreshes the cache with it. Returns null when no
     * row matches or when reading throws, which is logged; the cursor is closed on every path.
     */
    private User queryUser(long userId) {
        MethodTracer.i(55153);
        Cursor cursor = db.query("users", null, "id = " + userId, null, null);
        try {
            if (cursor.moveToFirst()) {
                User user = new User();
                fillUser(user, cursor);
                UserInfoCacheManager.getInstance().putUser(user);
                MethodTracer.o(55153);
                return user;
            }
        } catch (Exception e) {
            Logz.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        MethodTracer.o(55153);
        return null;
    }

    /**
     * True when at least one row has this id; an exception while counting is logged and yields
     * false.
     */
    public boolean hasUser(long userId) {
        MethodTracer.i(55160);
        boolean hasUser = false;
        Cursor cursor = db.query("users", new String[] { "*" }, "id = " + userId, null, null);

        try {
            if (cursor.getCount() > 0) {
                hasUser = true;
            }
        } catch (Exception e) {
            Logz.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        MethodTracer.o(55160);
        return hasUser;
    }

    /**
     * Copies one cursor row into user by column name; the caller must already have moved the
     * cursor onto a row.
     */
    private void fillUser(User user, Cursor cursor) {
        MethodTracer.i(55159);
        user.id = cursor.getLong(cursor.getColumnIndex("id"));
        user.name = cursor.getString(cursor.getColumnIndex("name"));
        user.gender = cursor.getInt(cursor.getColumnIndex("gender"));
        user.genderConfig = cursor.getInt(cursor.getColumnIndex("gender_undefine"));
        // A new Photo is always created, so every user read back has a non-null portrait.
        user.portrait = new Photo();
        user.portrait.thumb.file = cursor.getString(cursor.getColumnIndex("ptr_t_f"));
        user.portrait.thumb.width = cursor.getInt(cursor.getColumnIndex("ptr_t_w"));
        user.portrait.thumb.height = cursor.getInt(cursor.getColumnIndex("ptr_t_h"));
        user.portrait.original.file = cursor.getString(cursor.getColumnIndex("ptr_o_f"));
        user.portrait.original.width = cursor.getInt(cursor.getColumnIndex("ptr_o_w"));
        user.portrait.original.height = cursor.getInt(cursor.getColumnIndex("ptr_o_h"));

        // radio always becomes a one-element list holding the stored radioId, which mirrors
        // saveUser storing only the first element.
        user.radio = new ArrayList<Long>();
        user.radio.add(cursor.getLong(cursor.getColumnIndex("radioId")));

        user.userStamp = cursor.getInt(cursor.getColumnIndex("user_stamp"));

        user.birthday = cursor.getLong(cursor.getColumnIndex("birthday"));
        user.age = cursor.getInt(cursor.getColumnIndex("age"));

        user.constellation = cursor.getString(cursor.getColumnIndex("constellation"));
        user.country = cursor.getString(cursor.getColumnIndex("country"));
        user.province = cursor.getString(cursor.getColumnIndex("province"));
        user.city = cursor.getString(cursor.getColumnIndex("city"));
        user.signature = cursor.getString(cursor.getColumnIndex("signature"));
        user.timbre = cursor.getString(cursor.getColumnIndex("timbre"));
        user.persona = cursor.getString(cursor.getColumnIndex("persona"));
        MethodTracer.o(55159);
    }

    /**
     * Returns up to count users, highest id first; for example, count 3 over ids 1 to 10 gives 10,
     * 9, 8. The raw list holds User objects, which, unlike in queryUser, are not put into the
     * cache. On an exception the users filled so far are returned.
     */
    public List getRecentUsers(int count) {
        MethodTracer.i(55158);
        List list = new ArrayList();

        // count is appended to the SQL as a number; in SQLite a negative LIMIT means no limit.
        String sql = "select * from users order by id desc limit " + count;
        Cursor cursor = db.rawQuery(sql, null);
        try {
            if (cursor != null) {
                for (int i = 0; i < cursor.getCount(); ++i) {

                    cursor.moveToPosition(i);
                    User user = new User();
                    fillUser(user, cursor);
                    list.add(user);
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        MethodTracer.o(55158);
        return list;
    }

    /**
     * Always reads from the database through queryUser rather than from the cache, which then
     * caches the result.
     */
    public User getUser(long userId) {
        MethodTracer.i(55156);
        User user = queryUser(userId);
        MethodTracer.o(55156);
        return user;
    }
}
