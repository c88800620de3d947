/*
 * Sends the two attribution calls through ITClient, each in the callback form and the suspend form
 * of AttributionService. A callback call puts the request into a params map and pairs it with the
 * method path and a reflected response type in a Requester, then queues it. A suspend call runs
 * the callback call inside a cancellable coroutine and turns both outcomes into an ITResponse. The
 * optional FragmentManager goes straight to ITClient, and @JvmOverloads also gives Java a
 * no-argument constructor.
 */
package com.dordalio.protocol.user.service

import androidx.fragment.app.FragmentManager

import com.google.gson.reflect.TypeToken
import com.zentezo.itnet.lthrift.ITClient
import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.zentezo.itnet.lthrift.service.Requester
import com.dordalio.protocol.user.request.RequestGetAttributionResult
import com.dordalio.protocol.user.request.RequestReportOptComplete
import com.dordalio.protocol.user.response.ResponseGetAttributionResult
import com.dordalio.protocol.user.response.ResponseReportOptComplete

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The client of AttributionService, built as the other service clients of this package are: each
 * call goes out as "AttributionService/method" with the request under the key "request", and the
 * suspend forms answer an error response with the exception's code instead of throwing.
 */
class AttributionServiceClient @JvmOverloads constructor(fragmentManager: FragmentManager? = null) : ITClient(fragmentManager), AttributionService {

    override fun getAttributionResult(request: RequestGetAttributionResult, callback: MethodCallback<ITResponse<ResponseGetAttributionResult>>): Future {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["request"] = request
        // The anonymous TypeToken subclass keeps the full generic type
        // ITResponse<ResponseGetAttributionResult>, which a plain class literal would lose to
        // erasure.
        val type = object : TypeToken<ITResponse<ResponseGetAttributionResult>>() {}.type
        // The Future from enqueue is returned unchanged so that the suspend form can cancel it.
        return enqueue(Requester("com.dordalio.protocol.user.service.AttributionService/getAttributionResult", params, type), callback)
    }

    override suspend fun getAttributionResult(request: RequestGetAttributionResult): ITResponse<ResponseGetAttributionResult> = suspendCancellableCoroutine { continuation ->
        val future = getAttributionResult(request, object : MethodCallback<ITResponse<ResponseGetAttributionResult>> {
            override fun onError(e: Exception) {
                val response = ITResponse<ResponseGetAttributionResult>()
                // Any other exception, such as an IOException, becomes code -1. An ITException
                // whose code is 1001 gives response.code 1001. In both cases msg is taken from the
                // exception.
                response.code = if (e is ITException) e.code else -1
                response.msg = e.message
                // The isActive guard drops a callback that arrives after cancellation or after an
                // earlier resume, since resuming a continuation twice would throw.
                if (continuation.isActive) continuation.resume(response)
            }

            override fun onSuccess(result: ITResponse<ResponseGetAttributionResult>) {
                if (continuation.isActive) continuation.resume(result)
            }
        })
        // This is registered only after the call is queued. Cancelling the coroutine then cancels
        // the Future, and a coroutine that is already cancelled by this point runs the handler at
        // once.
        continuation.invokeOnCancellation { future.cancel() }
    }

    override fun reportOptComplete(request: RequestReportOptComplete, callback: MethodCallback<ITResponse<ResponseReportOptComplete>>): Future {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["request"] = request
        val type = object : TypeToken<ITResponse<ResponseReportOptComplete>>() {}.type
        return enqueue(Requester("com.dordalio.protocol.user.service.AttributionService/reportOptComplete", params, type), callback)
    }

    /**
     * Same bridge as getAttributionResult: a callback error is resumed as an ITResponse that
     * carries the code and message, not thrown.
     */
    override suspend fun reportOptComplete(request: RequestReportOptComplete): ITResponse<ResponseReportOptComplete> = suspendCancellableCoroutine { continuation ->
        val future = reportOptComplete(request, object : MethodCallback<ITResponse<ResponseReportOptComplete>> {
            override fun onError(e: Exception) {
                val response = ITResponse<ResponseReportOptComplete>()
                response.code = if (e is ITException) e.code else -1
                response.msg = e.message
                if (continuation.isActive) continuation.resume(response)
            }

            override fun onSuccess(result: ITResponse<ResponseReportOptComplete>) {
                if (continuation.isActive) continuation.resume(result)
            }
        })
        continuation.invokeOnCancellation { future.cancel() }
    }
}
