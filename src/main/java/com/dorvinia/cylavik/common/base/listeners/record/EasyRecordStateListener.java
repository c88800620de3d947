package com.dorvinia.cylavik.common.base.listeners.record;

/**
 * State listener of the record module's short audio fragment (IRecordModuleService.getRecordShortAudioFragment). No file of the tree calls or implements its members, so it declares none.
 */
public interface EasyRecordStateListener {}
