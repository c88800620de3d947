/*
 * Wraps each request in the transport chain with tracing spans. requestToResponse first checks for
 * an identity and the trace policy. tracerStart then opens a start span and adds Trace-ID, Span-ID
 * and Next-Span-ID headers to HTTP requests typed IDL, and the rest of the chain runs. tracerEnd
 * records the outcome: failures become an error span keyed by the task uuid, HTTP responses become
 * a receiver span linked by the ids the server echoes, and websocket responses get a collector in
 * the task scope that records a span for each pushed message carrying a traceId.
 */
package com.zentezo.component.itnet.dispatch.strategy.tracer

import android.net.Uri

import com.zentezo.component.basetool.ntp.NtpTime
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.dispatch.strategy.identity.getItNetIdentity
import com.zentezo.component.itnet.dispatch.strategy.identity.getPolicyTowerBridge
import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.chain.Chain
import com.zentezo.component.itnet.transport.interfaces.chain.NextChainHandler
import com.zentezo.component.itnet.transport.interfaces.protocol.Request
import com.zentezo.component.itnet.transport.interfaces.protocol.Response
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import com.zentezo.component.itnet.transport.interfaces.protocol.ws.WebsocketResponse
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekitracer.TekiTracer

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import org.json.JSONObject

class TracerChain : Chain() {
    private fun checkType(requestType: String): Boolean {
        MethodTracer.i(77755)
        // Only a requestType of exactly IDL passes; the comparison is case-sensitive and gates
        // both the HTTP start path and the HTTP success path.
        val result = requestType == "IDL"
        MethodTracer.o(77755)
        return result
    }

    private fun getType(task: Task): String {
        MethodTracer.i(77754)
        // A missing requestType gives an empty string, which fails checkType and, on the failure
        // path, yields the node name ITNET_ with nothing after it.
        val type = (task.currentRequest.properties["requestType"])?.toString() ?: ""
        MethodTracer.o(77754)
        return type
    }

    private fun traceHttpFail(result: Result<Response>, task: Task, nodeName: String) {
        MethodTracer.i(77753)
        val exception = result.exceptionOrNull()
        // With no exception the status message is empty; otherwise it is the class name, a colon,
        // then the message, such as java.io.IOException:timeout.
        val errMsg = exception?.let {
            exception.javaClass.name + ":" + exception.message
        } ?: ""
        // The span has an unknown parent and status code 0, and is recorded for every request
        // type, because this path never calls checkType.
        val builder = TekiTracer
            .getTracer(task.uuid)
            .buildSpanByUnknownID()
            .nodeName("ITNET_" + nodeName)
            .time(NtpTime.nowForce())
            .operation("$nodeName response")
            .statusCode(0)
            .statusMsg(errMsg)
            .direction("receiver")
            .host(Uri.parse(task.currentRequest.url).host ?: "")
            .path(Uri.parse(task.currentRequest.url).path ?: "")
        TekiTracer.export(task.uuid)
        MethodTracer.o(77753)
    }

