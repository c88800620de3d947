package com.dorvinia.socket.network.trafficstats

import android.net.Uri
import android.os.SystemClock
import com.zentezo.component.itnet.base.appContext
import com.zentezo.component.itnet.base.isForeground
import com.zentezo.component.tekiapm.http.NetUtils
import com.zentezo.component.tekiapm.http.NetWorkMetric
import com.zentezo.component.tekiapm.http.okhttp.FlowInfo

/**
 * Traffic of the socket connections (push, IDL over websocket): each frame sent or received is
 * handed to the APM's network-flow metric, like the HTTP chain's traffic records.
 */
object ITNetTrafficStats {

    /**
     * @param flowSource who moved the bytes, e.g. "ITNet-Push"
     * @param url the connection's url; its scheme, host and path key the record
     * @param path a path to use instead of the url's own, or null
     */
    fun postNetworkFlow(flowSource: String, url: String?, path: String?, sendSize: Long, receiveSize: Long) {
        val uri = url?.let { runCatching { Uri.parse(it) }.getOrNull() }
        NetWorkMetric.checkReport(
            FlowInfo(
                time = SystemClock.elapsedRealtime(),
                networkType = NetUtils.getNetworkType(appContext),
                flow_source = flowSource,
                isForeground = isForeground(),
                scheme = uri?.scheme ?: "",
                host = uri?.host ?: "",
                path = path ?: uri?.path ?: "",
                sendSize = sendSize,
                receiveSize = receiveSize,
                count = 1
            )
        )
    }
}
