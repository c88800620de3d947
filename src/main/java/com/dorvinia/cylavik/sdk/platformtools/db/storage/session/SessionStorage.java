/*
 * Stores session values either as rows of a database table keyed by uid and id or as one
 * serialized map in a file, behind the Storage interface that SessionDBHelper calls. The database
 * variant caches each id's type code and string, and its getValue and setValue need the nonzero
 * uid that SessionDBHelper sets at login and clears at logout. The file variant loads its whole
 * map once in the constructor, accepts only listed classes when reading, and rewrites the file on
 * each set. UserInfoBuildTable supplies the session table's schema and upgrade step.
 */
package com.dorvinia.cylavik.sdk.platformtools.db.storage.session;

import android.content.ContentValues;
import android.database.Cursor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import com.dorvinia.cylavik.sdk.platformtools.Ln;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;
import com.dorvinia.cylavik.sdk.platformtools.db.StorageColumnNotifier;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * session存储
 *
 */
class SessionStorage extends StorageColumnNotifier {
    /**
     * DbStorage for the database constructor, FileStorage for the file constructor; fixed for the
     * object's life.
     */
    private Storage storage;
    /**
     * Zero means no user; DbStorage getValue and setValue throw while it is zero.
     */
    private long uid;
    /**
     * Stays null for the file-backed constructor, which also passes null to the superclass.
     */
    private SqliteDB db;

    /**
     * Both implementations return null for an id with nothing stored; canUpdateValue lets a caller
     * skip a write that would change nothing.
     */
    interface Storage {
        <T> T getValue(int id);

        <T> T getValueByUId(long uid, int id);

        <T> Boolean canUpdateValue(int id, T value);

        <T> void setValue(int id, T value);

    }

    SessionStorage(SqliteDB db) {
        super(db);
        this.db = db;
        // DbStorage is an inner class, so it reads this object's uid and db fields directly.
        storage = new DbStorage();
    }


    SessionStorage(String file) {
        super(null);
        storage = new FileStorage(file);
    }


    class DbStorage implements Storage {
        // cache of the value and type
        Map cache = new ConcurrentHashMap();

        // type: 1 int, 2 long, 3 string, 4 boolean, 5 float, 6 double
        private Object parseValue(int type, String value) {
            // Turns a stored type code and string back into a boxed value: type 2 with "42" gives
            // Long 42. A string the type can't parse, such as type 1 with "abc", throws inside and
            // yields null, as does any code outside 1 to 6; Boolean.valueOf never throws and gives
            // false for anything but "true" in any letter case.
            MethodTracer.i(78918);
            try {
                switch (type) {
                    case 1:
                        MethodTracer.o(78918);
                        return Integer.valueOf(value);
                    case 2:
                        MethodTracer.o(78918);
                        return Long.valueOf(value);
                    case 3:
                        MethodTracer.o(78918);
                        return value;
                    case 4:
                        MethodTracer.o(78918);
                        return Boolean.valueOf(value);
                    case 5:
                        MethodTracer.o(78918);
                        return Float.valueOf(value);
                    case 6:
                        MethodTracer.o(78918);
                        return Double.valueOf(value);
                }

            } catch (Exception e) {
                MethodTracer.o(78918);
                return null;
            }
            MethodTracer.o(78918);
            return null;
        }

