/*
 * Pairs a cursor with a caller's tag as one entry of SqliteDbAnalyse's cursor queue.
 */
package com.dorvinia.cylavik.sdk.platformtools.db.analyse;

import android.database.Cursor;

public class CursorModel {
    public Cursor cursor;
    public String tag;

    public CursorModel(Cursor cursor, String tag) {
        this.cursor = cursor;
        this.tag = tag;
    }
}
