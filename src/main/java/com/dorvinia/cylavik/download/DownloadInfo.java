package com.dorvinia.cylavik.download;

/**
 * What the manager remembers of a finished download: its url, file path and md5.
 */
public class DownloadInfo {
    public String tag;
    public String uri;
    public String path;
    public String md5;

    public String getTag() {
        return tag;
    }

    public String getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public String getMd5() {
        return md5;
    }
}
