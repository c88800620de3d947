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
    /** The download service's record: its kind, the network it went over, the server's address and
     *  answer code (negative for the I/O failure that ended it), the bytes written, and its end. */
    public String type;
    public String network;
    public String ip;
    public int responseCode;
    public long downloadedBytes;
    public long endTime;
    public String endReason;

    public String getUrl() {
        return url;
    }

    /** The record as the JSON the RDS event service takes. */
    public String toEventParams() {
        try {
            return new org.json.JSONObject().put("url", url).put("type", type).put("network", network)
                    .put("ip", ip).put("responseCode", responseCode).put("requestTime", requestTime)
                    .put("responseTime", responseTime).put("endTime", endTime).put("endReason", endReason)
                    .put("downloadedBytes", downloadedBytes).toString();
        } catch (org.json.JSONException e) {
            return "{}";
        }
    }
}
