/*
 * Reports CDN diagnostics as RDS events: the CDN list API result, the list test result and a
 * single speed test result. Each function hands postEvent a callback that builds the RdsParam,
 * using "unknown" for an empty net and "" for a null errMsg. MethodTracer i/o pairs bracket both
 * the function and the callback.
 */
package com.dorvinia.cylavik.cdn.util

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.rds.RdsAgent
import com.dorvinia.cylavik.rds.RdsAgentFactory
import com.dorvinia.cylavik.rds.RdsParam
import com.dorvinia.cylavik.sdk.platformtools.TextUtils
import java.net.URL

fun postCdnListApiResult(
    errMsg: String?,
    audioCdnCount: Int,
    photoCdnCount: Int,
    net: String?,
    audioCdns: String?,
    photoCdns: String?,
    transactionId: Long
) {
    MethodTracer.i(58668)
    // The parameters are built inside the callback, so they are assembled only when the agent
    // invokes it, from the arguments captured at this call.
    RdsAgentFactory.getRdsAgent().postEvent("EVENT_SUPPORT_CDN_LIST_API_RESULT", RdsAgent.RdsParamCallback {
        MethodTracer.i(58665)
        val param: RdsParam = RdsParam.create("transactionId", transactionId).put(
            "audioCdnCount",
            audioCdnCount
        ).put("photoCdnCount", photoCdnCount).put(
            "net",
            if (TextUtils.isEmpty(net)) "unknown" else net
        ).put("errMsg", errMsg ?: "").put(
            "audioCdnList",
            audioCdns
        ).put("photoCdnList", photoCdns)
        MethodTracer.o(58665)
        param
    })
    MethodTracer.o(58668)
}

fun postCdnListTestResult(
    type: String?,
    priorHost: String?,
    priorSpeed: Float,
    ipCount: Int,
    hostCount: Int,
    net: String?,
    cdnList: String?,
    transactionId: Long
) {
    MethodTracer.i(58670)
    // Stays "" when priorHost is null or empty, so priorHost is always reported as a string.
    var pHost = ""
    if (!TextUtils.isEmpty(priorHost)) {
        pHost = URL(priorHost).getHost()
    }
    RdsAgentFactory.getRdsAgent().postEvent("EVENT_SUPPORT_CDN_LIST_TEST_RESULT", RdsAgent.RdsParamCallback {
        MethodTracer.i(58666)
        val param: RdsParam = RdsParam.create("transactionId", transactionId).put("type", type)
            .put("priorHost", pHost).put("priorSpeed", priorSpeed.toDouble()).put(
                "hostCount",
                hostCount
            ).put("ipCount", ipCount).put(
                "net",
                if (TextUtils.isEmpty(net)) "unknown" else net
            ).put("cdnList", cdnList)
        MethodTracer.o(58666)
        param
    })
    MethodTracer.o(58670)
}

fun postCdnSpeedTestResult(
    host: String?,
    type: String?,
    testUrl: String?,
    speed: Float,
    length: Int,
    duration: Int,
    errMsg: String?,
    net: String?,
    transactionId: Long
) {
    MethodTracer.i(58669)
    var uHost = ""
    if (!TextUtils.isEmpty(host)) {
        // Uses the same host extraction as postCdnListTestResult; uHost stays "" for a null or
        // empty host.
        uHost = URL(host).getHost()
    }
    RdsAgentFactory.getRdsAgent().postEvent("EVENT_SUPPORT_CDN_SPEED_TEST_RESULT", RdsAgent.RdsParamCallback {
        MethodTracer.i(58667)
        val param: RdsParam = RdsParam.create("transactionId", transactionId).put("host", uHost)
            .put("type", type).put("testUrl", testUrl).put(
                "speed",
                speed.toDouble()
            ).put("length", length).put("duration", duration).put(
                "net",
                if (TextUtils.isEmpty(net)) "unknown" else net
            ).put("errMsg", errMsg ?: "")
        MethodTracer.o(58667)
        param
    })
    MethodTracer.o(58669)
}
