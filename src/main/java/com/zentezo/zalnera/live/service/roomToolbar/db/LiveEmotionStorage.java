/*
 * Caches live-room emotion records in a SQLite table named liveEmotion on the shared SqliteDB. One
 * instance, reached through getInstance, writes rows with saveEmotion, replaces the whole table
 * with replaceAll, reads every row back with getAll and empties the table with clearAll.
 * readEmotion maps one cursor row to an Emotion. It must use the same column names that
 * saveEmotion writes and that the nested BuildTable creates. The table has no key, so _id stays
 * unique only because saveEmotion deletes before it replaces.
 */
package com.zentezo.zalnera.live.service.roomToolbar.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.live.service.roomChat.bean.Emotion;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于缓存直播间表情表数据库
 */
@Deprecated
public class LiveEmotionStorage {

    /**
     * 从 Cursor 中读取字段填充到 Emotion
     */
    public static void readEmotion(Emotion emotion, Cursor cursor) {
        MethodTracer.i(20982);
        // Columns are looked up by name, so their order in the table does not matter. Each name
        // here must exist in the CREATE statement, because Cursor.getColumnIndex returns -1 for an
        // unknown column.
        emotion.id = cursor.getLong(cursor.getColumnIndex("_id"));
        emotion.name = cursor.getString(cursor.getColumnIndex("name"));
        emotion.factor = cursor.getFloat(cursor.getColumnIndex("factor"));
        emotion.repeatCount = cursor.getInt(cursor.getColumnIndex("repeatCount"));
        emotion.aspect = cursor.getFloat(cursor.getColumnIndex("aspect"));
        emotion.svgaUrl = cursor.getString(cursor.getColumnIndex("svga_url"));
        // The stop images are stored as one TEXT value. setStopImagesArrary rebuilds them on the
        // Emotion from the string that getStopImages produced in saveEmotion.
        String repeatStopImages = cursor.getString(cursor.getColumnIndex("repeatStopImages"));
        emotion.setStopImagesArrary(repeatStopImages);
        emotion.imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
        MethodTracer.o(20982);
    }

    public static LiveEmotionStorage getInstance() {
        return LiveEmotionStorageHolder.getInstance();
    }

    private LiveEmotionStorage() {

    }

    /**
     * 数据库
     */
    private SqliteDB db = SqliteDB.getInstance();

    /**
     * A null where-clause and null arguments delete every row, and replaceAll depends on this to
     * start from an empty table.
     */
    public void clearAll() {
        MethodTracer.i(20979);
        db.delete("liveEmotion", null, null);
        MethodTracer.o(20979);
    }

    public List getAll() {
        MethodTracer.i(20978);
        // Null columns and selection return every column of every row, in no specified order.
        Cursor c = db.query("liveEmotion", null, null, null, null);
        List result = new ArrayList();
        if (c == null) {
            // Each early return calls MethodTracer.o with the same id as the entry call, so the
            // trace pair stays matched. A null cursor gives an empty list, never null.
            MethodTracer.o(20978);
            return result;
        }
        try {
            while (c.moveToNext()) {
                Emotion emotion = new Emotion();
                readEmotion(emotion, c);
                result.add(emotion);
            }
        } catch (Exception e) {
            // A failure while reading stops the loop but keeps the emotions already added, so the
            // caller may get a partial list.
            Logz.e(e);
        } finally {
            // The cursor is closed on both the normal path and the failing path.
            c.close();
        }
        MethodTracer.o(20978);
        return result;
    }

    /**
     * 更新插入表情
     */
    public void saveEmotion(Emotion emotion) {
        MethodTracer.i(20981);
        ContentValues cv = new ContentValues();
        // These keys must match the column names in LiveEmotionStorageBuildTable.onCreate and in
        // readEmotion. Otherwise a value is not stored in, or not read from, the intended column.
        cv.put("_id", emotion.id);
        cv.put("name", emotion.name);
        cv.put("factor", emotion.factor);
        cv.put("svga_url", emotion.svgaUrl);
        cv.put("aspect", emotion.aspect);
        cv.put("repeatCount", emotion.repeatCount);
        cv.put("image_url", emotion.imageUrl);
        cv.put("repeatStopImages", emotion.getStopImages());
        // _id has no key or unique constraint in the table definition, so any row with this _id is
        // removed first and a second save with the same _id replaces the row.
        db.delete("liveEmotion", "_id = ?", new String[]{String.valueOf(emotion.id)});
        db.replace("liveEmotion", null, cv);
        MethodTracer.o(20981);
    }

    public void replaceAll(List<ZalneRaBusiness.emotion> facts) {
        MethodTracer.i(20980);
        // Begin, the success mark and end all use the handle returned here, so the three calls
        // must stay paired on the same LzSession database.
        int trans = LzSession.getDb().beginTransaction();
        try {
            // getInstance() returns this same singleton, so the table is emptied before the loop
            // runs. An empty facts list therefore leaves the table empty.
            getInstance().clearAll();
            for (ZalneRaBusiness.emotion item : facts) {
                // Each item goes through Emotion.copyFrom and then saveEmotion, so the
                // delete-then-replace step runs per item. If facts holds id 5 twice, only the
                // later one remains.
                saveEmotion(Emotion.copyFrom(item));
            }
            // If copyFrom or saveEmotion throws, this line is skipped and the transaction is ended
            // without being marked successful.
            LzSession.getDb().setTransactionSuccessful(trans);
        } finally {
            LzSession.getDb().endTransaction(trans);
        }
        MethodTracer.o(20980);

    }

    /**
     * Describes the liveEmotion table through BuildTable: its name and the SQL that creates it.
     */
    public static class LiveEmotionStorageBuildTable implements BuildTable {

        @Override
        public String getName() {
            // Must equal the table name used by every query, delete and replace in the outer
            // class.
            return "liveEmotion";
        }

        @Override
        public String[] onCreate() {
            // IF NOT EXISTS lets the statement run again on an existing table without error. The
            // column list here is what readEmotion and saveEmotion address by name.
            StringBuilder sb = new StringBuilder();
            sb.append("CREATE TABLE IF NOT EXISTS ");
            sb.append("liveEmotion ( ");
            sb.append("_id INTEGER, ");
            sb.append("name TEXT, ");
            sb.append("image_url TEXT, ");
            sb.append("svga_url TEXT, ");
            sb.append("aspect FLOAT, ");
            sb.append("factor FLOAT, ");
            sb.append("repeatCount INTEGER, ");
            sb.append("repeatStopImages TEXT");
            sb.append(")");
            return new String[]{sb.toString()};
        }

        /**
         * The body is empty, so a database version change leaves this table as it was created.
         */
        @Override
        public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first initialized. That happens on the
     * first getInstance call, and the JVM runs it only once.
     */
    private static abstract class LiveEmotionStorageHolder {
        private final static LiveEmotionStorage INSTANCE = new LiveEmotionStorage();

        static LiveEmotionStorage getInstance() {
            return INSTANCE;
        }
    }
}
