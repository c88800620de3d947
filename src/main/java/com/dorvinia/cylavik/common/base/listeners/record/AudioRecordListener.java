package com.dorvinia.cylavik.common.base.listeners.record;

/**
 * Hears a recording made through an IAudioRecordClient: its start, stop, finish (error code,
 * length in ms and the file) and errors.
 */
public interface AudioRecordListener {

    void onRecordStart();

    void onRecordStop();

    void onRecordFinish(int errorCode, long recordMs, String filePath);

    void onRecordError(int errorCode);
}
