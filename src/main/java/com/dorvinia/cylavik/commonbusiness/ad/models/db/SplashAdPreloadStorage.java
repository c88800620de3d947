/*
 * Persists splash ad preload records in the ad_splash_preload SQLite table, keyed by splash id,
 * through one lazily created singleton over SqliteDB. Writes arrive in three forms: whole
 * SplashAdPreloadData objects (insert, saveAll), server messages merged into an existing row
 * (update), or single download-state changes that updateImageState and updateVideoState apply
 * later on MyTaskExecutor. Reads rebuild objects through the row constructor of
 * SplashAdPreloadData, which checks the disk and resets the state of any missing file. The nested
 * build-table class supplies the schema and the upgrade step that adds play_duration.
 */
package com.dorvinia.cylavik.commonbusiness.ad.models.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.FileUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.commonbusiness.ad.base.utils.SplashAdUtils;
import com.dorvinia.cylavik.commonbusiness.ad.models.bean.SplashAdPreloadData;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

import java.util.ArrayList;
import java.util.List;

public class SplashAdPreloadStorage {

    /**
     * volatile lets the double-checked lock in getInstance publish the fully built instance to
     * other threads.
     */
    private static volatile SplashAdPreloadStorage instance;

    private SqliteDB sqliteDb;

    /**
     * Private, so getInstance is the only way in. It captures SqliteDB once, and every method
     * checks that reference for null before touching the database.
     */
    private SplashAdPreloadStorage() {
        sqliteDb = SqliteDB.getInstance();
    }

