/*
 * Keeps records of animation effects (id, url, md5, state) in the anim_effect SQLite table through
 * one shared instance, and keeps AnimEffectCache in step with it. Each write also updates or
 * removes the cached entry. getAnimEffect reads the cache first and stores what it finds in the
 * database there. saveEffects runs deletions and then upserts inside one transaction. deleteEffect
 * also removes the effect's downloaded zip and resource directory and cancels its download. Every
 * method returns false, null, an empty list or nothing when the database handle is null.
 */
package com.dorvinia.cylavik.common.base.models.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.live.AnimEffect;
import com.dorvinia.cylavik.common.base.models.cache.AnimEffectCache;
import com.dorvinia.cylavik.common.base.router.provider.host.db.IAnimEffectStorage;
import com.dorvinia.cylavik.common.base.utils.LiveWebAnimResDown;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class AnimEffectStorage implements IAnimEffectStorage {
    /**
     * Set once from SqliteDB.getInstance() in the constructor; every method checks it for null
     * before use.
     */
    private SqliteDB db;

    public static AnimEffectStorage getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Deletions run before upserts, so an id found in both lists ends up stored with state 0. When
     * both lists are null or empty, an empty transaction is still committed, and the method
     * returns true if the commit gives 0. The file removal, download cancelling and cache changes
     * made by the inner calls happen at once and are not part of the transaction.
     */
    public boolean saveEffects(List<LZModelsPtlbuf.animEffectPak> list, List<Long> deleteIds) {
        MethodTracer.i(55075);
        if (db == null) {
            MethodTracer.o(55075);
            return false;
        }
        boolean isTxSuccess = false;
        // This ticket must be passed to both setTransactionSuccessful and endTransaction;
        // endTransaction sits in finally, so the transaction is closed on every path.
        int ticket = db.beginTransaction();
        try {
            if (deleteIds != null && deleteIds.size() > 0) {
                for (Long effectId : deleteIds) {
                    deleteEffect(effectId);
                }
            }
            if (list != null && list.size() > 0) {
                for (LZModelsPtlbuf.animEffectPak pak : list) {
                    saveEffectPak(pak, 0);
                }
            }
            // a result of 0 means the commit went through
            isTxSuccess = db.setTransactionSuccessful(ticket) == 0;
        } catch (Exception e) {
            // the transaction is left uncommitted and false is returned
        } finally {
            db.endTransaction(ticket);
            MethodTracer.o(55075);
        }
        return isTxSuccess;
    }

    /**
     * Writes one effect from a server pak with the given state (saveEffects passes 0), then hands
     * AnimEffectCache.updateEffect a lambda that copies the same url, md5 and state onto the
     * cached AnimEffect for this id.
     */
    public void saveEffectPak(LZModelsPtlbuf.animEffectPak pak, int state) {
        MethodTracer.i(55074);
        if (db == null || pak == null) {
            MethodTracer.o(55074);
            return;
        }
        ContentValues values = new ContentValues();
        values.put("effect_id", pak.getId());
        values.put("url", pak.getUrl());
        values.put("md5", pak.getMd5());
        values.put("state", state);

        // replace() only collapses rows that hit a unique constraint; the table's only key is the
        // autoincrement _id, so existing rows for this effect_id are deleted first.
        db.delete("anim_effect", "effect_id = ?", new String[]{String.valueOf(pak.getId())});
        db.replace("anim_effect", null, values);

        AnimEffectCache.updateEffect(pak.getId(), animEffect -> {
            MethodTracer.i(55084);
            animEffect.url = pak.getUrl();
            animEffect.md5 = pak.getMd5();
            animEffect.state = state;
            MethodTracer.o(55084);
            return Unit.INSTANCE;
        });
        MethodTracer.o(55074);

    }

    /**
     * Same delete-then-replace upsert and cache update as saveEffectPak, but it takes the id, url
     * and md5 from an existing AnimEffect, so a known effect can be written again with a new
     * state.
     */
    public void saveEffect(AnimEffect effect, int state) {
        MethodTracer.i(55082);
        if (db == null || effect == null) {
            MethodTracer.o(55082);
            return;
        }

        ContentValues values = new ContentValues();
        values.put("effect_id", effect.getEffectId());
        values.put("url", effect.getUrl());
        values.put("md5", effect.getMd5());
        values.put("state", state);
        db.delete("anim_effect", "effect_id = ?", new String[]{String.valueOf(effect.getEffectId())});
        db.replace("anim_effect", null, values);

        AnimEffectCache.updateEffect(effect.getEffectId(), animEffect -> {
            MethodTracer.i(55083);
            animEffect.url = effect.getUrl();
            animEffect.md5 = effect.getMd5();
            animEffect.state = state;
            MethodTracer.o(55083);
            return Unit.INSTANCE;
        });
        MethodTracer.o(55082);

    }

    /**
     * Ids of 0 or below are ignored. For any other id it removes the table row and the cached
     * entry, deletes the zip and the unpacked resource directory, and cancels the effect's
     * download.
     */
    public void deleteEffect(long effectId) {
        MethodTracer.i(55079);
        if (db != null && effectId > 0) {
            db.delete("anim_effect", "effect_id = " + effectId, null);
            AnimEffectCache.removeEffect(effectId);

            LiveWebAnimResDown.deleteZipFile(effectId);
            LiveWebAnimResDown.deleteResDir(effectId);
            LiveWebAnimResDown.cancelEffectDownload(effectId);
        }
        MethodTracer.o(55079);
    }

    @Override
    public AnimEffect getAnimEffect(long effectId) {
        MethodTracer.i(55077);
        // A cache hit returns the cached object and runs no query.
        AnimEffect cache = AnimEffectCache.getEffect(effectId);
        if (cache != null) {
            MethodTracer.o(55077);
            return cache;
        }

        if (db == null) {
            MethodTracer.o(55077);
            return null;
        }
        Cursor cursor = db.query("anim_effect", null, "effect_id = " + effectId, null, null);
        AnimEffect effect = null;
        if (cursor != null) {
            try {
                // Only the first matching row is read; the delete-then-replace upserts above leave
                // one row per effect_id.
                if (cursor.moveToFirst()) {
                    effect = new AnimEffect();
                    effect.effectId = effectId;
                    effect.url = cursor.getString(cursor.getColumnIndex("url"));
                    effect.md5 = cursor.getString(cursor.getColumnIndex("md5"));
                    effect.state = cursor.getInt(cursor.getColumnIndex("state"));
                }
            } catch (Exception e) {
            } finally {
                cursor.close();
            }
        }
        // Only a found row is cached. A miss, or a read that throws, returns null and leaves the
        // cache as it was, so the next call for the same id queries the database again.
        if (effect != null) {
            AnimEffectCache.putEffect(effect);
        }
        MethodTracer.o(55077);
        return effect;
    }

    /**
     * Every stored effect, whatever its state (the live-effect repair screen lists them); an empty
     * list when there is none or the database is absent.
     */
    public List<AnimEffect> getAllAnimEffects() {
        List<AnimEffect> ret = new ArrayList<>();
        if (db == null) {
            return ret;
        }
        Cursor cursor = db.query("anim_effect", null, null, null, null);
        if (cursor != null) {
            try {
                // Column indexes are looked up once before the loop and reused for every row.
                int effectId = cursor.getColumnIndex("effect_id");
                int url = cursor.getColumnIndex("url");
                int md5 = cursor.getColumnIndex("md5");
                int state = cursor.getColumnIndex("state");
                while (cursor.moveToNext()) {
                    AnimEffect effect = new AnimEffect();
                    effect.effectId = cursor.getLong(effectId);
                    effect.url = cursor.getString(url);
                    effect.md5 = cursor.getString(md5);
                    effect.state = cursor.getInt(state);
                    ret.add(effect);
                }
            } catch (Exception e) {
            } finally {
                cursor.close();
            }
        }
        return ret;
    }

    public List<AnimEffect> getPendingEffects() {
        MethodTracer.i(55076);
        List<AnimEffect> ret = new ArrayList<>();
        if (db == null) {
            MethodTracer.o(55076);
            return ret;
        }

        // States 0, 2 and 3 count as pending, and new rows start at 0 by the table default; rows
        // in any other state, such as 1, are left out.
        Cursor cursor = db.query("anim_effect", null, "state = 0 or state = 2 or state = 3", null, null);
        if (cursor != null) {
            try {
                int effectId = cursor.getColumnIndex("effect_id");
                int url = cursor.getColumnIndex("url");
                int md5 = cursor.getColumnIndex("md5");
                int state = cursor.getColumnIndex("state");

                while (cursor.moveToNext()) {
                    AnimEffect effect = new AnimEffect();
                    effect.effectId = cursor.getLong(effectId);
                    effect.url = cursor.getString(url);
                    effect.md5 = cursor.getString(md5);
                    effect.state = cursor.getInt(state);
                    ret.add(effect);
                }
            } catch (Exception e) {
            } finally {
                cursor.close();
            }
        }
        MethodTracer.o(55076);
        return ret;
    }

    /**
     * Changes only the state, in both the row and the cached entry, and keeps url and md5. Ids of
     * 0 or below are ignored, and an id with no row changes nothing in the table.
     */
    public void updateEffectState(long effectId, int state) {
        MethodTracer.i(55078);
        if (db != null && effectId > 0) {
            ContentValues values = new ContentValues();
            values.put("state", state);
            db.update("anim_effect", values, "effect_id = " + effectId, null);
            AnimEffectCache.updateEffect(effectId, effect -> {
                effect.state = state;
                return Unit.INSTANCE;
            });
        }
        MethodTracer.o(55078);
    }

    private AnimEffectStorage() {
        db = SqliteDB.getInstance();
    }

    /**
     * Holder idiom: the instance is built when get() is first called, and class initialization
     * runs only once, so only one instance exists.
     */
    private abstract static class InstanceHolder {
        private static final AnimEffectStorage instance = new AnimEffectStorage();

        static AnimEffectStorage get() {
            return instance;
        }
    }

    /**
     * Schema for anim_effect. The autoincrement _id is its only key, so effect_id alone is not
     * unique, and new rows default to state 0. onUpdate does nothing, so the table is not migrated
     * when the database version changes.
     */
    public static class AnimEffectStorageBuildTable implements BuildTable {

        @Override
        public String getName() {
            return "anim_effect";
        }

        @Override
        public String[] onCreate() {
            return new String[]{
                    "CREATE TABLE IF NOT EXISTS anim_effect (_id INTEGER PRIMARY KEY AUTOINCREMENT, effect_id INTEGER, url TEXT, md5 TEXT, state INT DEFAULT 0)"};
        }

        @Override
        public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {

        }
    }
}
