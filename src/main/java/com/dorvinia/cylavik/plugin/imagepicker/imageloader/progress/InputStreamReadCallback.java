/*
 * Callback for progress while an input stream is read.
 */
package com.dorvinia.cylavik.plugin.imagepicker.imageloader.progress;

/**
 * 获取下载进度
 *
 */

public interface InputStreamReadCallback {
    void onRead(int largestBytesReadInOneCall, long totalBytesReadFromThisStream);
}
