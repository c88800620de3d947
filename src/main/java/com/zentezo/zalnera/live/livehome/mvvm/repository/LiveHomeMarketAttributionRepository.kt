/*
 * Wraps the attribution service. One AttributionServiceClient is created lazily and configured
 * with getIDLConfig. Two suspend calls go through it and return the service's ITResponse
 * unchanged.
 */
package com.zentezo.zalnera.live.livehome.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.user.request.RequestGetAttributionResult
import com.dordalio.protocol.user.request.RequestReportOptComplete
import com.dordalio.protocol.user.response.ResponseGetAttributionResult
import com.dordalio.protocol.user.response.ResponseReportOptComplete
import com.dordalio.protocol.user.service.AttributionServiceClient
import com.zalnera.idl.getIDLConfig

class LiveHomeMarketAttributionRepository {
    /**
     * The default synchronized lazy builds at most one client, even under concurrent first use.
     */
    private val attributionServiceClient: Lazy<AttributionServiceClient> = lazy {
        MethodTracer.i(9704)
        val attributionServiceClient = AttributionServiceClient()
        attributionServiceClient.setConfig(getIDLConfig())
        MethodTracer.o(9704)
        attributionServiceClient
    }

    private fun getAttributionServiceClient(): AttributionServiceClient {
        MethodTracer.i(9706)
        val value = attributionServiceClient.value
        MethodTracer.o(9706)
        return value
    }

    /**
     * 获取归因渠道
     */
    suspend fun fetchAttributionResult(): ITResponse<ResponseGetAttributionResult> {
        MethodTracer.i(9707)
        // The request carries no fields, so every call sends the same request.
        val result = getAttributionServiceClient().getAttributionResult(RequestGetAttributionResult())
        MethodTracer.o(9707)
        return result
    }

    /**
     * 上报用户行为
     */
    suspend fun reportOptComplete2(type: Int, roomNjId: Long?): ITResponse<ResponseReportOptComplete> {
        MethodTracer.i(9708)
        // A null roomNjId is passed straight into the request; it is not replaced with a default.
        val result = getAttributionServiceClient().reportOptComplete(RequestReportOptComplete(type, roomNjId))
        MethodTracer.o(9708)
        return result
    }
}
