/*
 * Callback for a finished crash-record scan, giving whether a record was found, a time and some
 * text.
 */
package com.dorvinia.cylavik.common.base.listeners;

public interface ScanCrashRecordListener {
    public void onScanCrashRecordFinishListener(boolean hasRecord, long time, String info);
}