    private fun tracerEnd(task: Task, result: Result<Response>) {
        MethodTracer.i(77752)
        val nodeName = getType(task)
        // Failure is handled first, so the branches below only see a successful Result.
        if (result.isFailure) {
            traceHttpFail(result, task, nodeName)
            MethodTracer.o(77752)
            return
        }
        val response = result.getOrNull()
        if (response is HttpResponse) {
            if (!checkType(nodeName)) {
                MethodTracer.o(77752)
                return
            }
            // Falls back to the task uuid, the same key tracerStart used to fetch its tracer.
            val traceId = response.headerOrDefault("Trace-ID", task.uuid)
            val spanId = response.header("Span-ID") ?: ""
            // A missing Next-Span-ID uses the same fixed fallback string that is applied below and
            // to push messages.
            val nextSpanId = response.header("Next-Span-ID") ?: "2147483647.2147483647"
            // A response echoing the request's own span id is traced with an empty parent span
            val realSpanId: String
            val realNextSpanId: String
            // For a request that is not an HttpRequest the as? cast gives null, and spanId is
            // never null after the fallback above, so the else branch runs.
            if (spanId == (task.currentRequest as? HttpRequest)?.headers?.get("Span-ID")) {
                realSpanId = ""
                realNextSpanId = "2147483647.2147483647"
            } else {
                realSpanId = spanId
                realNextSpanId = nextSpanId
            }
            val tracer = TekiTracer.getTracer(traceId)
            val builder = tracer
                .buildSpan(realSpanId, realNextSpanId)
                .nodeName("ITNET_" + nodeName)
                .time(NtpTime.nowForce())
                .operation("$nodeName Response")
                .statusCode(response.statusCode)
                .statusMsg(response.message)
                .direction("receiver")
                .host(Uri.parse(task.currentRequest.url).host ?: "")
                .path(Uri.parse(task.currentRequest.url).path ?: "")
            // Exports under the tracer's own traceId rather than the header value it was fetched
            // with.
            TekiTracer.export(tracer.traceId)
        } else if (response is WebsocketResponse) {
            // Collection runs in the task scope, not in this call, so tracerEnd returns at once
            // while the collector keeps running as long as messageFlow emits and taskScope is
            // active.
            task.taskScope.launch {
                MethodTracer.i(77738)
                response.messageFlow.collect(object : FlowCollector<String> {
                    override suspend fun emit(value: String) {
                        MethodTracer.i(77560)
                        try {
                            // A value that is not a JSON object throws inside emit and is caught
                            // below, so one bad message does not stop collection of later ones.
                            val data = JSONObject(value).optJSONObject("data")
                            data?.let { it ->
                                val traceId = it.optString("traceId")
                                val spanId = it.optString("spanId")
                                val nextSpanId = it.optString("nextSpanId")
                                val payloadId = it.optString("payloadId")
                                // optString gives an empty string for missing keys, so messages
                                // without traceId are skipped, while a missing spanId still
                                // produces a span with an empty id.
                                if (traceId.isNotEmpty()) {
                                    val tracer = TekiTracer.getTracer(traceId)
                                    val builder = tracer
                                        .buildSpan(spanId, if (nextSpanId.isNotEmpty()) nextSpanId else "2147483647.2147483647")
                                        .nodeName("ITNET_PUSH")
                                        .time(NtpTime.nowForce())
                                        .operation("ROME_PUSH receiver push message")
                                        .statusCode(200)
                                        .statusMsg("OK")
                                        .direction("send")
                                    // payloadId is attached even when empty, since optString never
                                    // returns null.
                                    builder.attribute("payloadId", payloadId)
                                    TekiTracer.export(tracer.traceId)
                                }
                            }
                        } catch (e: Exception) {
                            LogUtils.warn("TracerChain", "Exception:" + e)
                        }
                        MethodTracer.o(77560)
                    }
                })
                MethodTracer.o(77738)
            }
        }
        MethodTracer.o(77752)
    }

    private fun tracerStart(
        task: Task,
        request: Request,
    ): Request {
        MethodTracer.i(77751)
        var newRequest = request
        // Requests that are not HTTP pass through unchanged and get no start span.
        if (newRequest is HttpRequest) {
            val nodeName = getType(task)
            if (!checkType(nodeName)) {
                MethodTracer.o(77751)
                return newRequest
            }
            val tracer = TekiTracer.getTracer(task.uuid)
            val builder = tracer
                .buildStartSpan()
                .nodeName("ITNET_" + nodeName)
                .time(NtpTime.nowForce())
                .operation("$nodeName send request")
                .direction("send")
                .host(Uri.parse(task.currentRequest.url).host ?: "")
                .path(Uri.parse(task.currentRequest.url).path ?: "")
            // The rebuilt request, not task.currentRequest, is what requestToResponse hands to the
            // next chain, so the server receives the new span ids.
            newRequest = newRequest
                .newBuilder()
                .addHeader("Trace-ID", tracer.traceId)
                .addHeader("Span-ID", builder.spanId)
                .addHeader("Next-Span-ID", builder.buildNextSpanId())
                .build()
        }
        MethodTracer.o(77751)
        return newRequest
    }

    override suspend fun requestToResponse(
        task: Task,
        nextChainHandler: NextChainHandler,
    ): Result<Response> = run {
        MethodTracer.i(77750)
        // A task with no identity skips tracing entirely and forwards the current request
        // unchanged.
        task.getItNetIdentity() ?: return nextChainHandler.toNextChain(
            task,
            request = task.currentRequest
        ).apply {
            MethodTracer.o(77750)
        }
        val policyTowerBridge = task.getPolicyTowerBridge()
        // A missing bridge or a value that is not a Boolean gives null here, which still leads to
        // tracing.
        val enableTrace = policyTowerBridge?.get("trace", "enable") as? Boolean
        // Tracing stays on unless the policy explicitly disables it
        if (enableTrace == false) {
            return nextChainHandler.toNextChain(
                task,
                request = task.currentRequest
            ).apply {
                MethodTracer.o(77750)
            }
        }
        val newRequest = tracerStart(task, task.currentRequest)
        val response = nextChainHandler.toNextChain(task, request = newRequest)
        // tracerEnd runs only after the rest of the chain returns, and the same Result goes back
        // to the caller unchanged.
        tracerEnd(task, response)
        MethodTracer.o(77750)
        response
    }
}
