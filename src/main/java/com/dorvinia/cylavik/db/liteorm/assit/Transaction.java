/*
 * Runs a Worker's database work inside one SQLite transaction and returns the worker's result.
 */
package com.dorvinia.cylavik.db.liteorm.assit;

import android.database.sqlite.SQLiteDatabase;

public class Transaction {
	private static final String TAG = Transaction.class.getSimpleName();

	public interface Worker<T> {
        /**
         * 事务操作
         */
		public T doTransaction(SQLiteDatabase db) throws Exception;
	}

	/**
	 * Only a normal return from the worker marks the transaction successful. If the worker throws,
	 * the exception is printed, endTransaction rolls the work back, and null is returned.
	 */
	public static <T> T runInTransaction(SQLiteDatabase db, Worker<T> worker) {
		db.beginTransaction();
		T result = null;
		try {
			result=worker.doTransaction(db);
			
			db.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
			return result;
	}
}
