/*
 * Reports CDN list fetch and test outcomes by passing each CdnRdsCallback event to the matching
 * CdnRdsUtilKt post function. Each report adds the network type name read at the moment of the
 * event and an id fixed when the reporter is built, so every report from one instance carries the
 * same id.
 */
package com.dorvinia.cylavik.cdn;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.cdn.callback.CdnRdsCallback;
import com.dorvinia.cylavik.cdn.util.CdnRdsUtilKt;
import com.dorvinia.cylavik.sdk.platformtools.ConnectivityUtils;
import com.dorvinia.cylavik.sdk.platformtools.UniqId;

final class CdnRdsResultReporter implements CdnRdsCallback {
    /**
     * Drawn once from UniqId in the constructor, so it links all reports sent by this instance.
     */
    private final long uniqId;

    public CdnRdsResultReporter() {
        uniqId = UniqId.nextId();
    }


    @Override
    public void onGetCdnListApiResultError(String errorMessage) {
        MethodTracer.i(58663);
        // The failure path sends the message with zero code and zero total, plus empty host and IP
        // strings.
        CdnRdsUtilKt.postCdnListApiResult(errorMessage, 0, 0,
                ConnectivityUtils.getNetworkTypeName(), "", "", uniqId);
        MethodTracer.o(58663);
    }

    @Override
    public void onGetCdnListTestResult(String platform, String richtype, float listversion, int rdstype, int cdnsCount, String cdnHost, String cdnIPs) {
        MethodTracer.i(58661);
        CdnRdsUtilKt.postCdnListTestResult(platform, richtype, listversion, rdstype, cdnsCount,
                ConnectivityUtils.getNetworkTypeName(), cdnIPs, uniqId);
        MethodTracer.o(58661);
    }

    @Override
    public void onGetCdnListApiResult(int errorCode, int total, String apiHost, String apiIp) {
        MethodTracer.i(58664);
        // The success path sends a null message, which tells it apart from the error report above.
        CdnRdsUtilKt.postCdnListApiResult(null, errorCode, total,
                ConnectivityUtils.getNetworkTypeName(), apiHost, apiIp, uniqId);
        MethodTracer.o(58664);
    }

    @Override
    public void onGetSpeedTestResult(String platform, String richtype, String host, float listversion, int rdstype, int cdnsCount, String cdnHost) {
        MethodTracer.i(58662);
        CdnRdsUtilKt.postCdnSpeedTestResult(platform, richtype, host, listversion, rdstype, cdnsCount, cdnHost,
                ConnectivityUtils.getNetworkTypeName(), uniqId);
        MethodTracer.o(58662);
    }
}
