/*
 * Keeps one key-value store in two copies: the app's private SharedPreferences and a
 * MySharedPreferences file in a directory under external storage, opened through
 * TransactionXMLFile. The constructor reads a timestamp from each copy ("t", or "t2" when the T2
 * flag is set), overwrites one copy with the other, and may stamp both with a fresh "t2". Writes
 * are queued on lazily created editors for both copies and reach disk only in commit(), which also
 * re-reads both stores and can open the external copy if storage was mounted later. Reads prefer
 * the internal copy and fall back to the external one, and most public methods first call
 * checkExternalFile, which can trigger commit().
 */
package com.ta.utdid2.core.persistent;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.ta.utdid2.android.utils.StringUtils;

import java.io.File;
import java.util.Map;

/**
 * Callers must call commit() after put, remove or clear; until then changes live only in the
 * editors.
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "lib", Product = ":android-phone-thirdparty-utdid")
public class PersistentConfiguration {
    /**
     * Stays null when the constructor gets a null context, and then every getter falls through to
     * the external copy.
     */
    private SharedPreferences internalPrefs = null;
    /**
     * Set at construction only when storage is readable or writable, a context is given and the
     * directory name is non-empty; otherwise it can be opened later by commit().
     */
    private MySharedPreferences externalPrefs = null;
    /**
     * Both editors are created once by prepareEditors and reused, so edits from several put calls
     * pile up until commit.
     */
    private SharedPreferences.Editor internalEditor = null;
    private MySharedPreferences.MyEditor externalEditor = null;
    private Context context = null;
    private String fileName = "";
    private String directoryName = "";
    /**
     * Cached by openExternalFile; reload and commit re-fetch externalPrefs from it to see the
     * committed file contents.
     */
    private TransactionXMLFile externalFile = null;
    private boolean sharedMode = false;
    /**
     * Selects "t2" instead of "t" for the constructor's comparison, and stops commit from writing
     * "t".
     */
    private boolean useT2Timestamp = false;
    /**
     * Both flags are fixed from the storage state at construction; externalWritable alone decides
     * whether an external editor is ever created.
     */
    private boolean externalReadable = false;
    private boolean externalWritable = false;

    public PersistentConfiguration(Context context, String directological, String fileName, boolean mode, boolean useT2) {
        this.sharedMode = mode;
        this.useT2Timestamp = useT2;

        // Both stay 0 when a copy cannot be read, and the final stamping step treats 0 as "no
        // timestamp".
        long intt = 0;
        long extt = 0;

        String state = null;

        this.fileName = fileName;
        this.directoryName = directological;

        this.context = context;

        if (context != null) {
            // Mode 0 is the private mode, so only this app can read the internal copy.
            this.internalPrefs = context.getSharedPreferences(fileName, 0);
            intt = this.internalPrefs.getLong("t", 0);
        }

        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty state, including the case where the query threw, is handled like unmounted
        // storage.
        if (StringUtils.isEmpty(state)) {
            this.externalWritable = false;
            this.externalReadable = false;
        } else {
            // Mounted gives read and write; mounted read-only gives read only; any other state
            // gives neither.
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                this.externalWritable = true;
                this.externalReadable = true;
            } else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
                this.externalReadable = true;
                this.externalWritable = false;
            } else {
                this.externalWritable = false;
                this.externalReadable = false;
            }
        }

        // The external copy is only opened with a context, so the sync below always has a non-null
        // internal copy to compare with.
        if ((this.externalReadable || this.externalWritable) && context != null) {
            if (!StringUtils.isEmpty(directological)) {
                this.externalFile = openExternalFile(directological);
                if (this.externalFile != null) {
                    try {
                        this.externalPrefs = externalFile.getMySharedPreferences(fileName, 0);
                        extt = externalPrefs.getLong("t", 0);
                        // Sync the internal and external copies; failures keep the timestamps read so far
                        try {
                            // Under "t" the newer copy wins: internal 200 and external 100 copies
                            // internal over external, 100 and 200 copies the other way, and a tie
                            // also copies internal to external.
                            if (!this.useT2Timestamp) {
                                if (intt > extt) {
                                    copyToExternal(internalPrefs, externalPrefs);
                                    // Re-fetched after the copy so the field reflects what was
                                    // just committed to the file.
                                    externalPrefs = externalFile.getMySharedPreferences(fileName, 0);
                                } else if (intt < extt) {
                                    copyToInternal(externalPrefs, internalPrefs);
                                    // A fresh SharedPreferences handle is taken after the copy has
                                    // been committed.
                                    this.internalPrefs = context.getSharedPreferences(fileName, 0);
                                } else if (intt == extt) {
                                    copyToExternal(internalPrefs, externalPrefs);
                                    externalPrefs = externalFile.getMySharedPreferences(fileName, 0);
                                }
                            } else {
                                // Under "t2" the copy with the smaller non-zero stamp is the
                                // source: internal 100 and external 200 copies internal to
                                // external, internal 300 and external 200 copies external to
                                // internal, and a 0 on one side makes the other side the source.
                                // Two zeros hit the equality branch and copy internal to external.
                                intt = this.internalPrefs.getLong("t2", 0);
                                extt = this.externalPrefs.getLong("t2", 0);
                                if (intt < extt && intt > 0) {
                                    copyToExternal(internalPrefs, externalPrefs);
                                    externalPrefs = externalFile.getMySharedPreferences(fileName, 0);
                                } else if (intt > extt && extt > 0) {
                                    copyToInternal(externalPrefs, internalPrefs);
                                    this.internalPrefs = context.getSharedPreferences(fileName, 0);
                                } else if (intt == 0 && extt > 0) {
                                    copyToInternal(externalPrefs, internalPrefs);
                                    this.internalPrefs = context.getSharedPreferences(fileName, 0);
                                } else if (extt == 0 && intt > 0) {
                                    copyToExternal(internalPrefs, externalPrefs);
                                    externalPrefs = externalFile.getMySharedPreferences(fileName, 0);
                                } else if (intt == extt) {
                                    copyToExternal(internalPrefs, externalPrefs);
                                    externalPrefs = externalFile.getMySharedPreferences(fileName, 0);
                                }
                            }
                        } catch (Exception e) {
                        }
                    } catch (Exception e2) {
                        // Only a failure while opening or reading the external copy resets extt; a
                        // failure during the copy keeps the stamps already read.
                        extt = 0;
                    }
                }
            }
        }

        // Returns when the two stamps are equal and non-zero, e.g. 100 and 100; 0 and 0, or 100
        // and 200, go on to the stamping step.
        if (!(intt != extt || (intt == 0 && extt == 0))) {
            return;
        }

        long t2 = System.currentTimeMillis();
        // In T2 mode stamping happens only when both values are 0. The values are the "t2" stamps
        // if the sync block ran, otherwise the internal "t" stamp and 0. In "t" mode any mismatch
        // or double zero reaches the write below.
        if (this.useT2Timestamp && !(this.useT2Timestamp && intt == 0 && extt == 0)) {
            return;
        }

        // These writes use their own editors and commit at once, leaving the shared editors and
        // their queued edits untouched.
        if (this.internalPrefs != null) {
            SharedPreferences.Editor ie = this.internalPrefs.edit();
            ie.putLong("t2", t2);
            ie.commit();
        }

        try {
            if (this.externalPrefs != null) {
                MySharedPreferences.MyEditor ae = this.externalPrefs.edit();
                ae.putLong("t2", t2);
                ae.commit();
            }
        } catch (Exception e2) {
        }
    }

    /**
     * Stores the result in externalFile as a side effect, so commit() calling this also makes
     * later reloads work.
     */
    private TransactionXMLFile openExternalFile(String directoryName) {
        MethodTracer.i(23604);
        File dir = getOrCreateDirectory(directoryName);
        if (dir != null) {
            this.externalFile = new TransactionXMLFile(dir.getAbsolutePath());
        } else {
            MethodTracer.o(23604);
            return null;
        }
        MethodTracer.o(23604);
        return this.externalFile;
    }

    /**
     * Joins the external storage root, the platform separator and the given relative path, e.g.
     * root "/sdcard" and path "a/b" give "/sdcard/a/b". The File is returned whether or not mkdirs
     * succeeded.
     */
    private static File getOrCreateDirectory(String path) {
        MethodTracer.i(23605);
        File dir;
        File externalDir = Environment.getExternalStorageDirectory();
        if (externalDir != null) {
            dir = new File(String.format("%s%s%s", new Object[]{externalDir.getAbsolutePath(), File.separator, path}));
        } else {
            MethodTracer.o(23605);
            return null;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        MethodTracer.o(23605);
        return dir;
    }

    /**
     * Queues a full wipe on both editors and a new "t" so the cleared store reads as newest at the
     * next sync; nothing is written until commit().
     */
    public void clear() {
        MethodTracer.i(23620);
        prepareEditors();
        long t = System.currentTimeMillis();

        if (this.internalEditor != null) {
            this.internalEditor.clear();
            this.internalEditor.putLong("t", t);
        }

        if (this.externalEditor != null) {
            this.externalEditor.clear();
            this.externalEditor.putLong("t", t);
        }
        MethodTracer.o(23620);
    }

    public boolean commit() {
        MethodTracer.i(23622);
        boolean result = true;

        long t = System.currentTimeMillis();

        // Stamps "t" just before committing, so in "t" mode every commit makes the internal copy
        // look newest.
        if (this.internalEditor != null) {
            if ((!this.useT2Timestamp) && (this.internalPrefs != null)) {
                this.internalEditor.putLong("t", t);
            }

            if (this.internalEditor.commit() == false) {
                result = false;
            }
        }

        // Re-reads the internal store so later getters see the committed values.
        if ((this.internalPrefs != null) && (this.context != null)) {
            this.internalPrefs = this.context.getSharedPreferences(this.fileName, 0);
        }

        String state = null;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!StringUtils.isEmpty(state)) {
            if (state.equals(Environment.MEDIA_MOUNTED)) {

                // Reached when storage became mounted after construction or the first open failed.
                // The newly opened external copy is seeded from the other copy: internal to
                // external in "t" mode, external to internal in T2 mode. In T2 mode this replaces
                // the internal store, including what was just committed.
                if (this.externalPrefs == null) {
                    TransactionXMLFile af = openExternalFile(directoryName);

                    if (af != null) {
                        this.externalPrefs = af.getMySharedPreferences(fileName, 0);
                        if (!this.useT2Timestamp) {
                            copyToExternal(this.internalPrefs, this.externalPrefs);
                        } else {
                            copyToInternal(this.externalPrefs,
                                    this.internalPrefs);
                        }

                        // The new editor only collects later edits; this commit call writes
                        // nothing through it.
                        this.externalEditor = this.externalPrefs.edit();
                    }
                } else {
                    // A failed or throwing external commit makes the result false, but the
                    // internal commit above has already taken effect.
                    try {
                        if (this.externalEditor != null) {
                            if (this.externalEditor.commit() == false) {
                                result = false;
                            }
                        }
                    } catch (Exception e) {
                        result = false;
                    }
                }
            }
            // The external handle is re-fetched when storage is writable, or read-only with a copy
            // already open.
            if ((state.equals(Environment.MEDIA_MOUNTED)) || (
                    (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) && (this.externalPrefs != null))) {
                try {
                    if (this.externalFile != null) {
                        this.externalPrefs = this.externalFile.getMySharedPreferences(this.fileName, 0);
                    }
                } catch (Exception e) {
                }
            }
        }
        MethodTracer.o(23622);
        return result;
    }

    /**
     * Returns the whole map of the internal copy when it exists, including the "t" and "t2"
     * stamps; the external map only when there is no internal copy, and null when neither exists.
     */
    public Map<String, ?> getAll() {
        MethodTracer.i(23629);
        checkExternalFile();

        if (this.internalPrefs != null) {
            Map<String, ?> all = this.internalPrefs.getAll();
            MethodTracer.o(23629);
            return all;
        } else if (this.externalPrefs != null) {
            Map<String, ?> all = this.externalPrefs.getAll();
            MethodTracer.o(23629);
            return all;
        }
        MethodTracer.o(23629);
        return null;
    }

    /**
     * Reads only the internal copy when it exists; the external copy is used only if there is no
     * internal one, and false is returned if neither exists.
     */
    public boolean getBoolean(String key) {
        MethodTracer.i(23628);
        checkExternalFile();
        if (this.internalPrefs != null) {
            boolean value = this.internalPrefs.getBoolean(key, false);
            MethodTracer.o(23628);
            return value;
        }
        if (this.externalPrefs != null) {
            boolean value = this.externalPrefs.getBoolean(key, false);
            MethodTracer.o(23628);
            return value;
        }
        MethodTracer.o(23628);
        return false;
    }

    /**
     * Same lookup order as getBoolean, with 0.0 for missing keys or copies.
     */
    public float getFloat(String key) {
        MethodTracer.i(23626);
        checkExternalFile();
        if (this.internalPrefs != null) {
            float value = this.internalPrefs.getFloat(key, 0.0F);
            MethodTracer.o(23626);
            return value;
        }
        if (this.externalPrefs != null) {
            float value = this.externalPrefs.getFloat(key, 0.0F);
            MethodTracer.o(23626);
            return value;
        }
        MethodTracer.o(23626);
        return 0.0F;
    }

    /**
     * Same lookup order as getBoolean, with 0 for missing keys or copies.
     */
    public int getInt(String key) {
        MethodTracer.i(23624);
        checkExternalFile();
        if (this.internalPrefs != null) {
            int value = this.internalPrefs.getInt(key, 0);
            MethodTracer.o(23624);
            return value;
        }
        if (this.externalPrefs != null) {
            int value = this.externalPrefs.getInt(key, 0);
            MethodTracer.o(23624);
            return value;
        }
        MethodTracer.o(23624);
        return 0;
    }

    /**
     * Same lookup order as getBoolean, with 0 for missing keys or copies.
     */
    public long getLong(String key) {
        MethodTracer.i(23625);
        checkExternalFile();
        if (this.internalPrefs != null) {
            long value = this.internalPrefs.getLong(key, 0L);
            MethodTracer.o(23625);
            return value;
        }
        if (this.externalPrefs != null) {
            long value = this.externalPrefs.getLong(key, 0L);
            MethodTracer.o(23625);
            return value;
        }
        MethodTracer.o(23625);
        return 0L;
    }

    /**
     * Unlike the other getters, an empty internal value also falls back to the external copy:
     * internal "" and external "abc" return "abc". Returns "" when neither copy has a value.
     */
    public String getString(String key) {
        MethodTracer.i(23623);
        checkExternalFile();
        if (this.internalPrefs != null) {
            String ret = this.internalPrefs.getString(key, "");
            if (!StringUtils.isEmpty(ret)) {
                MethodTracer.o(23623);
                return ret;
            }
        }

        if (this.externalPrefs != null) {
            String ret = this.externalPrefs.getString(key, "");
            MethodTracer.o(23623);
            return ret;
        }
        MethodTracer.o(23623);
        return "";
    }

    /**
     * Empty keys and "t" are ignored because "t" is the sync stamp managed by clear and commit;
     * the value is queued on both editors when they exist.
     */
    public void putBoolean(String key, boolean value) {
        MethodTracer.i(23613);
        if (StringUtils.isEmpty(key)) {
            MethodTracer.o(23613);
            return;
        }

        if (key.equals("t")) {
            MethodTracer.o(23613);
            return;
        }
        prepareEditors();
        if (this.internalEditor != null) {
            this.internalEditor.putBoolean(key, value);
        }
        if (this.externalEditor != null) {
            this.externalEditor.putBoolean(key, value);
        }
        MethodTracer.o(23613);
    }

    /**
     * Same rules as putBoolean: empty keys and "t" are dropped, and the value is queued for
     * commit().
     */
    public void putFloat(String key, float value) {
        MethodTracer.i(23614);
        if (StringUtils.isEmpty(key)) {
            MethodTracer.o(23614);
            return;
        }

        if (key.equals("t")) {
            MethodTracer.o(23614);
            return;
        }
        prepareEditors();
        if (this.internalEditor != null) {
            this.internalEditor.putFloat(key, value);
        }
        if (this.externalEditor != null) {
            this.externalEditor.putFloat(key, value);
        }
        MethodTracer.o(23614);
    }

    /**
     * Same rules as putBoolean: empty keys and "t" are dropped, and the value is queued for
     * commit().
     */
    public void putInt(String key, int value) {
        MethodTracer.i(23611);
        if (StringUtils.isEmpty(key)) {
            MethodTracer.o(23611);
            return;
        }

        if (key.equals("t")) {
            MethodTracer.o(23611);
            return;
        }
        prepareEditors();
        if (this.internalEditor != null) {
            this.internalEditor.putInt(key, value);
        }
        if (this.externalEditor != null) {
            this.externalEditor.putInt(key, value);
        }
        MethodTracer.o(23611);
    }

    /**
     * Same rules as putBoolean, so a caller cannot overwrite "t" here, though "t2" is accepted.
     */
    public void putLong(String key, long value) {
        MethodTracer.i(23612);
        if (StringUtils.isEmpty(key)) {
            MethodTracer.o(23612);
            return;
        }

        if (key.equals("t")) {
            MethodTracer.o(23612);
            return;
        }
        prepareEditors();
        if (this.internalEditor != null) {
            this.internalEditor.putLong(key, value);
        }
        if (this.externalEditor != null) {
            this.externalEditor.putLong(key, value);
        }
        MethodTracer.o(23612);
    }

    /**
     * Same rules as putBoolean; the value is queued on both editors.
     */
    public void putString(String key, String value) {
        MethodTracer.i(23615);
        if (StringUtils.isEmpty(key)) {
            MethodTracer.o(23615);
            return;
        }
        if (key.equals("t")) {
            MethodTracer.o(23615);
            return;
        }
        prepareEditors();
        if (this.internalEditor != null) {
            this.internalEditor.putString(key, value);
        }
        if (this.externalEditor != null) {
            this.externalEditor.putString(key, value);
        }
        MethodTracer.o(23615);
    }

    /**
     * Re-reads both copies without committing; edits still queued in the editors stay pending. The
     * internal handle is refreshed only if it already existed.
     */
    public void reload() {
        MethodTracer.i(23619);
        if ((this.internalPrefs != null) && (this.context != null)) {
            this.internalPrefs = this.context.getSharedPreferences(this.fileName, 0);
        }

        String state = null;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!StringUtils.isEmpty(state)) {
            if ((state.equals(Environment.MEDIA_MOUNTED)) || (
                    (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) && (this.externalPrefs != null))) {
                try {
                    if (this.externalFile != null) {
                        this.externalPrefs = this.externalFile.getMySharedPreferences(this.fileName, 0);
                    }
                } catch (Exception e) {
                }
            }
        }
        MethodTracer.o(23619);
    }

    /**
     * Queues removal on both editors; empty keys and "t" are ignored.
     */
    public void remove(String key) {
        MethodTracer.i(23617);
        if (StringUtils.isEmpty(key)) {
            MethodTracer.o(23617);
            return;
        }
        if (key.equals("t")) {
            MethodTracer.o(23617);
            return;
        }
        prepareEditors();
        if (this.internalEditor != null) {
            this.internalEditor.remove(key);
        }
        if (this.externalEditor != null) {
            this.externalEditor.remove(key);
        }
        MethodTracer.o(23617);
    }

    /**
     * Makes the external copy an exact replica: it clears the target, then copies every String,
     * Integer, Long, Float and Boolean entry, including the "t" and "t2" stamps. Values of other
     * types are dropped, and a failing commit is ignored.
     */
    private static void copyToExternal(SharedPreferences src, MySharedPreferences target) {
        MethodTracer.i(23606);
        if (src == null) {
            MethodTracer.o(23606);
            return;
        }
        if (target == null) {
            MethodTracer.o(23606);
            return;
        }
        MySharedPreferences.MyEditor editor = target.edit();

        if (editor != null) {
            editor.clear();
            Map<String, ?> all = src.getAll();
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                String key = entry.getKey();
                Object v = entry.getValue();
                if ((v instanceof String)) {
                    editor.putString(key, (String) v);
                } else if ((v instanceof Integer)) {
                    editor.putInt(key, ((Integer) v).intValue());
                } else if ((v instanceof Long)) {
                    editor.putLong(key, ((Long) v).longValue());
                } else if ((v instanceof Float)) {
                    editor.putFloat(key, ((Float) v).floatValue());
                } else if ((v instanceof Boolean)) {
                    editor.putBoolean(key, ((Boolean) v).booleanValue());
                }
            }
            try {
                editor.commit();
            } catch (Exception e) {
            }
        }
        MethodTracer.o(23606);
    }

    /**
     * Must run before any queued edit so the editors exist. The external editor is made only when
     * storage was writable at construction and an external copy is open.
     */
    private void prepareEditors() {
        MethodTracer.i(23610);
        if ((this.internalEditor == null) && (this.internalPrefs != null)) {
            this.internalEditor = this.internalPrefs.edit();
        }

        if (this.externalWritable) {
            if (this.externalEditor == null) {
                if (this.externalPrefs != null) {
                    this.externalEditor = this.externalPrefs.edit();
                }
            }
        }
        // This can call commit(), flushing edits queued so far before the caller adds its own.
        checkExternalFile();
        MethodTracer.o(23610);
    }

    /**
     * Mirror of copyToExternal in the other direction: the internal copy is cleared and refilled
     * with the five supported value types. Here a failing commit is not caught.
     */
    private static void copyToInternal(MySharedPreferences src, SharedPreferences target) {
        MethodTracer.i(23607);
        if (src == null) {
            MethodTracer.o(23607);
            return;
        }
        if (target == null) {
            MethodTracer.o(23607);
            return;
        }
        SharedPreferences.Editor editor = target.edit();
        if (editor != null) {
            editor.clear();

            Map<String, ?> all = src.getAll();
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                String key = entry.getKey();
                Object v = entry.getValue();
                if ((v instanceof String)) {
                    editor.putString(key, (String) v);
                } else if ((v instanceof Integer)) {
                    editor.putInt(key, ((Integer) v).intValue());
                } else if ((v instanceof Long)) {
                    editor.putLong(key, ((Long) v).longValue());
                } else if ((v instanceof Float)) {
                    editor.putFloat(key, ((Float) v).floatValue());
                } else if ((v instanceof Boolean)) {
                    editor.putBoolean(key, ((Boolean) v).booleanValue());
                }
            }
            editor.commit();
        }
        MethodTracer.o(23607);
    }

    /**
     * Returns false when no external copy is open. When the external file check fails, commit()
     * runs, writing queued edits and re-fetching both stores, and the failed check result is still
     * returned.
     */
    private boolean checkExternalFile()
    {
        MethodTracer.i(23608);
        if (this.externalPrefs != null)
        {
            boolean flag = this.externalPrefs.checkFile();

            if (!flag)
            {
                commit();
            }

            MethodTracer.o(23608);
            return flag;
        }

        MethodTracer.o(23608);
        return false;
    }
}
