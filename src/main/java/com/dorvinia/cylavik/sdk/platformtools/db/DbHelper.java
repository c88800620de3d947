/*
 * SQLiteOpenHelper for the "lingo.db" database at schema version 1. On first open, onCreate builds
 * eight tables; onUpgrade makes no changes. DbProvider reads and writes these tables by name.
 */
package com.dorvinia.cylavik.sdk.platformtools.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class DbHelper extends SQLiteOpenHelper {
   public DbHelper(Context context) {
      // SQLiteOpenHelper compares version 1 with the version stored in the file to decide whether
      // to call onCreate or onUpgrade. The null factory means default cursors are used.
      super(context, "lingo.db", (SQLiteDatabase.CursorFactory)null, 1);
   }

   /**
    * Runs only when the database file does not yet exist. SQLiteOpenHelper runs it inside its own
    * transaction.
    */
   @Override
   public void onCreate(SQLiteDatabase db) {
      MethodTracer.i(76221);
      // messages and find_friend declare no key, so DbProvider's replace-based insert appends rows
      // to them. contacts and account are keyed on _id. relations, favorites, fans and
      // request_friend use a composite (_id, contact_id) key, so replace overwrites the row with
      // the same pair.
      db.execSQL("create table  messages(_id integer not null,other_id integer not null, post_time timestamp not null, send_state integer not null, read_state integer not null, message_data text not null);");
      db.execSQL("create table  contacts(_id integer primary key , contact_name text not null, contact_type integer not null, contact_data text not null);");
      db.execSQL("create table  relations(_id integer not null, contact_id integer not null, relationship integer not null , primary key (_id,contact_id));");
      db.execSQL("create table  favorites(_id integer not null, contact_id integer not null, like integer not null, time integer not null , primary key (_id,contact_id));");
      db.execSQL("create table  fans(_id integer not null, contact_id integer not null, like integer not null, time integer not null , primary key (_id,contact_id));");
      db.execSQL("create table  account(_id integer primary key , contact_data text not null);");
      db.execSQL("create table  request_friend(_id integer not null, contact_id integer not null, msg text not null , primary key (_id,contact_id));");
      db.execSQL("create table  find_friend(_id integer not null, data text not null);");
      MethodTracer.o(76221);
   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
   }
}
