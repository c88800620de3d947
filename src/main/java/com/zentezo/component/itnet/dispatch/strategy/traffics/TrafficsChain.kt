/*
 * Measures how much data each request sends and receives and reports it to NetWorkMetric, tagged
 * with flowSource, scheme, host and path, but only when the APM library can be loaded.
 * requestToResponse picks a handler by request type. For HTTP it reports the body size before
 * forwarding and the content length after. For websockets it wraps the listener and the connection
 * so outgoing sizes get reported, and a coroutine reports incoming messages. The isHaveApm flag
 * lives in the companion, so every instance shares it and it is set once.
 */
package com.zentezo.component.itnet.dispatch.strategy.traffics

import android.net.Uri
import android.os.SystemClock
import com.zentezo.component.itnet.base.appContext
import com.zentezo.component.itnet.base.isForeground
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.chain.Chain
import com.zentezo.component.itnet.transport.interfaces.chain.NextChainHandler
import com.zentezo.component.itnet.transport.interfaces.protocol.Response
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import com.zentezo.component.itnet.transport.interfaces.protocol.ws.WebsocketRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.ws.WebsocketResponse
import com.zentezo.component.tekiapm.http.NetUtils
import com.zentezo.component.tekiapm.http.NetWorkMetric
import com.zentezo.component.tekiapm.http.okhttp.FlowInfo
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * 流量链路拦截
 */
class TrafficsChain constructor(val flowSource: String) : Chain() {
    companion object {
        const val TAG = "TrafficsChain"
        /**
         * Null means the library has not been probed yet; after the first instance's init it holds
         * the probe's result for every later instance.
         */
        private var isHaveApm: Boolean? = null
    }

    init {
        if (isHaveApm == null) {
            // Referencing the NetWorkMetric object forces its class to load, so a missing APM
            // library shows up here rather than on the first report. A class-loading Error is
            // caught as well and turns reporting off.
            isHaveApm = try {
                NetWorkMetric
                true
            } catch (e: Throwable) {
                false
            }
        }
    }

    override suspend fun requestToResponse(
        task: Task,
        nextChainHandler: NextChainHandler,
    ): Result<Response> {
        MethodTracer.i(78311)
        // Comparing with true sends both false and a still-null flag straight to the base chain.
        return if (isHaveApm != true) {
            super.requestToResponse(task, nextChainHandler)
        } else {
            try {
                val request = task.currentRequest
                when (request) {
                    is HttpRequest ->
                        parseHttp(task, request, nextChainHandler)

                    is WebsocketRequest ->
                        parseWebsocket(task, request, nextChainHandler)

                    else ->
                        super.requestToResponse(task, nextChainHandler)
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown so coroutine cancellation propagates; any other error
                // is logged and the request is handed to the base chain.
                if (e is CancellationException) throw e
                LogUtils.error(TAG, e.message)
                super.requestToResponse(task, nextChainHandler)
            }
        }.also {
            MethodTracer.o(78311)
        }
    }


    /**
     * Forwards a websocket request and returns a rebuilt response whose connection and listener
     * report traffic as it happens rather than once per call.
     */
    private suspend fun parseWebsocket(
        task: Task,
        request: WebsocketRequest,
        nextChainHandler: NextChainHandler,
    ): Result<Response> {
        MethodTracer.i(78312)
        val url = request.url
        val uri = Uri.parse(url)
        // A URL without a host, scheme or path reports that field as empty instead of null.
        val host: String = uri.host ?: ""
        val schema: String = uri.scheme ?: ""
        val path: String = uri.path ?: ""

        // The listener is wrapped only when the request has one; whatever size the wrapper passes
        // to its callback is reported as sent, with 0 received.
        val tempRequest = request.listener?.let {
            request.newBuilder().listener(
                TrafficsWebsocketListener(it) {
                    postNetworkFlow(
                        flowSource, schema, host, path, it, 0
                    )
                }).build()
        } ?: request
        val result = nextChainHandler.toNextChain(task, tempRequest)
        val response = result.getOrNull() as? WebsocketResponse
        // A failed result, or one that is not a WebsocketResponse, is returned unchanged and
        // nothing is reported for receiving.
        if (response == null) {
            MethodTracer.o(78312)
            return result
        }
        // Holds only the latest message's length, not a running total, so each report covers one
        // message.
        var receiveSize: Int = 0
        // Runs in the task's scope, so collection outlives this call and the response is returned
        // without waiting for any message.
        task.taskScope.launch {
            response.messageFlow
                .collect {
                    // Messages containing "pong" are not counted; for example, a 40-long message
                    // is reported as (send 0, receive 40).
                    if (!it.contains("pong")) {
                        receiveSize = it.length
                        postNetworkFlow(
                            flowSource, schema, host, path, 0, receiveSize
                        )
                    }
                }
        }
        // The rebuilt response carries only the wrapped connection and the message flow, so the
        // caller still receives messages while sends are counted.
        val finalResponse = WebsocketResponse.Builder().apply {
            setWebsocketConn(TrafficsWebsocketConn(
                websocketConn = response.websocketConn
            ) {
                postNetworkFlow(
                    flowSource, schema, host, path, it, 0
                )
            })
            setMessageFlow(response.mutableMessageFlow)
        }.build()
        MethodTracer.o(78312)
        return Result.success(finalResponse)
    }

    private suspend fun parseHttp(
        task: Task,
        request: HttpRequest,
        nextChainHandler: NextChainHandler,
    ): Result<Response> {
        MethodTracer.i(78313)
        val url = request.url
        val uri = Uri.parse(url)
        val host: String = uri.host ?: ""
        val schema: String = uri.scheme ?: ""
        val path: String = uri.path ?: ""
        // A request with no body counts as 0 bytes sent; this is reported before forwarding, so it
        // is recorded even if the request then fails.
        val send = request.bodyByteArray?.size ?: 0
        postNetworkFlow(
            flowSource, schema, host, path, send.toLong(), 0
        )
        val result = nextChainHandler.toNextChain(task, request)
        val response = result.getOrNull() as? HttpResponse
        if (response == null) {
            MethodTracer.o(78313)
            return result
        }
        // A 120-byte POST answered with contentLength 2048 produces two reports: (120, 0) here
        // earlier and (0, 2048) now.
        postNetworkFlow(
            flowSource, schema, host, path, 0, response.contentLength.toInt()
        )
        MethodTracer.o(78313)
        return result
    }

    /**
     * Each call sends one FlowInfo with count 1, stamped with elapsed realtime, the current
     * network type and the foreground state.
     */
    private fun postNetworkFlow(
        flowSource: String,
        schema: String,
        host: String,
        path: String,
        send: Long,
        receive: Int,
    ) {
        MethodTracer.i(78314)
        LogUtils.debug(
            TAG,
            "postNetworkFlow=$flowSource,scheme=$schema,host=$host,path=$path,sendSize=$send,receiveSize=$receive"
        )
        // Reporting errors are logged and swallowed so that metrics never change the request's
        // result.
        try {
        NetWorkMetric.checkReport(
            FlowInfo(
                time = SystemClock.elapsedRealtime(),
                networkType = NetUtils.getNetworkType(appContext),
                flow_source = flowSource,
                isForeground = isForeground(),
                scheme = schema,
                host = host,
                path = path,
                sendSize = send,
                receiveSize = receive.toLong(),
                count = 1
            )
        )
        } catch (e: Throwable) {
            LogUtils.error(TAG, e.message)
        }
        MethodTracer.o(78314)
    }
}
