package com.dorvinia.cylavik.download;

/**
 * Told when a download ends, whether it completed, failed or was canceled.
 */
public interface DownloadTaskFinishListener {
    void onDownloadTaskFinish(String downloadTag);
}
