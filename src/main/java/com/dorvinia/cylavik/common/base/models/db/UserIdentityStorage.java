/*
 * Keeps each user's identity entries (weight, identity text and icon) in the user_identity table,
 * whose rows are grouped by a user_id column with no primary key. saveIdentities rewrites a user's
 * whole set inside one transaction. getIdentities reads the set back, sorted by weight, into
 * UserIdentity beans through fillIdentity.
 */
package com.dorvinia.cylavik.common.base.models.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.UserIdentity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserIdentityStorage {

	/**
	 * Copies weight, identity and icon from the cursor's current row. user_id is not read, so the
	 * caller must already know which user the row belongs to and must have positioned the cursor.
	 */
	public static void fillIdentity(UserIdentity identity, Cursor cursor) {
		MethodTracer.i(55118);
		identity.weight = cursor.getFloat(cursor.getColumnIndex("weight"));
		identity.identity = cursor.getString(cursor.getColumnIndex("identity"));
		identity.icon = cursor.getString(cursor.getColumnIndex("icon"));
		MethodTracer.o(55118);
	}

	private static abstract class UserIdentityStorageHolder {
		private static final UserIdentityStorage INSTANCE = new UserIdentityStorage();

		static UserIdentityStorage getInstance() {
			return INSTANCE;
		}
	}

	public static class UserIdentityStorageBuilderTable implements BuildTable {
		@Override
		public String[] onCreate() {
			return new String[] {"CREATE TABLE IF NOT EXISTS user_identity ( user_id INTEGER, weight FLOAT, identity TEXT, icon TEXT )"};
		}

		@Override
		public String getName() {
			return "user_identity";
		}

		@Override
		public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {

		}
	}

	public static UserIdentityStorage getInstance() {
		return UserIdentityStorageHolder.getInstance();
	}

	private SqliteDB database = SqliteDB.getInstance();

	/**
	 * Never returns null: a null cursor, no rows or an error before the first row gives an empty
	 * list, and an error part way keeps the entries already read. Rows come in ascending weight,
	 * so a weight of 1.0 comes before 2.5.
	 */
	public List getIdentities(long userId) {
		MethodTracer.i(55117);
		Cursor cursor = database.query("user_identity",
				null, "user_id = " + userId, null, "weight ASC");
		List list = new ArrayList();
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					UserIdentity identity = new UserIdentity();
					fillIdentity(identity, cursor);
					list.add(identity);
				}
			} catch (Exception e) {
				Logz.e(e);
			} catch (OutOfMemoryError e) {
				Logz.e(e);
			} finally {
				cursor.close();
			}
		}

		MethodTracer.o(55117);
		return list;
	}

	/**
	 * Elements of list must be LZModelsPtlbuf.userIdentity. Any exception, such as a null list or
	 * a wrong element type, skips setTransactionSuccessful, and endTransaction still runs. An
	 * empty list leaves the user with no rows. Because user_identity has no unique column, replace
	 * inserts a new row each time, and only the delete before it keeps rows from piling up.
	 */
	public void saveIdentities(long userId, List list) {
		MethodTracer.i(55116);
		int transId = database.beginTransaction();
		try {
			// Replace all identities of the user
			database.delete("user_identity", "user_id = " + userId, null);
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
				LZModelsPtlbuf.userIdentity identity = (LZModelsPtlbuf.userIdentity) iterator
						.next();
				ContentValues values = new ContentValues();
				values.put("user_id", userId);
				values.put("weight", identity.getWeight());
				values.put("identity", identity.getIdentity());
				values.put("icon", identity.getIcon());
				database.replace("user_identity", null, values);
			}
			database.setTransactionSuccessful(transId);
		} finally {
			database.endTransaction(transId);
		}
		MethodTracer.o(55116);
	}

	private UserIdentityStorage() {
	}
}
