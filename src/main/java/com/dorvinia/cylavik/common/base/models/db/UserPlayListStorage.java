/*
 * Defines the user_play_list table: its column names, its create statement and the column
 * additions that bring older schemas up to date. The names live in static fields, which the nested
 * BuildTable reads directly and which package-level getters hand to other code in this package.
 */
package com.dorvinia.cylavik.common.base.models.db;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

public class UserPlayListStorage {

	private abstract static class UserPlayListStorageHolder {
		private static final UserPlayListStorage INSTANCE = new UserPlayListStorage();

		static UserPlayListStorage getInstance() {
			return INSTANCE;
		}
	}

	public static class UserPlayListStorageStorageBuildTable implements
			BuildTable {

		/**
		 * Adds favor_count with DEFAULT 0, so rows that exist before the upgrade read 0 instead of
		 * NULL.
		 */
		private void addFavorCountColumn(SqliteDB db) {
			MethodTracer.i(55122);
			db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN "
					+ COLUMN_FAVOR_COUNT + " INT DEFAULT 0");

			MethodTracer.o(55122);
		}

		/**
		 * Adds share_count, defaulting to 0, and a tags TEXT column; existing rows read 0 and NULL
		 * for them.
		 */
		private void addTimestampAndTagsColumns(SqliteDB db) {
			MethodTracer.i(55123);
			db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN "
					+ COLUMN_SHARE_COUNT + " INT DEFAULT 0");
			db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN "
					+ COLUMN_TAGS + " TEXT");

			MethodTracer.o(55123);
		}

		/**
		 * Adds category and wave as TEXT columns with no default, so existing rows read NULL for
		 * both.
		 */
		private void addCategoryAndWaveColumns(SqliteDB db) {
			MethodTracer.i(55124);
			db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN "
					+ COLUMN_CATEGORY + " TEXT");
			db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN wave TEXT");
			MethodTracer.o(55124);
		}

		@Override
		public String getName() {
			return TABLE_NAME;
		}

		@Override
		public String[] onCreate() {
			MethodTracer.i(55120);
			// Builds one CREATE TABLE statement that already holds favor_count, share_count, wave,
			// category and tags, the columns onUpdate adds to older tables.
			String[] ss = new String[] { "CREATE TABLE IF NOT EXISTS "
					+ TABLE_NAME 
					+ " ( " 
					+ COLUMN_ID + " INTEGER, " 
					+ COLUMN_NAME + " TEXT, "
					+ COLUMN_INTRO + " INT, " 
					+ COLUMN_COVER + " INT, " 
					+ COLUMN_ICONS + " INT, " 
					+ COLUMN_SIZE + " TEXT, "
					+ COLUMN_TIMESTAMP + " TEXT, " 
					+ COLUMN_USER_ID + " TEXT, "
					+ COLUMN_SHARE_URL + " INT, " 
					+ COLUMN_PERMISSION + " INT, "
					+ COLUMN_FAVOR_COUNT + " INT, " 
					+ COLUMN_SHARE_COUNT + " INT, " 
					+ "wave TEXT, "
					+ COLUMN_CATEGORY + " TEXT, " 
					+ COLUMN_TAGS + " TEXT) "

			};
			MethodTracer.o(55120);
			return ss;
		}

		@Override
		public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {
			MethodTracer.i(55121);
			// Each threshold is tested on its own, in ascending order, so one upgrade can run
			// several steps. Example: old 65, new 81 skips favor_count because 65 is not below 62,
			// then adds share_count and tags (65 < 67 ≤ 81) and category and wave (65 < 81 ≤ 81).
			// An old version of 81 or higher runs nothing.
			if ((oldVersion < 62)
					&& ((newVersion >= 62))) {
				addFavorCountColumn(db);
			}

			if ((oldVersion < 67)
					&& ((newVersion >= 67))) {
				addTimestampAndTagsColumns(db);
			}

			if ((oldVersion < 81)
					&& ((newVersion >= 81))) {
				addCategoryAndWaveColumns(db);
			}
			MethodTracer.o(55121);
		}
	}

	/**
	 * Package-level getters return the table and column names held in the static fields below, so
	 * other classes in this package use the same strings as the schema.
	 */
	static String getCategoryColumn() {
		return COLUMN_CATEGORY;
	}

	static String getCoverColumn() {
		return COLUMN_COVER;
	}

	static String getFavorCountColumn() {
		return COLUMN_FAVOR_COUNT;
	}

	static String getIconsColumn() {
		return COLUMN_ICONS;
	}

	static String getIdColumn() {
		return COLUMN_ID;
	}

	static String getIntroColumn() {
		return COLUMN_INTRO;
	}

	static String getNameColumn() {
		return COLUMN_NAME;
	}

	static String getPermissionColumn() {
		return COLUMN_PERMISSION;
	}

	static String getShareCountColumn() {
		return COLUMN_SHARE_COUNT;
	}

	static String getShareUrlColumn() {
		return COLUMN_SHARE_URL;
	}

	static String getSizeColumn() {
		return COLUMN_SIZE;
	}

	static String getTableName() {
		return TABLE_NAME;
	}

	static String getTagsColumn() {
		return COLUMN_TAGS;
	}

	static String getTimestampColumn() {
		return COLUMN_TIMESTAMP;
	}

	static String getUserIdColumn() {
		return COLUMN_USER_ID;
	}

	public static UserPlayListStorage getInstance() {
		return UserPlayListStorageHolder.getInstance();
	}

	/**
	 * Shared by the create statement, the upgrade steps and the getters. Editing a value changes
	 * the name used by new tables and later ALTER statements, while existing tables keep their old
	 * column names.
	 */
	private static String TABLE_NAME = "user_play_list";
	private static String COLUMN_ID = "id";
	private static String COLUMN_NAME = "name";
	private static String COLUMN_INTRO = "intro";
	private static String COLUMN_COVER = "cover";
	private static String COLUMN_ICONS = "icons";
	private static String COLUMN_SIZE = "size";
	private static String COLUMN_TIMESTAMP = "timestamp";
	private static String COLUMN_USER_ID = "user_id";
	private static String COLUMN_SHARE_URL = "share_url";
	private static String COLUMN_PERMISSION = "permission";
	private static String COLUMN_FAVOR_COUNT = "favor_count";
	private static String COLUMN_SHARE_COUNT = "share_count";
	private static String COLUMN_CATEGORY = "category";
	private static String COLUMN_TAGS = "tags";

	private SqliteDB database = SqliteDB.getInstance();

	private UserPlayListStorage() {

	}

}
