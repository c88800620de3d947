package com.dorvinia.cylavik.voicedownload;

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress;

/**
 * The statistics of one program's download the download service reports: the program and its format,
 * the host reached (and its resolved address), the network type (1 wifi, 3 mobile, -1 none), start
 * time and cost (ms), and how it failed (error flag, type and response code).
 */
public class DownloadStat {
    public long programId;
    public String format;
    public String host;
    public InAddress inAddress;
    public int netType;
    public long startTime;
    public int costTime;
    public int errorFlag;
    public int errorType;
    public int responseCode;
}
