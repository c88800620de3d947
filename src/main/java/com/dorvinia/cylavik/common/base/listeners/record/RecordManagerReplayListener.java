package com.dorvinia.cylavik.common.base.listeners.record;

/**
 * The record manager's replay listener (IRecordManagerService.setRecordManagerReplayListener):
 * a recording's replay starting, moving on and stopping (ReplayRecordVoiceFunction listens).
 */
public interface RecordManagerReplayListener {

    void onEditPlayStart();

    void onEditPlayUpdate(long time);

    void onEditPlayStop(boolean complete);
}
