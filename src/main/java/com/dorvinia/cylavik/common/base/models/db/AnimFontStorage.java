/*
 * Keeps text-effect font records (id, url, md5, state) in the anim_font table through one shared
 * instance. It follows the effect storage, but it has no in-memory cache, so every read queries
 * the database. saveFonts upserts a batch with state 0 inside one transaction, getPendingFonts
 * returns rows in state 0, 2 or 3, and updateFontState changes only the state. Every method
 * returns false, null, an empty list or nothing when the database handle is null.
 */
package com.dorvinia.cylavik.common.base.models.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.live.AnimEffect;
import com.dorvinia.cylavik.common.base.models.bean.live.AnimFont;
import com.dorvinia.cylavik.common.base.router.provider.host.db.IAnimFontStorage;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

import java.util.ArrayList;
import java.util.List;

public class AnimFontStorage implements IAnimFontStorage {
    private SqliteDB db;

    public static AnimFontStorage getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Upserts one font pak. As in anim_effect, only _id is a key, so existing rows for this
     * font_id are deleted first.
     */
    public void saveFontPak(LZModelsPtlbuf.structTextEffectPak pak, int state) {
        MethodTracer.i(55085);
        if (db == null || pak == null) {
            MethodTracer.o(55085);
            return;
        }

        ContentValues values = new ContentValues();
        values.put("font_id", pak.getId());
        values.put("font_url", pak.getUrl());
        values.put("font_md5", pak.getMd5());
        values.put("state", state);

        db.delete("anim_font", "font_id = ?", new String[]{String.valueOf(pak.getId())});
        db.replace("anim_font", null, values);
        MethodTracer.o(55085);
    }

    /**
     * Writes a font row from an AnimEffect: its effect id becomes font_id, and its url and md5
     * become font_url and font_md5. It uses the same delete-then-replace upsert as saveFontPak.
     */
    public void saveFont(AnimEffect effect, int state) {
        MethodTracer.i(55093);
        if (db == null || effect == null) {
            MethodTracer.o(55093);
            return;
        }

        ContentValues values = new ContentValues();
        values.put("font_id", effect.getEffectId());
        values.put("font_url", effect.getUrl());
        values.put("font_md5", effect.getMd5());
        values.put("state", state);

        db.delete("anim_font", "font_id = ?", new String[]{String.valueOf(effect.getEffectId())});
        db.replace("anim_font", null, values);
        MethodTracer.o(55093);
    }

    /**
     * Every pak is stored with state 0, which replaces its earlier row and state. A null or empty
     * list still commits an empty transaction, and the method returns true when
     * setTransactionSuccessful gives 0.
     */
    public boolean saveFonts(List<LZModelsPtlbuf.structTextEffectPak> list) {
        MethodTracer.i(55086);
        if (db == null) {
            MethodTracer.o(55086);
            return false;
        }
        boolean isTxSuccess = false;
        // The ticket must reach both setTransactionSuccessful and endTransaction; endTransaction
        // runs in finally, so the transaction is closed on every path.
        int ticket = db.beginTransaction();
        try {
            if (list != null && list.size() > 0) {
                for (LZModelsPtlbuf.structTextEffectPak pak : list) {
                    saveFontPak(pak, 0);
                }
            }
            // a result of 0 means the commit went through
            isTxSuccess = db.setTransactionSuccessful(ticket) == 0;
        } catch (Exception e) {
            // the transaction is left uncommitted and false is returned
        } finally {
            db.endTransaction(ticket);
            MethodTracer.o(55086);
        }
        return isTxSuccess;
    }

    public List<AnimFont> getPendingFonts() {
        MethodTracer.i(55087);
        List<AnimFont> ret = new ArrayList<>();
        if (db == null) {
            MethodTracer.o(55087);
            return ret;
        }

        // The same pending states as anim_effect: 0, 2 and 3. A row in any other state is not
        // returned.
        Cursor cursor = db.query("anim_font", null, "state = 0 or state = 2 or state = 3", null, null);
        if (cursor != null) {
            try {
                // Column indexes are looked up once and reused for every row in the loop.
                int fontId = cursor.getColumnIndex("font_id");
                int fontUrl = cursor.getColumnIndex("font_url");
                int fontMD5 = cursor.getColumnIndex("font_md5");
                int fontState = cursor.getColumnIndex("state");

                while (cursor.moveToNext()) {
                    AnimFont font = new AnimFont();
                    font.fontId = cursor.getLong(fontId);
                    font.fontUrl = cursor.getString(fontUrl);
                    font.fontMd5 = cursor.getString(fontMD5);
                    font.state = cursor.getInt(fontState);
                    ret.add(font);
                }
            } catch (Exception e) {
            } finally {
                cursor.close();
            }
        }
        MethodTracer.o(55087);
        return ret;
    }

    /**
     * Ids of 0 or below are ignored; only the state column changes, and an id with no row updates
     * nothing.
     */
    public void updateFontState(long fontId, int state) {
        MethodTracer.i(55089);
        if (db != null && fontId > 0) {
            ContentValues values = new ContentValues();
            values.put("state", state);
            db.update("anim_font", values, "font_id = " + fontId, null);
        }
        MethodTracer.o(55089);
    }

    /**
     * Queries the database on every call and reads only the first row. It returns null when there
     * is no row, no cursor or a read that throws. fontId is copied from the argument, not read
     * from the row.
     */
    @Override
    public AnimFont getAnimFont(long fontId) {
        MethodTracer.i(55088);
        if (db == null) {
            MethodTracer.o(55088);
            return null;
        }

        Cursor cursor = db.query("anim_font", null, "font_id = " + fontId, null, null);
        AnimFont font = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    font = new AnimFont();
                    font.fontId = fontId;
                    font.fontUrl = cursor.getString(cursor.getColumnIndex("font_url"));
                    font.fontMd5 = cursor.getString(cursor.getColumnIndex("font_md5"));
                    font.state = cursor.getInt(cursor.getColumnIndex("state"));
                }
            } catch (Exception e) {
            } finally {
                cursor.close();
            }
        }
        MethodTracer.o(55088);
        return font;
    }

    private AnimFontStorage() {
        db = SqliteDB.getInstance();
    }

    /**
     * Holder idiom: the single instance is built when get() is first called, and class
     * initialization runs only once.
     */
    private abstract static class InstanceHolder {
        private static final AnimFontStorage instance = new AnimFontStorage();

        static AnimFontStorage get() {
            return instance;
        }
    }

    /**
     * Schema for anim_font: _id is the only key, so font_id is kept to one row by the upserts
     * rather than by the table. New rows default to state 0, and onUpdate does nothing on upgrade.
     */
    public static class AnimFontStorageBuildTable implements BuildTable {

        @Override
        public String getName() {
            return "anim_font";
        }

        @Override
        public String[] onCreate() {
            return new String[]{
                    "CREATE TABLE IF NOT EXISTS anim_font (_id INTEGER PRIMARY KEY AUTOINCREMENT, font_id INTEGER, font_url TEXT, font_md5 TEXT, state INT DEFAULT 0)"};
        }

        @Override
        public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {

        }
    }
}
