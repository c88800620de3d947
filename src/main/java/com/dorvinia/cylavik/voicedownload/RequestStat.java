package com.dorvinia.cylavik.voicedownload;

/**
 * The statistics of one HTTP request of a download: besides the download's, the whole request time,
 * the bytes it read and its speed (bytes per ms).
 */
public class RequestStat extends DownloadStat {
    public int totalTime;
    public int downloadedBytes;
    public int speed;
}
