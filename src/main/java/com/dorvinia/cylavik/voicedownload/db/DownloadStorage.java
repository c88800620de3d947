/*
 * Defines the SQLite layout of the downloads table, upgrades older copies of it, and reads rows
 * back into Download objects. DownloadTable supplies the create statements and the
 * version-by-version migration. fillFromCursor maps one row's columns onto a Download, and
 * queryById uses it to load a single row by _id through the SqliteDB given to the constructor. The
 * two listener interfaces declare change callbacks keyed by programId.
 */
package com.dorvinia.cylavik.voicedownload.db;

import android.database.Cursor;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.voicedownload.model.Download;

/**
 * 下载数据库存储类，用于记录下载项目的数据表结构
 */
@NBSInstrumented
public class DownloadStorage {

    private final SqliteDB database;

    public DownloadStorage(SqliteDB database) {
        this.database = database;
    }

    public interface OnDownloadDataChangedListener {
        public void onDownloadDataChanged(long programId);

        public void onDownloadCompleted(long programId);

        public void onDownloadDelete(long programId);
    }

    /**
     * Carries the same three programId events as OnDownloadDataChangedListener, plus
     * backUpDownload with a warn flag and the affected Download.
     */
    public interface DownloadHelperListener {
        public void onDownloadDataChanged(long programId);

        public void onDownloadCompleted(long programId);

        public void onDownloadDelete(long programId);

        public void backUpDownload(boolean warn, Download download);
    }


    /**
     * onCreate builds the latest column set in one step, and onUpdate brings a table created at an
     * older version to that same set by adding what each version lacked.
     */
    public static class DownloadTable implements BuildTable {
        @Override
        public String getName() {
            return "downloads";
        }

        @Override
        public String[] onCreate() {
            // A new table already has every column that onUpdate adds, so the migrations matter
            // only for tables created at older versions; the second statement indexes program_id
            // for lookups by program.
            return new String[]{
                    "CREATE TABLE IF NOT EXISTS "
                            + getName()
                            + " ( _id INTEGER PRIMARY KEY AUTOINCREMENT, program_id INT, radio_id INT, "
                            + "name TEXT, jockey INT, user_id INT, duration INT, create_time INT, "
                            + "file TEXT, formate TEXT, samplerate INT, bitrate INT, stereo INT, "
                            + "size INT, current_size INT, fake_download_url TEXT, real_download_url TEXT, last_modify_time INT8, "
                            + "download_status INT, download_path TEXT, is_marked_played INT,shareUrl TEXT,image_url TEXT,"
                            + "from_type INT,material_id TEXT,name_py TEXT,manual_sort_index INT)",
                    "CREATE INDEX IF NOT EXISTS  program_id_index_on_download ON " + getName() + " ( program_id )"

            };
        }

        @Override
        public void onUpdate(SqliteDB database, int oldVersion, int newVersion) {
            Logger.debug("Table %s update version from %s to %s", getName(), oldVersion, newVersion);

            // 各 case 依次贯穿，按版本逐级升级
            switch (oldVersion) {
                // The cases have no break until 14 to 17, so entering at any old version runs
                // every later step too. For example, going from 3 to 20 rewrites the URLs (20 >
                // 5), adds is_marked_played and shareUrl (20 > 11), image_url (20 > 13) and
                // from_type (20 > 17), then breaks, and skips material_id because 20 is not above
                // 56.
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    // Each newVersion guard keeps an upgrade from applying steps past its target,
                    // while control still falls through to the later cases.
                    if (newVersion > 5) {
                        migrateDownloadUrls(database);
                    }

                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    if (newVersion > 11) {
                        this.addMarkedPlayedAndShareUrl(database);
                    }

                case 12:
                case 13:
                    if (newVersion > 13) {
                        this.addImageUrlColumn(database);
                    }

                case 14:
                case 15:
                case 16:
                case 17:
                    if (newVersion > 17) {
                        database.execSQL("ALTER TABLE " + getName() + " ADD COLUMN from_type INT");
                        // SQLite leaves existing rows null after ADD COLUMN, so they are set to 0
                        // explicitly.
                        database.execSQL("UPDATE " + getName() + " SET from_type = 0");
                    }
                    break;
                // Old versions of 18 and above skip the switch entirely and rely only on the range
                // checks below.
                default:
                    break;
            }
            // These steps run only when the upgrade crosses their version. For example, 50 to 60
            // adds material_id, while 60 to 90 adds only name_py and manual_sort_index.
            if (oldVersion <= 56 && newVersion > 56) {
                this.addMaterialIdColumn(database);
            }
            if (oldVersion <= 82 && newVersion > 82) {
                this.addNamePyColumns(database);
            }
        }


        /**
         * These names are used by the migration, and onCreate spells the same names inline.
         */
        public static final String NAME_PY = "name_py";
        public static final String MANUAL_SORT_INDEX = "manual_sort_index";

