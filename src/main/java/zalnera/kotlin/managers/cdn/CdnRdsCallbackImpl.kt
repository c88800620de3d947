/*
 * Forwards CDN library callbacks to the shared AudioCdnRds instance and adds the current network
 * type, looked up from the application context, to each report. The list-API callbacks start a new
 * transaction in AudioCdnRds. The test callbacks that follow are reported under that same
 * transaction id.
 */
package zalnera.kotlin.managers.cdn

import com.zentezo.component.basetool.network.ConnectivityUtils
import com.dorvinia.cylavik.cdn.callback.CdnRdsCallback
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class CdnRdsCallbackImpl : CdnRdsCallback {
    override fun onGetCdnListApiResult(
        cdnsCount: Int,
        pCdnsCount: Int,
        audioCdns: String?,
        pictureCdns: String?
    ) {
        AudioCdnRds.instance.reportCdnList(
            "",
            cdnsCount, pCdnsCount,
            ConnectivityUtils.getCurrentNetworkType(ApplicationContext.getAppContext()),
            audioCdns,
            pictureCdns
        )
    }

    override fun onGetCdnListApiResultError(errMsg: String?) {
        // A failure is reported with zero counts and empty lists, and reportCdnList leaves empty
        // lists out of the JSON.
        AudioCdnRds.instance.reportCdnList(
            errMsg, 0, 0, ConnectivityUtils.getCurrentNetworkType(ApplicationContext.getAppContext()), "", ""
        )
    }

    override fun onGetCdnListTestResult(
        type: String?,
        priorHost: String?,
        priorSpeed: Float,
        ipCount: Int,
        hostCount: Int,
        net: String?,
        cdnList: String?
    ) {
        // The net argument received here is not forwarded; the freshly queried network type is
        // sent instead.
        AudioCdnRds.instance.reportCdnListTest(
            type,
            priorHost, priorSpeed,
            ipCount, hostCount,
            ConnectivityUtils.getCurrentNetworkType(ApplicationContext.getAppContext()),
            cdnList
        )
    }

    override fun onGetSpeedTestResult(
        host: String?,
        type: String?,
        testUrl: String?,
        speed: Float,
        length: Int,
        duration: Int,
        errMsg: String?
    ) {
        AudioCdnRds.instance.reportSpeedTest(
            host,
            type,
            testUrl,
            speed,
            length,
            duration,
            errMsg,
            ConnectivityUtils.getCurrentNetworkType(ApplicationContext.getAppContext())
        )
    }
}
