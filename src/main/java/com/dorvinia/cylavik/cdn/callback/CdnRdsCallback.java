package com.dorvinia.cylavik.cdn.callback;

/**
 * Results of the cdn check for reporting: the cdn list request, the list test and each speed test.
 */
public interface CdnRdsCallback {

    void onGetCdnListApiResult(int cdnsCount, int pCdnsCount, String audioCdns, String pictureCdns);

    void onGetCdnListApiResultError(String errMsg);

    void onGetCdnListTestResult(String type, String priorHost, float priorSpeed, int ipCount, int hostCount,
                                String net, String cdnList);

    void onGetSpeedTestResult(String host, String type, String testUrl, float speed, int length, int duration,
                              String errMsg);
}
