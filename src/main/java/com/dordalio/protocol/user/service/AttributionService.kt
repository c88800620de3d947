/*
 * Declares two attribution calls, each in two forms: one takes a MethodCallback that receives the
 * wrapped ITResponse and returns a Future, the other is a suspend function returning that
 * ITResponse directly.
 */
package com.dordalio.protocol.user.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.user.request.RequestGetAttributionResult
import com.dordalio.protocol.user.request.RequestReportOptComplete
import com.dordalio.protocol.user.response.ResponseGetAttributionResult
import com.dordalio.protocol.user.response.ResponseReportOptComplete

interface AttributionService {
    fun getAttributionResult(
        request: RequestGetAttributionResult,
        callback: MethodCallback<ITResponse<ResponseGetAttributionResult>>
    ): Future

    suspend fun getAttributionResult(request: RequestGetAttributionResult): ITResponse<ResponseGetAttributionResult>

    /**
     * The ResponseReportOptComplete payload has no fields, so callers read only the ITResponse
     * wrapper.
     */
    fun reportOptComplete(
        request: RequestReportOptComplete,
        callback: MethodCallback<ITResponse<ResponseReportOptComplete>>
    ): Future

    suspend fun reportOptComplete(request: RequestReportOptComplete): ITResponse<ResponseReportOptComplete>
}
