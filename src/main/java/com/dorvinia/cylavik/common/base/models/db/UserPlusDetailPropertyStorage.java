/*
 * Presents a user's detail property without a table of its own. Its BuildTable creates nothing,
 * and both reads and writes go to the identity list that UserIdentityStorage keeps under the same
 * user id.
 */
package com.dorvinia.cylavik.common.base.models.db;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.UserPlusDetailProperty;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.BuildTable;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;

import java.util.List;

public class UserPlusDetailPropertyStorage {
	private SqliteDB database ;
	
	public static UserPlusDetailPropertyStorage getInstance() {
		return UserPlusDetailPropertyStorageHolder.getInstance();
	}
	
	private static abstract class UserPlusDetailPropertyStorageHolder {
		private static final UserPlusDetailPropertyStorage INSTANCE = new UserPlusDetailPropertyStorage();
		static UserPlusDetailPropertyStorage getInstance() {
			return INSTANCE;
		}
	}
	
	private UserPlusDetailPropertyStorage(){
		database = SqliteDB.getInstance();
	}

	/**
	 * Returns null when the user has no stored identities; otherwise returns a new
	 * UserPlusDetailProperty whose identities are the list, read in weight order.
	 */
	public UserPlusDetailProperty getDetailProperty(long userId) {
		MethodTracer.i(55128);
		UserPlusDetailProperty property = null;
		
		List list = UserIdentityStorage.getInstance().getIdentities(userId);
		if(list.size()>0){
			property = new UserPlusDetailProperty();
			property.identities = list;
		}
		MethodTracer.o(55128);
		return property;
	}
	
	/**
	 * Passes the protocol identity list on to saveIdentities, which replaces every identity row
	 * stored for userId.
	 */
	public void saveDetailProperty(long userId,LZModelsPtlbuf.userPlusDetailProperty property){
		MethodTracer.i(55127);
		UserIdentityStorage.getInstance().saveIdentities(userId, property.getIdentitiesList());
		MethodTracer.o(55127);
	}
	
	public static class UserPlusDetailPropertyStorageBuilderTable implements BuildTable{
		@Override
		public String[] onCreate() {
			// Returns no statements; the data for this property lives in user_identity.
			return new String[] {};
		}

		@Override
		public String getName() {
			return "user_plus_detail_property";
		}

		@Override
		public void onUpdate(SqliteDB db, int oldVersion, int newVersion) {
			
		}
		
	}

}
