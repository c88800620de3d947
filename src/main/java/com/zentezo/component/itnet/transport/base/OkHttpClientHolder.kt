/*
 * Builds and holds one shared OkHttp client, and turns OkHttp's per-call network events into
 * callbacks on the Task attached to each request as its tag. A single listener object is installed
 * on the client when the holder is first used. For each event it looks up the Call's Task and
 * forwards DNS, connect, TLS, connection, request and response events to that Task's
 * eventListener. init applies a NetworkPolicy at most once: it raises the dispatcher limits in
 * place and swaps in a rebuilt client with a new connection pool. Every request sent through this
 * client must carry a Task tag, because getTask casts the tag to a non-null Task and throws when
 * it is absent.
 */
package com.zentezo.component.itnet.transport.base

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.tekiapm.http.okhttp.TekiOkHttp
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Call
import okhttp3.Connection
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request

// The Task is attached to each request as its tag
fun Call.getTask(): Task = this.request().tag(Task::class.java) as Task

/**
 * As a Kotlin object, the dispatcher, listener and client are created once, on first access, and
 * every caller shares them.
 */
internal object OkHttpClientHolder {
    private const val TAG = "OkHttpClientHolder"

    // 内部默认
    private val dispatcher = Dispatcher()

    // for Init
    private val hasInit = AtomicBoolean(false)

