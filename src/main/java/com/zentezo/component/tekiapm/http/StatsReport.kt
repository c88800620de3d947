/*
 * Builds event maps for network traffic and sends them two ways: per-request flow stats go to the
 * Statistic output, and anomalies go to the breadcrumb reporter.
 */
package com.zentezo.component.tekiapm.http

import com.zentezo.component.basetool.common.Statistic
import com.zentezo.component.tekiapm.breadcrumb.ApmBreadcrumb

object StatsReport {
    private const val EVENT_INFRA_TEKI_APM_NETWORK_FLOW = "EVENT_INFRA_TEKI_APM_NETWORK_FLOW"
    private const val EVENT_INFRA_TEKI_APM_NETWORK_FLOW_ANOMALY = "EVENT_INFRA_TEKI_APM_NETWORK_FLOW_ANOMALY"
    fun flowStatsEvent(
        networkType: String,
        flow_source: String,
        isForeground: Boolean,
        scheme: String,
        host: String,
        path: String,
        sendSize: Long,
        receiver: Long,
        count: Int
    ) {
        // The keys are fixed, and each call sends one event carrying all nine fields.
        val map = mutableMapOf<String, Any>()
        map.put("networkType", networkType)
        map.put("flow_source", flow_source)
        map.put("isForeground", isForeground)
        map.put("scheme", scheme)
        map.put("host", host)
        map.put("path", path)
        map.put("sendSize", sendSize)
        // The receiver parameter is reported under receiveSize, the same key the anomaly event
        // uses.
        map.put("receiveSize", receiver)
        map.put("count", count)

        Statistic.out.stat(EVENT_INFRA_TEKI_APM_NETWORK_FLOW, map)
    }

    fun flowAnomalyEvent(type: Int, isForeground: Boolean, sendSize: Long, receiveSize: Long) {
        val map = mutableMapOf<String, Any>()
        // type is passed through as given, and the other keys match the names used in the flow
        // event.
        map["type"] = type
        map["isForeground"] = isForeground
        map["sendSize"] = sendSize
        map["receiveSize"] = receiveSize
        ApmBreadcrumb.reportEvent(EVENT_INFRA_TEKI_APM_NETWORK_FLOW_ANOMALY, map)
    }
}
