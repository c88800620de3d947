/*
 * Stores ThreadInfo rows in the DownloadThreadInfo table and finds them by task tag, alone or
 * together with a thread id. DBOpenHelper calls the static create and drop methods. Each instance
 * method asks AbstractDao for a database on every call and binds values as arguments rather than
 * splicing them into the SQL.
 */
package com.dorvinia.cylavik.download.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.ArrayList;
import java.util.List;

public class ThreadInfoDao extends AbstractDao<ThreadInfo> {

    public ThreadInfoDao(Context context) {
        super(context);
    }

    public static void createTable(SQLiteDatabase db) {
        MethodTracer.i(88069);
        // The autoincrement _id is the only key; nothing makes tag plus id unique, so repeated
        // inserts leave several rows, which updateFinished changes together and queryByTag returns
        // one by one.
        db.execSQL("create table DownloadThreadInfo(_id integer primary key autoincrement, id integer, tag " +
                "text, uri text, start long, end long, finished long)");
        MethodTracer.o(88069);
    }

    public static void dropTable(SQLiteDatabase db) {
        MethodTracer.i(88070);
        db.execSQL("drop table if exists DownloadThreadInfo");
        MethodTracer.o(88070);
    }

    public void insert(ThreadInfo info) {
        MethodTracer.i(88071);
        SQLiteDatabase db = getWritableDb();
        db.execSQL("insert into DownloadThreadInfo(id, tag, uri, start, end, finished) values(?, ?, ?, ?, ?, ?)",
                new Object[]{info.getId(), info.getTag(), info.getUri(), info.getStart(), info.getEnd(), info
                        .getFinished()});
        MethodTracer.o(88071);
    }

    public void deleteByTag(String tag) {
        MethodTracer.i(88072);
        SQLiteDatabase db = getWritableDb();
        db.execSQL("delete from DownloadThreadInfo where tag = ?", new Object[]{tag});
        MethodTracer.o(88072);
    }

    public void updateFinished(String tag, int id, long finished) {
        MethodTracer.i(88073);
        SQLiteDatabase db = getWritableDb();
        // Only finished changes; start, end and uri keep their inserted values.
        db.execSQL("update DownloadThreadInfo set finished = ? where tag = ? and id = ? ", new Object[]{finished, tag,
                id});
        MethodTracer.o(88073);
    }

    public List queryByTag(String tag) {
        MethodTracer.i(88074);
        List infos = new ArrayList();
      SQLiteDatabase db = getReadableDb();
        // select * also returns _id, which is skipped; columns are read by name, so the order of
        // the table's columns does not matter.
        Cursor cursor = db.rawQuery("select * from DownloadThreadInfo where tag = ?", new String[]{tag});
        while (cursor.moveToNext()) {
            ThreadInfo t = new ThreadInfo();
            t.setId(cursor.getInt(cursor.getColumnIndex("id")));
            t.setTag(cursor.getString(cursor.getColumnIndex("tag")));
            t.setUri(cursor.getString(cursor.getColumnIndex("uri")));
            t.setEnd(cursor.getLong(cursor.getColumnIndex("end")));
            t.setStart(cursor.getLong(cursor.getColumnIndex("start")));
            t.setFinished(cursor.getLong(cursor.getColumnIndex("finished")));
            infos.add(t);
        }
        cursor.close();
        MethodTracer.o(88074);
        return infos;
    }

    public boolean exists(String tag, int id) {
        MethodTracer.i(88076);
        SQLiteDatabase db = getReadableDb();
        // rawQuery binds only strings, so id becomes text, e.g. 3 as "3"; the integer affinity of
        // the id column turns it back into a number for the comparison.
        Cursor cursor = db.rawQuery("select * from DownloadThreadInfo where tag = ? and id = ?", new String[]{tag, id
                + ""});
        // moveToNext is true as soon as one row exists, so any number of matches gives true.
        boolean bExist = cursor.moveToNext();
        cursor.close();
        MethodTracer.o(88076);
        return bExist;
    }
}
