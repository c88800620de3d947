/*
 * Base for the download DAOs: each instance builds its own DBOpenHelper from the Context it is
 * given and hands subclasses a writable or readable database from it, with tracer marks around
 * each fetch.
 */
package com.dorvinia.cylavik.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public abstract class AbstractDao<T> {

    private DBOpenHelper dbOpenHelper;

    public AbstractDao(Context context) {
        dbOpenHelper = new DBOpenHelper(context);
    }

    protected SQLiteDatabase getWritableDb() {
        MethodTracer.i(87965);
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        MethodTracer.o(87965);
        return db;
    }

    protected SQLiteDatabase getReadableDb(){
        MethodTracer.i(87966);
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        MethodTracer.o(87966);
        return db;
    }
}
