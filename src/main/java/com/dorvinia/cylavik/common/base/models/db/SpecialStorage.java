/*
 * Stores Special records, one row per id, in the special table and reads one back as a Special
 * with its cover Photo. A lazily built singleton holds the SqliteDB handle.
 * SpecialStorageBuildTable supplies the create statement, the table name and the column additions
 * that bring older schemas up to date. getSpecial queries by id, copies the first matching row
 * column by column into a new Special, and closes its cursor on every path.
 */
package com.dorvinia.cylavik.common.base.models.db;

import android.database.Cursor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.Special;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

/**
 * 专辑数据表
 */
public class SpecialStorage {
	/**
	 * Holder idiom: the JVM initialises this class once, on the first getInstance call, so
	 * INSTANCE is built lazily and only once.
	 */
	private abstract static class SpecialStorageHolder {
		private static final SpecialStorage INSTANCE = new SpecialStorage();

		static SpecialStorage getInstance() {
			return INSTANCE;
		}
	}

	public static class SpecialStorageBuildTable implements BuildTable {
		@Override
		public String[] onCreate() {
			// The create statement already holds data_count, shareUrl, shareText, webUrl and flag,
			// the columns onUpdate adds to tables made under older schemas.
			return new String[] { "CREATE TABLE IF NOT EXISTS special ( id INTEGER PRIMARY KEY, title TEXT, intor TEXT, cover_t_file TEXT, cover_t_w INT ,cover_t_h INT,cover_o_file TEXT ,cover_o_w INT ,cover_o_h INT , special_stamp INT, list_stamp INT, type INT, data_count INT, shareUrl TEXT,shareText TEXT,webUrl TEXT,flag INT)" };
		}
		@Override
		public String getName() {
			return "special";
		}
		@Override
		public void onUpdate(SqliteDB db,int oldVersion, int newVersion) {
			
			MethodTracer.i(55111);
			PPLogUtil.logFormatted("Table %s update version from %s to %s", "special",
					oldVersion, newVersion);
			// Each step falls through so that every later migration is applied too
			switch (oldVersion) {
			// Example: upgrading from 5 to 20 enters here and adds data_count because 20 > 10. It
			// falls into the shareUrl and shareText step because 20 > 16, then skips webUrl and
			// flag because 20 is not above 27. An oldVersion of 28 or more, or below 1, matches no
			// case and changes nothing.
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				if (newVersion > 10) {
					db.execSQL("ALTER TABLE special ADD COLUMN data_count INT");
				}
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
				if (newVersion > 16) {
					db.execSQL("ALTER TABLE special ADD COLUMN shareUrl TEXT");
					db.execSQL("ALTER TABLE special ADD COLUMN shareText TEXT");
				}
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
				if (newVersion > 27) {
					db.execSQL("ALTER TABLE special ADD COLUMN webUrl TEXT");
					db.execSQL("ALTER TABLE special ADD COLUMN flag INT");
				}
			}
			MethodTracer.o(55111);
		}
	}

	public static SpecialStorage getInstance() {
		return SpecialStorageHolder.getInstance();
	}
	
	/**
	 * Returns null when the cursor is null or no row has this id; otherwise only the first row is
	 * read. An exception while reading is logged, and if it comes after the Special is created,
	 * the partly filled object is returned.
	 */
	public Special getSpecial(long id) {
		
		MethodTracer.i(55112);
		Special special = null;
		Cursor cursor = database.query("special", null, "id = " + id, null,
				null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					special = new Special();
					special.id = id;
					special.title = cursor
							.getString(cursor.getColumnIndex("title"));
					special.intro = cursor
							.getString(cursor.getColumnIndex("intor"));

					special.cover = new Photo();
					special.cover.thumb.file = cursor
							.getString(cursor.getColumnIndex("cover_t_file"));
					special.cover.thumb.width = cursor.getInt(cursor
							.getColumnIndex("cover_t_w"));
					special.cover.thumb.height = cursor.getInt(cursor
							.getColumnIndex("cover_t_h"));

					special.cover.original.file = cursor
							.getString(cursor.getColumnIndex("cover_o_file"));
					special.cover.original.width = cursor.getInt(cursor
							.getColumnIndex("cover_o_w"));
					special.cover.original.height = cursor.getInt(cursor
							.getColumnIndex("cover_o_h"));

					special.specialStamp = cursor.getInt(cursor
							.getColumnIndex("special_stamp"));
					special.listStamp = cursor.getInt(cursor
							.getColumnIndex("list_stamp"));
					special.type = cursor.getInt(cursor
							.getColumnIndex("type"));
					special.dataCount = cursor.getInt(cursor
							.getColumnIndex("data_count"));
					special.shareUrl = cursor.getString(cursor
							.getColumnIndex("shareUrl"));
					special.shareText = cursor.getString(cursor
							.getColumnIndex("shareText"));
					special.webUrl = cursor.getString(cursor
							.getColumnIndex("webUrl"));
					special.flag = cursor.getInt(cursor
							.getColumnIndex("flag"));
				}
			} catch (Exception e) {
				Logz.e(e);
			} finally {
				cursor.close();
			}
		}
		MethodTracer.o(55112);
		return special;
	}
	
	/**
	 * Taken from SqliteDB.getInstance() when the singleton is constructed, and used by every query
	 * this class runs.
	 */
	private SqliteDB database = SqliteDB.getInstance();
	
	private SpecialStorage() {
		
	}
}
