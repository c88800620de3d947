/*
 * Abstract holder of a fixed timestamp and a value of type T; the no-argument constructor sets 0
 * and null.
 */
package com.dorvinia.cylavik.sdk.platformtools;

public abstract class SyncTask<T> {
	

	private final long timestamp;
	private T value;
	
	public SyncTask() {
		this(0,null);
	}
	
	public SyncTask(long timestamp, T value) {
		super();
		this.timestamp = timestamp;
		this.value = value;
	}
}