        @Override
        public <T> T getValue(int id) {
            MethodTracer.i(78920);
            if (uid == 0) {

                RuntimeException runtimeException = new RuntimeException("uid not set yet!");
                MethodTracer.o(78920);
                throw runtimeException;
            }

            // A cache hit skips the query; entries hold the raw string and type code, not the
            // parsed object, so each read parses again.
            CacheEntry cacheValue = (CacheEntry) cache.get(id);
            Cursor cursor = null;
            T value = null;
            if (cacheValue == null) {
                cacheValue = new CacheEntry();
                try {
                    // With null columns every column comes back in table order uid, id, type,
                    // value, which is why type and value are read at indexes 2 and 3.
                    cursor = db.query("session", null, "uid=" + uid + " AND id=" + id, null, null);
                    if (cursor.moveToFirst()) {
                        int type = cursor.getInt(2);
                        String sValue = cursor.getString(3);
                        cacheValue.type = type;
                        cacheValue.value = sValue;
                        cache.put(id, cacheValue);
                    }
                } catch (Exception e) {
                    Ln.errorThrowable(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            // An entry still UNKNOWN means no row was found or the query failed, and null is
            // returned; such entries are never cached, so the next read queries again.
            if (cacheValue.type != CacheEntry.UNKNOWN) {
                value = (T) parseValue(cacheValue.type, cacheValue.value);
            }
            MethodTracer.o(78920);
            return value;
        }



        @Override
        public <T> T getValueByUId(long uid, int id) {
            MethodTracer.i(78919);
            // Here uid is the parameter, which shadows the outer field; the logged-in uid is read
            // through getUid.
            if (uid == 0) {

                RuntimeException runtimeException = new RuntimeException("uId must be > 0!");
                MethodTracer.o(78919);
                throw runtimeException;
            }

            // The cache is keyed only by id and holds the logged-in uid's values, so it is used
            // only when uid is the logged-in one.
            CacheEntry cacheValue = uid == getUid() ? (CacheEntry) cache.get(id) : null;
            Cursor cursor = null;
            T value = null;
            if (cacheValue == null) {
                cacheValue = new CacheEntry();
                try {
                    cursor = db.query("session", null, "uid=" + uid + " AND id=" + id, null, null);
                    if (cursor.moveToFirst()) {
                        int type = cursor.getInt(2);
                        String sValue = cursor.getString(3);
                        cacheValue.type = type;
                        cacheValue.value = sValue;
                        if (uid == getUid()) {
                            cache.put(id, cacheValue);
                        }
                    }
                } catch (Exception e) {
                    Ln.errorThrowable(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            if (cacheValue.type != CacheEntry.UNKNOWN) {
                value = (T) parseValue(cacheValue.type, cacheValue.value);
            }
            MethodTracer.o(78919);
            return value;
        }


        @Override
        public <T> Boolean canUpdateValue(int id, T value) {
            MethodTracer.i(78922);
            if (ApplicationUtils.enabled) {
                Logz.tag("SessionStorage").d((Object) ("setValue id="+id+" value="+value));
            }
            // Returns false only when value is non-null and the cache holds an entry for id whose
            // string equals value.toString(); a cache miss or a null value allows the write.
            // Example: with Integer 5 cached as "5", setting Long 5L is skipped, so the stored
            // type stays int.
            if (value != null) {
                if (cache.containsKey(id)) {
                    CacheEntry cacheValue = (CacheEntry) cache.get(id);
                    if (cacheValue != null) {
                        String sValue = value.toString();

                        if (sValue.equals(cacheValue.value)) {
                            if (ApplicationUtils.enabled) {
                                Logz.tag("SessionStorage").d((Object) ("setValue id=" + id + " value=" + value + " is same, return"));
                            }
                            MethodTracer.o(78922);
                            return false;
                        }
                    }
                }
            }
            MethodTracer.o(78922);
            return true;
        }

        @Override
        public <T> void setValue(int id, T value) {
            MethodTracer.i(78921);
            if (uid == 0) {
                RuntimeException runtimeException = new RuntimeException("uid not set yet!");
                MethodTracer.o(78921);
                throw runtimeException;
            }
            // Removed first so that, when no new entry is cached below, the next read reloads from
            // the table whatever row it holds.
            cache.remove(id);
            if (value != null) {
                ContentValues cv = new ContentValues();
                cv.put("uid", uid);
                cv.put("id", id);
                // These codes are the ones parseValue reads back, so both lists must change
                // together.
                if (value instanceof Integer) {
                    cv.put("type", 1);
                } else if (value instanceof Long) {
                    cv.put("type", 2);
                } else if (value instanceof String) {
                    cv.put("type", 3);
                } else if (value instanceof Boolean) {
                    cv.put("type", 4);
                } else if (value instanceof Float) {
                    cv.put("type", 5);
                } else if (value instanceof Double) {
                    cv.put("type", 6);
                }
                // An unsupported type leaves type null; it is not cached and the error branch
                // below reports it.
                Integer type = cv.getAsInteger("type");
                if (type != null) {
                    CacheEntry cacheValue = new CacheEntry();
                    cacheValue.type = type;
                    cacheValue.value = value.toString();
                    cache.put(id, cacheValue);
                }

                String sValue = value.toString();
                cv.put("value", sValue);

                if (type != null) {
                    db.replace("session", "id", cv);
                } else {
                    Ln.error("unresolve failed, unknown type=%s", value.getClass());
                }
            } else {
                // A null value deletes the row, so later reads return null for this id.
                db.delete("session", "uid=" + uid + " AND id=" + id, null);
            }
            MethodTracer.o(78921);
        }
    }

    protected static class UserInfoBuildTable implements BuildTable {

        @Override
        public String getName() {
            // Must match the table name used in every query, update and delete in this file.
            return "session";
        }

        @Override
        public String[] onCreate() {
            String[] sqls = new String[1];
            // The composite primary key allows one row per uid and id, and the column order fixes
            // the cursor indexes 2 and 3 used by DbStorage.
            sqls[0] = "CREATE TABLE IF NOT EXISTS session ( uid INTEGER , id INTEGER, type INT, value TEXT ,PRIMARY KEY( uid , id ))";
            return sqls;
        }

        @Override
        public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {
            MethodTracer.i(79282);
            // Old versions 1 through 17 change nothing; any other oldVersion, such as 0 or 18,
            // runs the default branch, which sets value to an empty string in rows with id 13 for
            // every uid. newVersion is not consulted.
            switch (oldVersion) {
                // case from old version
                case 1:
                case 2:
                case 3:
                case 4:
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
                case 15:
                case 16:
                case 17:
                    break;
                default:
                    ContentValues cv = new ContentValues();
                    cv.put("value", "");
                    db.update("session", cv, "id = 13", null);
                    break;
            }
            MethodTracer.o(79282);
        }
    }

    private static class FileStorage implements Storage {
        /**
         * Names resolveClass accepts while reading the file: the ConcurrentHashMap that setValue
         * writes, including the Segment and lock classes in its serialized form, plus String and
         * boxed primitives for keys and values.
         */
        private static final Set<String> STORED_CLASSES = new HashSet<>(Arrays.asList(
                "java.util.concurrent.ConcurrentHashMap",
                "java.util.concurrent.ConcurrentHashMap$Segment",
                "[Ljava.util.concurrent.ConcurrentHashMap$Segment;",
                "java.util.concurrent.locks.ReentrantLock",
                "java.util.concurrent.locks.ReentrantLock$Sync",
                "java.util.concurrent.locks.ReentrantLock$NonfairSync",
                "java.util.concurrent.locks.AbstractQueuedSynchronizer",
                "java.util.concurrent.locks.AbstractOwnableSynchronizer",
                "java.lang.Number",
                "java.lang.Integer",
                "java.lang.Long",
                "java.lang.Short",
                "java.lang.Byte",
                "java.lang.Character",
                "java.lang.String",
                "java.lang.Boolean",
                "java.lang.Float",
                "java.lang.Double"
        ));

        private String filePath;
        /**
         * Keys are Integer ids boxed from int; values are whatever setValue was given.
         */
        private Map cache = new ConcurrentHashMap();

        public FileStorage(String file) {
            filePath = file;
            File f = new File(filePath);
            // A missing or empty file leaves the map empty without any read.
            if (f.exists() && f.length() != 0) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(f);
                    ObjectInputStream ois = new ObjectInputStream(fis) {
                        @Override
                        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                            // Any class outside STORED_CLASSES stops the read with
                            // InvalidClassException before an object of that class is created.
                            if (!STORED_CLASSES.contains(desc.getName())) {
                                throw new InvalidClassException(desc.getName(), "unexpected class in config file");
                            }
                            return super.resolveClass(desc);
                        }
                    };
                    // putAll runs only after readObject returns, so any failure leaves the map
                    // empty, and the next setValue rewrites the file from that empty map plus its
                    // one new entry.
                    cache.putAll((Map) ois.readObject());
                    ois.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }

        }

        @Override
        public <T> T getValue(int id) {
            MethodTracer.i(78980);
            Object value = cache.get(id);
            MethodTracer.o(78980);
            return (T) value;
        }

        @Override
        public <T> T getValueByUId(long uid, int id) {
            MethodTracer.i(78981);
            // The uid is ignored, since the file holds one map with no uid in its keys.
            Object value = cache.get(id);
            MethodTracer.o(78981);
            return (T) value;
        }

        @Override
        public <T> Boolean canUpdateValue(int id, T value) {
            MethodTracer.i(78983);
            // Always true, so every setValue call rewrites the file.
            MethodTracer.o(78983);
            return true;
        }

        @Override
        public <T> void setValue(int id, T value) {
            MethodTracer.i(78982);
            // The map is updated before the lock, so a concurrent writer may serialize it with
            // this entry already in place; the lock only keeps two writes of the file from
            // overlapping.
            cache.put(id, value);

            synchronized (this) {
                FileOutputStream fos = null;
                try {
                    // Opening with append false truncates the file, so it holds a single
                    // serialized map.
                    fos = new FileOutputStream(filePath, false);

                    ObjectOutputStream oos = new ObjectOutputStream(fos);
                    oos.writeObject(cache);
                    oos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
            MethodTracer.o(78982);
        }
    }

    /**
     * Synchronized with setUid so a uid set on one thread is seen by a read on another.
     */
    synchronized long getUid() {
        return uid;
    }

    synchronized void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Reads uid under the lock used by getUid and setUid.
     */
    boolean hasUid() {
        boolean hasUid = getUid() != 0;
        return hasUid;
    }

    Storage getStorage() {
        return storage;
    }

    private static class CacheEntry {

        /**
         * Marks an entry for which no row has been read; parseValue is not called for it.
         */
        public final static int UNKNOWN = -1;

        int type = UNKNOWN;
        /**
         * The value as text, from value.toString() on write or the value column on read.
         */
        String value;
    }
}
