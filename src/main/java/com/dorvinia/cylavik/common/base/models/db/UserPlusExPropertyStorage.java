/*
 * Keeps one row of extended user counters per user (follows, fans, voices, total plays and a flag)
 * in the user_plus_ex_property table, keyed by user_id. fillProperty maps a cursor row onto a
 * UserPlusExProperty, getProperty finds a user's row, and saveProperty writes one with replace, so
 * a second save for the same user overwrites the first. The two message entry points convert their
 * input with UserPlusExProperty.copyFrom and hand the result to saveProperty.
 */
package com.dorvinia.cylavik.common.base.models.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.models.bean.UserPlusExProperty;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

public class UserPlusExPropertyStorage {
	private SqliteDB database ;
	private final static String DATABASE_TABLE_NAME = "user_plus_ex_property";
	//用户id
	private static final String USER_ID = "user_id";
	//收听
	private static final String FOLLOW_COUNT = "follow_count";
	//被收听
	private static final String FANS_COUNT = "fans_count";
	//音频数
	private static final String VOICE_COUNT = "voice_count";
	private static final String TOTAL_PLAY_COUNT = "total_play_count";
	private static final String FLAG = "flag";

	/**
	 * Reads every column of the current row: user_id, total_play_count and flag as long, and the
	 * three counts as int. The cursor must already be on a row.
	 */
	public static void fillProperty(UserPlusExProperty property,Cursor cursor){
		MethodTracer.i(55134);
		property.userId = cursor.getLong(cursor.getColumnIndex(USER_ID));
		property.followCount = cursor.getInt(cursor
				.getColumnIndex(FOLLOW_COUNT));
		property.fansCount = cursor.getInt(cursor.getColumnIndex(FANS_COUNT));
		property.voiceCount = cursor
				.getInt(cursor.getColumnIndex(VOICE_COUNT));
		property.totalPlayCount = cursor.getLong(cursor
			.getColumnIndex(TOTAL_PLAY_COUNT));
		property.flag = cursor.getLong(cursor.getColumnIndex(FLAG));
		MethodTracer.o(55134);
	}
	
	public static UserPlusExPropertyStorage getInstance() {
		return UserPlusExPropertyStorageHolder.getInstance();
	}
	
	private static abstract class UserPlusExPropertyStorageHolder {
		private static final UserPlusExPropertyStorage INSTANCE = new UserPlusExPropertyStorage();
		static UserPlusExPropertyStorage getInstance() {
			return INSTANCE;
		}
	}
	
	private UserPlusExPropertyStorage(){
		database = SqliteDB.getInstance();
	}
	
	public static class UserPlusExPropertyStorageBuilderTable implements BuildTable{

		@Override
		public String[] onCreate() {
			// user_id is the primary key, so replace in saveProperty deletes any row for the same
			// user before inserting, which keeps at most one row per user.
			return new String[] {
				"CREATE TABLE IF NOT EXISTS "+DATABASE_TABLE_NAME+" ( user_id INTEGER PRIMARY KEY, follow_count INTEGER, fans_count INTEGER, voice_count INTEGER, total_play_count INTEGER, flag INTEGER )"
			};
		}

		@Override
		public String getName() {
			return DATABASE_TABLE_NAME;
		}

		@Override
		public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {

		}
		
	}

	public UserPlusExProperty getProperty(long userId) {
		MethodTracer.i(55133);
		// At most one row can match the primary key. The loop returns on its first pass, and
		// finally still closes the cursor on that return. A null cursor, no row or an error yields
		// null.
		Cursor cursor = database.query(DATABASE_TABLE_NAME, null, USER_ID+" = "+userId, null, null);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					UserPlusExProperty property = new UserPlusExProperty();
					fillProperty(property, cursor);
					MethodTracer.o(55133);
					return property;
				}
			} catch (Exception e) {
				Logz.e(e);
			} catch(OutOfMemoryError e){
				Logz.e(e);
			} finally {
				cursor.close();
			}
		}
		MethodTracer.o(55133);
		return null;	
	}
	
	public void saveProperty(UserPlusExProperty property) {
		MethodTracer.i(55132);
		// A null property writes nothing; this also covers the convert-and-save methods below.
		if(property==null){
			MethodTracer.o(55132);
			return;
		}
		ContentValues values = new ContentValues();
		values.put(USER_ID, property.userId);
		values.put(FOLLOW_COUNT, property.followCount);
		values.put(FANS_COUNT, property.fansCount);
		values.put(VOICE_COUNT, property.voiceCount);
		values.put(TOTAL_PLAY_COUNT, property.totalPlayCount);
		values.put(FLAG, property.flag);
		database.replace(DATABASE_TABLE_NAME, null, values);
		MethodTracer.o(55132);
	}
	
	public void saveProtoProperty(LZModelsPtlbuf.userPlusExProperty property){
		MethodTracer.i(55130);
		UserPlusExProperty userPlusExProperty = UserPlusExProperty.copyFrom(property); 
		saveProperty(userPlusExProperty);
		MethodTracer.o(55130);
	}
	
	public void saveZalneRaProperty(ZalneRaBusiness.ppUserPlusExProperty property){
		MethodTracer.i(55131);
		// Same path as saveProtoProperty, for a ZalneRaBusiness.ppUserPlusExProperty message.
		UserPlusExProperty userPlusExProperty = UserPlusExProperty.copyFrom(property); 
		saveProperty(userPlusExProperty);
		MethodTracer.o(55131);
	}
}