    public static SplashAdPreloadStorage getInstance(){
        MethodTracer.i(1134);
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (SplashAdPreloadStorage.class) {
                if (instance == null) {
                    instance = new SplashAdPreloadStorage();
                }
            }
        }
        MethodTracer.o(1134);
        return instance;
    }

    /**
     * 在数据库中添加splashId=data.splashId 的广告
     * @param data
     */
    public void insert(SplashAdPreloadData data) {
        MethodTracer.i(1135);
        // A null data or a missing database is a silent no-op. The early exit closes the trace
        // with the same id as the entry, as every return path in this class does; a new return
        // path needs the matching o call.
        if (sqliteDb == null || data == null) {
            MethodTracer.o(1135);
            return;
        }
        Logz.d("bqta  在数据库中添加splashId="+data.splashId+" 的广告");
        ContentValues cv = new ContentValues();
        cv.put(SplashAdPreloadStorageBuildTable.Columns.SPLASH_ID, data.splashId);
        cv.put(SplashAdPreloadStorageBuildTable.Columns.URL_IMAGE, data.imageUrl);
        cv.put(SplashAdPreloadStorageBuildTable.Columns.URL_VIDEO, data.videoUrl);
        cv.put(SplashAdPreloadStorageBuildTable.Columns.AD_TYPE, data.splashAdType);
        cv.put(SplashAdPreloadStorageBuildTable.Columns.VIDEO_ASPECT, data.videoAspect);
        cv.put(SplashAdPreloadStorageBuildTable.Columns.ACTION, data.action);
        cv.put(SplashAdPreloadStorageBuildTable.Columns.BADGE_TEXT, data.badgeText);
        cv.put(SplashAdPreloadStorageBuildTable.Columns.START_TIME, data.startTime);
        cv.put(SplashAdPreloadStorageBuildTable.Columns.END_TIME, data.endTime);
        cv.put(SplashAdPreloadStorageBuildTable.Columns.TITLE, data.title);
        cv.put(SplashAdPreloadStorageBuildTable.Columns.URL_IMAGE_STATE, data.imageState);
        cv.put(SplashAdPreloadStorageBuildTable.Columns.URL_VIDEO_STATE, data.videoState);
        cv.put(SplashAdPreloadStorageBuildTable.Columns.PLAY_DURATION, data.playDuration);

        // replace removes any row with the same primary key splash_id before inserting. Calling
        // insert twice for one id therefore leaves a single row holding the latest values,
        // download states included.
        sqliteDb.replace("ad_splash_preload", null, cv);
        MethodTracer.o(1135);
    }

    /**
     * save all
     *          @param list SplashAdPreloadData List
     */
    public void saveAll(List<SplashAdPreloadData> list) {
        MethodTracer.i(1136);
        if (sqliteDb == null) {
            MethodTracer.o(1136);
            return;
        }
        // All inserts run between one begin and end pair, so the batch is committed together
        // rather than row by row.
        int ticket = sqliteDb.beginTransaction();

        try {
            // A null or empty list just begins and ends an empty transaction.
            if (list != null && list.size() > 0) {
                for (SplashAdPreloadData contact : list) {
                    insert(contact);
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        } finally {
            // Marked successful in finally even after a caught exception. The inserts made before
            // the failing one are kept, and the rest of the list is skipped.
            sqliteDb.setTransactionSuccessful(ticket);
            sqliteDb.endTransaction(ticket);
            MethodTracer.o(1136);
        }
    }

    /**
     * 查询数据库中所有的广告信息
     *          @return List<SplashAdPreloadData>
     */
    public List<SplashAdPreloadData> queryAll() {
        // Returns null only when there is no database. Otherwise it returns a list that is empty
        // when the cursor is null or the table has no rows, or that holds the rows read before a
        // failure.
        MethodTracer.i(1137);
        if (sqliteDb == null) {
            MethodTracer.o(1137);
            return null;
        }
        List<SplashAdPreloadData> list = new ArrayList<>();

        // No selection, so every row of the table is read, with no ordering requested.
        Cursor cursor = sqliteDb.query("ad_splash_preload", null, null, null, null);
        try {
            if (cursor != null ) {
                // Column indexes are resolved once, before the loop, and reused for every row.
                int splashId = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.SPLASH_ID);
                int imageUrl = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.URL_IMAGE);
                int videoUrl = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.URL_VIDEO);
                int splashAdType = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.AD_TYPE);
                int videoAspect = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.VIDEO_ASPECT);
                int action = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.ACTION);
                int badgeText = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.BADGE_TEXT);
                int startTime = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.START_TIME);
                int endTime = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.END_TIME);
                int title = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.TITLE);
                int imageState = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.URL_IMAGE_STATE);
                int videoState = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.URL_VIDEO_STATE);

                int playDuration = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.PLAY_DURATION);
                while (cursor.moveToNext()) {
                    // The row constructor re-checks each URL's local file, so states returned here
                    // can be lower than the stored ones. A stored DOWN_SUCCESS whose file is gone
                    // arrives as UN_DOWN_LOAD, while the table row itself is left unchanged.
                    SplashAdPreloadData data = new SplashAdPreloadData(
                            cursor.getLong(splashId),
                            cursor.getString(imageUrl),
                            cursor.getString(videoUrl),
                            cursor.getInt(splashAdType),
                            cursor.getFloat(videoAspect),
                            cursor.getString(action),
                            cursor.getString(badgeText),
                            cursor.getLong(startTime),
                            cursor.getLong(endTime),
                            cursor.getString(title),
                            cursor.getInt(imageState),
                            cursor.getInt(videoState),
                            cursor.getInt(playDuration));
                    list.add(data);
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        } finally {
            if (cursor != null) {
                // Closed in finally so the cursor is released on both success and failure.
                cursor.close();
            }
            MethodTracer.o(1137);
        }
        return list;
    }

    /**
     * 根据开屏id 从数据库中获取 该splashId 的广告信息(可能是一条数据，或则是 null)
     *          @param splashId 开屏id
     *          @return SplashAdPreloadData
     */
    public SplashAdPreloadData getBySplashId(long splashId) {
        // Returns null when there is no database, when no row matches, or when the read fails.
        MethodTracer.i(1138);
        if (sqliteDb == null) {
            MethodTracer.o(1138);
            return null;
        }
        SplashAdPreloadData splashAdPreloadData = null;

        // splashId is a long, so the built filter holds only digits and an optional minus sign.
        // Because splash_id is the primary key, at most one row can match.
        Cursor cursor = sqliteDb.query("ad_splash_preload", null,
                SplashAdPreloadStorageBuildTable.Columns.SPLASH_ID + " = \"" + splashId + "\"", null, null);
        try {
            // moveToFirst both positions the cursor and returns false for an empty result, which
            // skips the read and leaves the result null.
            if (cursor != null && cursor.moveToFirst()) {
                int splashId2 = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.SPLASH_ID);
                int imageUrl = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.URL_IMAGE);
                int videoUrl = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.URL_VIDEO);
                int splashAdType = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.AD_TYPE);
                int videoAspect = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.VIDEO_ASPECT);
                int action = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.ACTION);
                int badgeText = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.BADGE_TEXT);
                int startTime = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.START_TIME);
                int endTime = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.END_TIME);
                int title = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.TITLE);
                int imageState = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.URL_IMAGE_STATE);
                int videoState = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.URL_VIDEO_STATE);

                int playDuration = cursor
                        .getColumnIndex(SplashAdPreloadStorageBuildTable.Columns.PLAY_DURATION);

                // Built through the same row constructor as queryAll, so the same disk check can
                // lower the stored states.
                splashAdPreloadData = new SplashAdPreloadData(
                        cursor.getLong(splashId2),
                        cursor.getString(imageUrl),
                        cursor.getString(videoUrl),
                        cursor.getInt(splashAdType),
                        cursor.getFloat(videoAspect),
                        cursor.getString(action),
                        cursor.getString(badgeText),
                        cursor.getLong(startTime),
                        cursor.getLong(endTime),
                        cursor.getString(title),
                        cursor.getInt(imageState),
                        cursor.getInt(videoState),
                        cursor.getInt(playDuration));
            }
        } catch (Exception e) {
            Logz.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            MethodTracer.o(1138);
        }
        return splashAdPreloadData;
    }


    /**
     * del by splash id
     *          @param splashId 需要删除的开屏id
     */
    public void deleteBySplashId(long splashId) {
        MethodTracer.i(1139);
        if (sqliteDb != null) {
            Logz.d("bqta "+ "  在数据库中删除 splashId=" + splashId +" 的广告");
            // Deleting an id that has no row changes nothing and raises no error here.
            sqliteDb.delete("ad_splash_preload", SplashAdPreloadStorageBuildTable.Columns.SPLASH_ID
                    + " = " + "\""+splashId + "\"", null);
        }
        MethodTracer.o(1139);
    }

    /**
     * del ALL
     *          @param list SplashAdPreloadData List
     *          @return boolean
     */
    public boolean deleteAll(List<SplashAdPreloadData> list) {
        // Returns false only without a database; otherwise it returns true, even for a null or
        // empty list or after a delete threw.
        MethodTracer.i(1140);
        if (sqliteDb == null) {
            MethodTracer.o(1140);
            return false;
        }
        int ticket = sqliteDb.beginTransaction();

        try {
            if (list != null && list.size() > 0) {
                for (SplashAdPreloadData contact : list) {
                    // Each id goes through deleteBySplashId, so each delete is logged and issued
                    // between this method's begin and end calls.
                    deleteBySplashId(contact.splashId);
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        } finally {
            // As in saveAll, the transaction is marked successful even after a caught exception,
            // so the deletes made before it stay.
            sqliteDb.setTransactionSuccessful(ticket);
            sqliteDb.endTransaction(ticket);
            MethodTracer.o(1140);
        }
        return true;
    }


    /**
     * 用服务端下发的广告数据更新数据库中的广告，url 未变时保留原下载状态
     *          @param localData 数据库中的广告
     *          @param serverData 新的广告数据
     */
    public void update(SplashAdPreloadData localData, LZModelsPtlbuf.splashAdPreloadData serverData) {
        // The row is chosen by the server message's splash id; localData is consulted only for its
        // URLs and states. If no row carries that id, nothing is written.
        MethodTracer.i(1143);
        if (sqliteDb != null && serverData != null && localData != null) {
            Logz.d("bqta   在数据库中更新 splashId=" + serverData.getSplashId() + " 的广告");
            // splash_id itself is not put, so the row keeps its key and only the content and state
            // columns change.
            ContentValues cv = new ContentValues();
            cv.put(SplashAdPreloadStorageBuildTable.Columns.URL_IMAGE, serverData.getImageUrl());
            cv.put(SplashAdPreloadStorageBuildTable.Columns.URL_VIDEO, serverData.getVideoUrl());
            cv.put(SplashAdPreloadStorageBuildTable.Columns.AD_TYPE, serverData.getSplashAdType());
            cv.put(SplashAdPreloadStorageBuildTable.Columns.VIDEO_ASPECT, serverData.getVideoAspect());
            cv.put(SplashAdPreloadStorageBuildTable.Columns.ACTION, serverData.getAction());
            cv.put(SplashAdPreloadStorageBuildTable.Columns.BADGE_TEXT, serverData.getBadgeText());
            cv.put(SplashAdPreloadStorageBuildTable.Columns.START_TIME, serverData.getStartTime());
            cv.put(SplashAdPreloadStorageBuildTable.Columns.END_TIME, serverData.getEndTime());
            cv.put(SplashAdPreloadStorageBuildTable.Columns.TITLE, serverData.getTitle());
            cv.put(SplashAdPreloadStorageBuildTable.Columns.PLAY_DURATION, serverData.getCountdown());

            int imageState;
            // Same URL as stored keeps the stored state; a new URL whose file already exists at
            // its local path becomes DOWN_SUCCESS; anything else, including a null server URL,
            // becomes UN_DOWN_LOAD. Example: stored DOWN_SUCCESS for a.jpg, server sends b.jpg
            // with no file on disk, giving UN_DOWN_LOAD.
            if (localData.imageUrl != null && localData.imageUrl.equals(serverData.getImageUrl())) {
                imageState = localData.imageState;
            } else if (serverData.getImageUrl() != null
                    && FileUtils.isFileExists(SplashAdUtils.getLocalFilePath(serverData.getImageUrl()))) {
                imageState = SplashAdPreloadData.DOWN_SUCCESS;
            } else {
                imageState = SplashAdPreloadData.UN_DOWN_LOAD;
            }

            // Same rule for the video. UN_DOWN_LOAD is preassigned as the fall-through value
            // instead of using an else branch.
            int videoState = SplashAdPreloadData.UN_DOWN_LOAD;
            if (localData.videoUrl != null && localData.videoUrl.equals(serverData.getVideoUrl())) {
                videoState = localData.videoState;
            } else if (serverData.getVideoUrl() != null
                    && FileUtils.isFileExists(SplashAdUtils.getLocalFilePath(serverData.getVideoUrl()))) {
                videoState = SplashAdPreloadData.DOWN_SUCCESS;
            }

            cv.put(SplashAdPreloadStorageBuildTable.Columns.URL_IMAGE_STATE, imageState);
            cv.put(SplashAdPreloadStorageBuildTable.Columns.URL_VIDEO_STATE, videoState);
            // Both states are written in the same update as the content columns, so the URL and
            // its state change together.
            sqliteDb.update("ad_splash_preload", cv, SplashAdPreloadStorageBuildTable.Columns.SPLASH_ID + " = " + "\"" + serverData.getSplashId() + "\"", null);
        }
        MethodTracer.o(1143);
    }


    /**
     * 修改数据库中 图片的下载的状态
     *          @param splashId，imageState
     */
    public void updateImageState(final long splashId, final int imageState) {
        // The write is queued on MyTaskExecutor and this method returns before it happens. A read
        // made right after the call can still see the old state.
        MethodTracer.i(1141);
        MyTaskExecutor.INSTANCE.execute(new Runnable() {

            @Override
            public void run() {
                MethodTracer.i(1130);
                // sqliteDb is checked when the task runs, not when it is queued.
                if (sqliteDb != null) {
                    ContentValues cv = new ContentValues();
                    cv.put(SplashAdPreloadStorageBuildTable.Columns.URL_IMAGE_STATE,imageState);
                    sqliteDb.update("ad_splash_preload", cv, SplashAdPreloadStorageBuildTable.Columns.SPLASH_ID + " = " + "\""+splashId + "\"", null);
                }
                MethodTracer.o(1130);
            }
        });
        MethodTracer.o(1141);
    }


    /**
     * 修改数据库中 视频的下载的状态
     *          @param splashId，videoState
     */
    public void updateVideoState(final long splashId, final int videoState) {
        // Video counterpart of updateImageState, with the same deferred write and the same
        // run-time null check.
        MethodTracer.i(1142);
        MyTaskExecutor.INSTANCE.execute(new Runnable() {

            @Override
            public void run() {
                MethodTracer.i(1131);
                if (sqliteDb != null) {
                    ContentValues cv = new ContentValues();
                    cv.put(SplashAdPreloadStorageBuildTable.Columns.URL_VIDEO_STATE,videoState);
                    sqliteDb.update("ad_splash_preload", cv, SplashAdPreloadStorageBuildTable.Columns.SPLASH_ID + " = " + "\""+splashId + "\"", null);
                }
                MethodTracer.o(1131);
            }
        });
        MethodTracer.o(1142);
    }



    /**
     * ad_splash_preload data table
     */
    public static class SplashAdPreloadStorageBuildTable implements BuildTable {

        /**
         * name.
         *
         * @return name String
         */
        @Override
        public String getName() {
            // Returns the same literal table name that every query in the outer class uses, so a
            // rename has to change both.
            return "ad_splash_preload";
        }

        /**
         * on create.
         *
         * @return onCreate String[]
         */
        @Override
        public String[] onCreate() {
            // splash_id is the primary key, which makes insert's replace act as an upsert. Both
            // state columns default to 0, the UN_DOWN_LOAD code, and play_duration also defaults
            // to 0.
            return new String[]{
                    "CREATE TABLE IF NOT EXISTS " + getName() + " ("
                            + Columns.SPLASH_ID + " INT8 PRIMARY KEY, "
                            + Columns.URL_IMAGE + " TEXT, "
                            + Columns.URL_VIDEO + " TEXT, "
                            + Columns.AD_TYPE + " INT, "
                            + Columns.VIDEO_ASPECT + " FLOAT, "
                            + Columns.ACTION + " TEXT, "
                            + Columns.BADGE_TEXT + " TEXT, "
                            + Columns.START_TIME + " INT8, "
                            + Columns.END_TIME + " INT8, "
                            + Columns.TITLE + " TEXT, "
                            + Columns.URL_IMAGE_STATE + " INT DEFAULT 0, "
                            + Columns.URL_VIDEO_STATE + " INT DEFAULT 0,"
                            + Columns.PLAY_DURATION + " INT DEFAULT 0"
                            + ")"
            };
        }

        /**
         * on update .
         *
         * @param db         SqliteDB
         * @param oldVersion oldVersion the old version
         * @param newVersion newVersion the new version
         */
        @Override
        public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {
            MethodTracer.i(1132);
            // Only upgrades that cross 106 add play_duration. Example: old=100, new=110 adds it,
            // while old=106, new=110 and old=90, new=100 do not.
            if (oldVersion < 106 && newVersion >= 106) {
                addPlayDurationColumn(db);
            }
            MethodTracer.o(1132);
        }

        /**
         * Columns.
         */
        public class Columns {
            /**
             * 开屏id
             */
            public final static String SPLASH_ID = "splash_id";
            /**
             * 图片开屏地址
             */
            public final static String URL_IMAGE = "url_image";
            /**
             * 视频开屏地址
             */
            public final static String URL_VIDEO = "url_video";
            /**
             * 广告类型
             */
            public final static String AD_TYPE = "ad_type";
            /**
             * 视频广告的宽高比
             */
            public final static String VIDEO_ASPECT = "video_aspect";
            /**
             * 点击广告的动作
             */
            public final static String ACTION = "action";
            /**
             * 广告的角标文案
             */
            public final static String BADGE_TEXT = "badge_text";
            /**
             * 广告生效的时间
             */
            public final static String START_TIME = "start_time";
            /**
             * 广告结束展示的时间
             */
            public final static String END_TIME = "end_time";
            /**
             * 广告 title
             */
            public final static String TITLE = "title";
            /**
             * url image的下载状态
             */
            public final static String URL_IMAGE_STATE = "url_image_state";
            /**
             * url video的下载状态
             */
            public final static String URL_VIDEO_STATE = "url_video_state";
            /**
             * 视频的播放时间
             */
            public final static String PLAY_DURATION = "play_duration";

        }

        private void addPlayDurationColumn(SqliteDB db) {
            MethodTracer.i(1133);
            // With DEFAULT 0, existing rows read back 0 for the new play_duration column.
            String sql = "ALTER TABLE " + getName() + " ADD COLUMN " + Columns.PLAY_DURATION + " INT DEFAULT 0";
            db.execSQL(sql);
            MethodTracer.o(1133);
        }
    }
}
