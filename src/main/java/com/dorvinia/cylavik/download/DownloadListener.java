package com.dorvinia.cylavik.download;

/**
 * Progress of one download, called on the download's own thread with the download's tag.
 */
public interface DownloadListener {
    void onStarted(String tag);

    void onConnecting(String tag);

    void onConnected(String tag, long total, boolean isRangeSupport);

    void onProgress(String tag, long finished, long total, int progress);

    void onCompleted(String tag);

    void onDownloadPaused(String tag);

    void onDownloadCanceled(String tag);

    void onFailed(String tag, DownloadException e);
}
