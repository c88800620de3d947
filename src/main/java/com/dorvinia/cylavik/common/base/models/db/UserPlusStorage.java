/*
 * Stores the core user_plus row (user id, radio id and wave band) and assembles a full UserPlus
 * from it and from the other storage classes. getUserPlus loads the extended and detail
 * properties, reads the user_plus row, and fills the user from UserStorage. saveUserPlus writes
 * the user, the row and any present properties from an LZModelsPtlbuf message inside one
 * transaction. saveZalneRaUserPlus writes a reduced set from a ZalneRaBusiness message without a
 * transaction.
 */
package com.dorvinia.cylavik.common.base.models.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.models.bean.UserPlusDetailProperty;
import com.dorvinia.cylavik.common.base.models.bean.UserPlusExProperty;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

public class UserPlusStorage {
	private SqliteDB database ;
	
	public static UserPlusStorage getInstance() {
		return UserPlusStorageHolder.getInstance();
	}
	
	private static abstract class UserPlusStorageHolder {
		private static final UserPlusStorage INSTANCE = new UserPlusStorage();
		static UserPlusStorage getInstance() {
			return INSTANCE;
		}
	}
	
	private UserPlusStorage(){
		database = SqliteDB.getInstance();
	}
	
	public static class UserPlusStorageBuilderTable implements BuildTable{

		@Override
		public String getName() {
			return "user_plus";
		}

		@Override
		public String[] onCreate() {
			return new String[] {
					"CREATE TABLE IF NOT EXISTS "+"user_plus"+" ( user_id INTEGER PRIMARY KEY, radio_id INTEGER, wave_band TEXT )"
			};
		}

		@Override
		public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {
			
		}
		
	}
	
	/**
	 * Runs a second lookup through UserStorage for the row's user_id and wraps that user in a new
	 * SimpleUser; radio_id and wave_band come straight from the row.
	 */
	public static void fillUserPlus(UserPlus plus,Cursor cursor){
		MethodTracer.i(55140);
		plus.user = new SimpleUser(UserStorage.getInstance().getUser(cursor.getLong(cursor.getColumnIndex("user_id"))));
		plus.radioId = cursor.getLong(cursor.getColumnIndex("radio_id"));
		plus.waveband = cursor.getString(cursor.getColumnIndex("wave_band"));
		MethodTracer.o(55140);
	}

	public UserPlus getUserPlus(long userId) {
		MethodTracer.i(55139);
		UserPlus userPlus = null;
		// Both property lookups run before the user_plus query, even when the user has no
		// user_plus row and null is returned.
		UserPlusExProperty property = UserPlusExPropertyStorage.getInstance().getProperty(userId);
		UserPlusDetailProperty detailProperty = UserPlusDetailPropertyStorage.getInstance().getDetailProperty(userId);
		Cursor cursor = database.query("user_plus", null, "user_id = "+userId, null, null);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					userPlus = new UserPlus();
					fillUserPlus(userPlus, cursor);
					userPlus.userPlusExProperty = property;
					userPlus.userPlusDetailProperty = detailProperty;
					MethodTracer.o(55139);
					return userPlus;
				}
			} catch (Exception e) {
				Logz.e(e);
			} catch(OutOfMemoryError e){
				Logz.e(e);
			} finally {
				cursor.close();
			}
		}
		MethodTracer.o(55139);
		return null;
	}

	/**
	 * Does nothing unless the message has a user. The user, the user_plus row and any present ex
	 * and detail properties are written inside one transaction. The detail save reaches
	 * saveIdentities, which begins its own transaction inside this one. An exception skips
	 * setTransactionSuccessful, and endTransaction still runs.
	 */
	public void saveUserPlus(LZModelsPtlbuf.userPlus UserPlus) {
		MethodTracer.i(55136);
		
		if(UserPlus.hasUser()){
			final int transID = database.beginTransaction();
			try {
				long userId = UserPlus.getUser().getUserId();
				
				UserStorage.getInstance().saveSimpleUser(new SimpleUser(UserPlus.getUser()));
				ContentValues values = new ContentValues();
				values.put("user_id", userId);
				values.put("radio_id", UserPlus.getRadioId());
				values.put("wave_band", UserPlus.getWaveband());
				
				database.replace("user_plus", null, values);
				
				if(UserPlus.hasExProperty()){
					UserPlusExPropertyStorage.getInstance().saveProtoProperty(UserPlus.getExProperty());
				}
				if(UserPlus.hasDetailProperty()){
					UserPlusDetailPropertyStorage.getInstance().saveDetailProperty(userId,UserPlus.getDetailProperty());
				}
				
				database.setTransactionSuccessful(transID);
			} finally {
				database.endTransaction(transID);
			}
		}
		MethodTracer.o(55136);
	}
	
	public void saveZalneRaUserPlus(ZalneRaBusiness.ppUserPlus UserPlus) {
		MethodTracer.i(55138);
		
		// Unlike saveUserPlus, these writes run outside a transaction, the user goes through
		// UserStorage.saveUserPlus, and no detail property is saved.
		if(UserPlus.hasUser()){
			long userId = UserPlus.getUser().getUserId();
			
			UserStorage.getInstance().saveUserPlus(UserPlus);
			
			ContentValues values = new ContentValues();
			values.put("user_id", userId);
			// radio_id is always written as 0 on this path, so replace overwrites any radio id
			// saved earlier for the user by saveUserPlus.
			values.put("radio_id", 0);
			values.put("wave_band", UserPlus.getBand());
			
			database.replace("user_plus", null, values);
			
			if(UserPlus.hasExProperty()){
				UserPlusExPropertyStorage.getInstance().saveZalneRaProperty(UserPlus.getExProperty());
			}
		}
		MethodTracer.o(55138);
	}
}