        private void addNamePyColumns(SqliteDB database) {
            database.execSQL("ALTER TABLE " + getName() + " ADD COLUMN " + NAME_PY + " TEXT");
            database.execSQL("ALTER TABLE " + getName() + " ADD COLUMN " + MANUAL_SORT_INDEX + " INT");
        }

        private void migrateDownloadUrls(SqliteDB database) {
            // 下载 URL 中的 down 替换为 cdn
            database.execSQL("UPDATE " + getName() + " SET fake_download_url = REPLACE(fake_download_url, 'down', 'cdn')");
            // This runs after the rewrite, so real_download_url receives the already changed fake
            // URL; the WHERE clause matches every row.
            database.execSQL("UPDATE " + getName() + " SET real_download_url = fake_download_url WHERE 1 = 1");
        }

        private void addMarkedPlayedAndShareUrl(SqliteDB database) {
            database.execSQL("ALTER TABLE " + getName() + " ADD COLUMN is_marked_played INT");
            database.execSQL("ALTER TABLE " + getName() + " ADD COLUMN shareUrl TEXT");
        }

        private void addImageUrlColumn(SqliteDB database) {
            database.execSQL("ALTER TABLE " + getName() + " ADD COLUMN image_url TEXT");
        }

        private void addMaterialIdColumn(SqliteDB database) {
            database.execSQL("ALTER TABLE " + getName() + " ADD COLUMN material_id TEXT");
        }
    }

    /**
     * 填充下载实体类用于存储下载信息
     */
    public void fillFromCursor(Download download, Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return;
        }
        download.id = cursor.getLong(cursor.getColumnIndex("_id"));
        download.programId = cursor.getLong(cursor.getColumnIndex("program_id"));
        download.radioId = cursor.getLong(cursor.getColumnIndex("radio_id"));
        download.name = cursor.getString(cursor.getColumnIndex("name"));
        download.jockey = cursor.getLong(cursor.getColumnIndex("jockey"));
        download.duration = cursor.getInt(cursor.getColumnIndex("duration"));
        download.createTime = cursor.getInt(cursor.getColumnIndex("create_time"));
        String xfile = cursor.getString(cursor.getColumnIndex("file"));
        download.file = xfile;
        download.format = cursor.getString(cursor.getColumnIndex("formate"));
        download.sampleRate = cursor.getInt(cursor.getColumnIndex("samplerate"));
        download.bitRate = cursor.getInt(cursor.getColumnIndex("bitrate"));
        // Flags are stored as INT; only 1 maps to true.
        download.stereo = cursor.getInt(cursor.getColumnIndex("stereo")) == 1;
        download.size = cursor.getInt(cursor.getColumnIndex("size"));
        download.currentSize = cursor.getInt(cursor.getColumnIndex("current_size"));
        download.fakeDownloadUrl = cursor.getString(cursor
                .getColumnIndex("fake_download_url"));
        download.realDownloadUrl = cursor.getString(cursor
                .getColumnIndex("real_download_url"));
        download.lastModifyTime = cursor.getLong(cursor.getColumnIndex("last_modify_time"));
        download.downloadStatus = cursor.getInt(cursor.getColumnIndex("download_status"));
        download.downloadPath = cursor.getString(cursor.getColumnIndex("download_path"));
        download.isMarkedPlayed = cursor.getInt(cursor.getColumnIndex("is_marked_played")) == 1;
        download.shareUrl = cursor.getString(cursor.getColumnIndex("shareUrl"));
        download.imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
        download.fromType = cursor.getInt(cursor.getColumnIndex("from_type"));
        download.materialId = cursor.getString(cursor.getColumnIndex("material_id"));
        download.namePy = cursor.getString(cursor.getColumnIndex("name_py"));
        download.manualSortIndex = cursor.getInt(cursor.getColumnIndex("manual_sort_index"));
        // Rows with no stored share URL get one built from radioId and programId, so shareUrl is
        // non-null after a fill.
        if (download.shareUrl == null) {
            download.shareUrl = "http://www.audio-app.example/" + download.radioId + "/"
                    + download.programId;
        }
    }

    /**
     * 通过下载ID查询下载数据
     *
     * @param downloadId 下载ID
     * @return 下载实体类Download
     */
    public Download queryById(long downloadId) {
        Cursor oldCookie = null;
        oldCookie = database.query("downloads", null, "_id = "
                        + downloadId,
                null, "_id");
        Download download = null;
        try {
            if (oldCookie != null) {
                if (oldCookie.moveToFirst()) {
                    Download result = new Download();
                    fillFromCursor(result, oldCookie);
                    download = result;
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            if (oldCookie != null) {
                oldCookie.close();
            }
        }
        return download;
    }
}
