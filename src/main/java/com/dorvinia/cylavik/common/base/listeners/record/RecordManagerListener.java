package com.dorvinia.cylavik.common.base.listeners.record;

/**
 * The record manager's listener (IRecordManagerService.setRecordListner). No file of the tree calls or implements its members, so it declares none.
 */
public interface RecordManagerListener {}
