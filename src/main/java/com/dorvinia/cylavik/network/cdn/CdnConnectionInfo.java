package com.dorvinia.cylavik.network.cdn;

/**
 * What one CDN connection of a download did, kept to report the CDN's state: the url, the byte
 * range asked for, the bytes it brought and how its reads went, and why it was closed.
 */
public class CdnConnectionInfo {

    public String url;
    public long rangeStart;
    public long rangeEnd;
    /** When the connection was asked for, and how long after that its first data came (ms). */
    public long requestTime;
    public long responseTime;
    public long downloadSize;
    public int readCount;
    public int readCostMillis;
    /** "byEnd" when the download closed it, "byUser" when it was stopped; empty while open. */
    public String closeReason;

    public String getUrl() {
        return url;
    }
}
