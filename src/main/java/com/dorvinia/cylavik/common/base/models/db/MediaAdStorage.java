/*
 * Reads stored media ads from the media_ad table through one shared instance. getAd asks
 * ThirdAdCache about the id first. An id with no third-party entry is looked up as an origin ad
 * (origin_ad = 1), and any other id as a non-origin row (origin_ad = 0). queryAd maps the first
 * matching row to a MediaAd, and nothing in this class writes the table.
 */
package com.dorvinia.cylavik.common.base.models.db;

import android.database.Cursor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.ad.MediaAd;
import com.dorvinia.cylavik.common.base.models.bean.ad.ThirdAdCache;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

public class MediaAdStorage {
    private SqliteDB db;

    /**
     * Public as well as reachable through getInstance, so callers can build more instances beside
     * the shared one; each takes SqliteDB.getInstance() when it is built.
     */
    public MediaAdStorage() {
        db = SqliteDB.getInstance();
    }

    public static MediaAdStorage getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Returns null when no row matches or the query throws, and logs the exception. The cursor is
     * closed and the tracer exit runs in finally on every path, including the early return of a
     * found ad.
     */
    private MediaAd queryAd(long adId, boolean isOriginAd) {
        MethodTracer.i(55101);
        Cursor cursor = null;
        try {
            cursor = db.query("media_ad", null, "id = " + adId + " and origin_ad = " + (isOriginAd ? 1 : 0), null, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    MediaAd mediaAd = new MediaAd();
                    mediaAd.id = cursor.getLong(cursor.getColumnIndex("id"));
                    mediaAd.title = cursor.getString(cursor.getColumnIndex("title"));
                    mediaAd.image = cursor.getString(cursor.getColumnIndex("image"));
                    mediaAd.info = cursor.getString(cursor.getColumnIndex("info"));
                    mediaAd.requestData = cursor.getString(cursor.getColumnIndex("request_data"));
                    mediaAd.badgeText = cursor.getString(cursor.getColumnIndex("badge_text"));
                    mediaAd.action = cursor.getString(cursor.getColumnIndex("action"));
                    return mediaAd;
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            MethodTracer.o(55101);
        }
        return null;
    }

    public MediaAd getAd(long adId) {
        MethodTracer.i(55100);
        // For example, if ThirdAdCache holds an ad for id 7, isOriginAd is false, so the query
        // filters on id = 7 and origin_ad = 0.
        boolean isOriginAd = ThirdAdCache.getInstance().getThirdAd(adId) == null;
        MediaAd ret = queryAd(adId, isOriginAd);
        MethodTracer.o(55100);
        return ret;
    }

    private abstract static class InstanceHolder {
        private static final MediaAdStorage instance = new MediaAdStorage();

        static MediaAdStorage get() {
            return instance;
        }
    }

    /**
     * Schema for media_ad. It has no primary key, so several rows may share an id and origin flag,
     * and queryAd reads only the first.
     */
    public static class MediaAdStorageBuildTable implements BuildTable {

        @Override
        public String getName() {
            return "media_ad";
        }

        @Override
        public String[] onCreate() {
            return new String[]{
                    "CREATE TABLE IF NOT EXISTS media_ad (id INTEGER, title TEXT, image TEXT, info TEXT," +
                    "request_data TEXT,origin_ad INT,action TEXT,badge_text TEXT)"
            };
        }

        @Override
        public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {

        }
    }
}