    /**
     * Built from TekiOkHttp's builder with the shared dispatcher and the listener below. Until
     * init runs it uses OkHttp's default connection pool. A reference read before init keeps that
     * old client and pool, because init assigns a new client rather than changing this one.
     */
    var client: OkHttpClient =
        TekiOkHttp
            .eventListener(
                TekiOkHttp.newBuilder()
                    .dispatcher(dispatcher),
                object : EventListener() {
                    // Set by requestHeadersStart and never cleared. Once it is true,
                    // requestBodyStart no longer reports requestStart, so the start is not
                    // reported a second time when the body begins.
                    private var hasReqHeader = false
                    // Works the same way for responses: responseHeadersStart sets it, and
                    // responseBodyStart skips responseStart while it is true.
                    private var hasRespHeader = false

                    // OkHttp ends each call with either callEnd or callFailed, so the Task
                    // receives either taskEnd or taskFailed as its final callback.
                    override fun callEnd(call: Call) {
                        MethodTracer.i(76794)
                        super.callEnd(call)
                        call.getTask().eventListener.taskEnd(call.getTask())
                        MethodTracer.o(76794)
                    }

                    // Passes the IOException that ended the call to the Task unchanged.
                    override fun callFailed(
                        call: Call,
                        ioe: IOException
                    ) {
                        MethodTracer.i(76793)
                        super.callFailed(call, ioe)
                        call.getTask().eventListener.taskFailed(call.getTask(), ioe)
                        MethodTracer.o(76793)
                    }

                    // This is the first event of a call, so the Task tag must already be on the
                    // request here, or getTask throws before any Task callback runs.
                    override fun callStart(call: Call) {
                        MethodTracer.i(76776)
                        super.callStart(call)
                        call.getTask().eventListener.taskStart(call.getTask())
                        MethodTracer.o(76776)
                    }

                    // protocol may be null, and it is forwarded as is.
                    override fun connectEnd(
                        call: Call,
                        inetSocketAddress: InetSocketAddress,
                        proxy: Proxy,
                        protocol: Protocol?
                    ) {
                        MethodTracer.i(76782)
                        super.connectEnd(call, inetSocketAddress, proxy, protocol)
                        call.getTask().eventListener.connectEnd(
                            call.getTask(),
                            inetSocketAddress,
                            proxy,
                            protocol
                        )
                        MethodTracer.o(76782)
                    }

                    // A failed connect does not end the call. OkHttp may try another route, so the
                    // same Task can receive several connectStart/connectFailed pairs before
                    // connectEnd or callFailed.
                    override fun connectFailed(
                        call: Call,
                        inetSocketAddress: InetSocketAddress,
                        proxy: Proxy,
                        protocol: Protocol?,
                        ioe: IOException
                    ) {
                        MethodTracer.i(76790)
                        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
                        call.getTask().eventListener.connectFailed(
                            call.getTask(),
                            inetSocketAddress,
                            proxy,
                            protocol,
                            ioe
                        )
                        MethodTracer.o(76790)
                    }

                    override fun connectStart(
                        call: Call,
                        inetSocketAddress: InetSocketAddress,
                        proxy: Proxy
                    ) {
                        MethodTracer.i(76779)
                        super.connectStart(call, inetSocketAddress, proxy)
                        call.getTask().eventListener.connectStart(
                            call.getTask(),
                            inetSocketAddress,
                            proxy
                        )
                        MethodTracer.o(76779)
                    }

                    // When a pooled connection is reused, this can arrive without any DNS or
                    // connect events before it.
                    override fun connectionAcquired(
                        call: Call,
                        connection: Connection
                    ) {
                        MethodTracer.i(76791)
                        super.connectionAcquired(call, connection)
                        call.getTask().eventListener.connectionAcquired(call.getTask(), connection)
                        MethodTracer.o(76791)
                    }

                    // Paired with connectionAcquired. The connection goes back to the pool rather
                    // than being closed here.
                    override fun connectionReleased(
                        call: Call,
                        connection: Connection
                    ) {
                        MethodTracer.i(76792)
                        super.connectionReleased(call, connection)
                        call.getTask().eventListener.connectionReleased(call.getTask(), connection)
                        MethodTracer.o(76792)
                    }

                    // Forwards every resolved address, in OkHttp's order, to the Task.
                    override fun dnsEnd(
                        call: Call,
                        domainName: String,
                        inetAddressList: List<InetAddress>
                    ) {
                        MethodTracer.i(76778)
                        super.dnsEnd(call, domainName, inetAddressList)
                        call.getTask().eventListener.dnsEnd(
                            call.getTask(),
                            domainName,
                            inetAddressList
                        )
                        MethodTracer.o(76778)
                    }

                    // Not reported when the call reuses a pooled connection, since no lookup
                    // happens.
                    override fun dnsStart(
                        call: Call,
                        domainName: String
                    ) {
                        MethodTracer.i(76777)
                        super.dnsStart(call, domainName)
                        call.getTask().eventListener.dnsStart(call.getTask(), domainName)
                        MethodTracer.o(76777)
                    }

                    // Reports requestEnd with the body's byte count. For a request with a body,
                    // requestHeadersEnd has already reported requestEnd with 0, so the Task gets
                    // requestEnd twice: first with 0, then with, say, 512.
                    override fun requestBodyEnd(
                        call: Call,
                        byteCount: Long
                    ) {
                        MethodTracer.i(76786)
                        super.requestBodyEnd(call, byteCount)
                        call.getTask().eventListener.requestEnd(call.getTask(), byteCount)
                        MethodTracer.o(76786)
                    }

                    // Reports requestStart only while hasReqHeader is false. After any
                    // requestHeadersStart has run, the body start adds no second requestStart.
                    override fun requestBodyStart(call: Call) {
                        MethodTracer.i(76784)
                        super.requestBodyStart(call)
                        if (!hasReqHeader) {
                            call.getTask().eventListener.requestStart(call.getTask())
                        }
                        MethodTracer.o(76784)
                    }

                    // Reports requestEnd with a byte count of 0, because only headers have been
                    // written at this point.
                    override fun requestHeadersEnd(
                        call: Call,
                        request: Request
                    ) {
                        MethodTracer.i(76785)
                        super.requestHeadersEnd(call, request)
                        call.getTask().eventListener.requestEnd(call.getTask(), 0)
                        MethodTracer.o(76785)
                    }

                    // Sets the flag before forwarding, so the later requestBodyStart check sees
                    // it.
                    override fun requestHeadersStart(call: Call) {
                        MethodTracer.i(76783)
                        super.requestHeadersStart(call)
                        hasReqHeader = true
                        call.getTask().eventListener.requestStart(call.getTask())
                        MethodTracer.o(76783)
                    }

                    // Reports responseEnd with the number of body bytes read.
                    override fun responseBodyEnd(
                        call: Call,
                        byteCount: Long
                    ) {
                        MethodTracer.i(76789)
                        super.responseBodyEnd(call, byteCount)
                        call.getTask().eventListener.responseEnd(call.getTask(), byteCount)
                        MethodTracer.o(76789)
                    }

                    // Mirrors requestBodyStart: responseStart is sent here only if no response
                    // headers have started yet.
                    override fun responseBodyStart(call: Call) {
                        MethodTracer.i(76788)
                        super.responseBodyStart(call)
                        if (!hasRespHeader) {
                            call.getTask().eventListener.responseStart(call.getTask())
                        }
                        MethodTracer.o(76788)
                    }

                    // Sets hasRespHeader first, so responseBodyStart will not repeat
                    // responseStart.
                    override fun responseHeadersStart(call: Call) {
                        MethodTracer.i(76787)
                        super.responseHeadersStart(call)
                        hasRespHeader = true
                        call.getTask().eventListener.responseStart(call.getTask())
                        MethodTracer.o(76787)
                    }

                    // handshake may be null, and it is forwarded as is.
                    override fun secureConnectEnd(
                        call: Call,
                        handshake: Handshake?
                    ) {
                        MethodTracer.i(76781)
                        super.secureConnectEnd(call, handshake)
                        call.getTask().eventListener.secureConnectEnd(call.getTask(), handshake)
                        MethodTracer.o(76781)
                    }

                    // Only fires for TLS connections, so plain connections go from connectStart to
                    // connectEnd without it.
                    override fun secureConnectStart(call: Call) {
                        MethodTracer.i(76780)
                        super.secureConnectStart(call)
                        call.getTask().eventListener.secureConnectStart(call.getTask())
                        MethodTracer.o(76780)
                    }
                }
            )
            .build()
        private set

    /**
     * compareAndSet lets only the first call apply the policy. Any later call, even with a
     * different policy, does nothing.
     */
    fun init(networkPolicy: NetworkPolicy) {
        MethodTracer.i(76816)
        if (hasInit.compareAndSet(false, true)) {
            // 动态配置 Dispatcher
            dispatcher.apply {
                // Only lower bounds are applied. An okMaxRequests of 10 becomes 64, while 128 is
                // kept. The dispatcher is changed in place, so the client already in use picks up
                // the new limits.
                maxRequests = networkPolicy.okMaxRequests.ensureRange(64)
                // A per-host limit of 3 is raised to 5.
                maxRequestsPerHost = networkPolicy.okMaxRequestsPerHost.ensureRange(5)
                LogUtils.info(
                    TAG,
                    "init, dispatcher.maxRequests ${this.maxRequests}, dispatcher.maxRequestsPerHost ${this.maxRequestsPerHost}"
                )
            }
            // 动态配置 ConnectionPool
            val maxIdleConnections =
                networkPolicy.okMaxIdleConnections.ensureRange(1)
            // A keep-alive of 5000 ms is raised to 10000 ms, and an idle-connection count of 0
            // becomes 1.
            val keepAliveDurationMs =
                networkPolicy.okKeepAliveDurationMs.ensureRange(10000L)
            // newBuilder carries over the dispatcher and event listener, so the rebuilt client
            // differs only in its connection pool. Calls made before this point used the old pool.
            client =
                client.newBuilder()
                    .connectionPool(
                        ConnectionPool(
                            maxIdleConnections,
                            keepAliveDurationMs,
                            TimeUnit.MILLISECONDS
                        )
                    )
                    .build()
            // Logs the values after clamping, not the raw policy values.
            LogUtils.info(
                TAG,
                "init, maxIdleConnections $maxIdleConnections, keepAliveDurationMs $keepAliveDurationMs"
            )
        }
        MethodTracer.o(76816)
    }

    // Clamps the value into [min, max]; a null bound is not checked
    private fun Int.ensureRange(min: Int?, max: Int? = null): Int {
        MethodTracer.i(76817)
        // min is checked before max, so when min is above max the result is min. For example,
        // 70.ensureRange(5, 64) returns 64, 30.ensureRange(5, 64) returns 30, and 3.ensureRange(5,
        // 4) returns 5.
        return when {
            min != null && this < min -> min
            max != null && this > max -> max
            else -> this
        }.also { MethodTracer.o(76817) }
    }

    /**
     * Long version of the Int clamp above, following the same rules: min is checked first, and a
     * null bound is skipped.
     */
    private fun Long.ensureRange(min: Long?, max: Long? = null): Long {
        MethodTracer.i(76819)
        return when {
            // With min 10000L and no max, 5000 returns 10000 and 60000 returns 60000.
            min != null && this < min -> min
            max != null && this > max -> max
            else -> this
        }.also { MethodTracer.o(76819) }
    }
}
