/*
 * Records per-phase timings, byte counts and outcome flags for one OkHttp call by overriding every
 * EventListener callback, then forwards each callback to an optional wrapped EventListener. Start
 * callbacks stamp a time and end callbacks turn it into a cost, so the fields only hold sensible
 * values when OkHttp delivers start before end. At connectEnd and connectFailed the collected
 * values go to IHttpConnListener.onConnEnd and, when an index request header is set, to
 * WeakNetworkLogic.onConnectEvent. At callEnd and callFailed they go to onCallEnd and to
 * DnsListener.mark. A throttled check of the dispatcher's queue runs at call start and end.
 */
package com.dorvinia.cylavik.weaknetwork.stn

import com.dorvinia.cylavik.weaknetwork.listener.DnsListener
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.NetUtil
import com.dorvinia.socket.network.util.RDStatUtils
import com.dorvinia.socket.network.util.TAGUtils
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.HashMap
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Dispatcher
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * The wrapped eventListener gets every callback after this monitor has updated its own fields.
 * dnsListener is told the host, IP and outcome of each finished call. dispatcher, when given, is
 * polled for a call backlog.
 */
class WeakNetWorkMonitor(
    callId: Long,
    callStartTime: Long,
    listener: IHttpConnListener,
    eventListener: EventListener? = null,
    dnsListener: DnsListener? = null,
    dispatcher: Dispatcher? = null) : EventListener() {

    /**
     * Each phase has a start/cost pair: the start is stamped with NetUtil.now() when the phase
     * begins and the cost is now minus start when it ends. A cost stays 0 if the phase never ran,
     * and an end without a start yields the raw current time.
     */
    private var callOnStartTime: Long = 0
    private var callOnCostTime: Long = 0
    private var dnsStartTime: Long = 0
    private var dnsCostTime: Long = 0
    private var connStartTime: Long = 0
    private var connCostTime: Long = 0
    private var secureConnStartTime: Long = 0
    private var secureConnCostTime: Long = 0
    private var requestHeadersStartTime: Long = 0
    private var requestHeadersCostTime: Long = 0
    private var responseHeadersStartTime: Long = 0
    private var responseHeadersCostTime: Long = 0
    private var requestBodyStartTime: Long = 0
    private var requestBodyCostTime: Long = 0
    private var responseBodyStartTime: Long = 0
    private var responseBodyCostTime: Long = 0
    private var connectionAcquireStartTime: Long = 0
    private var connectionAcquireCostTime: Long = 0
    /**
     * Both sizes accumulate across every request and response event of the call and are only ever
     * added to.
     */
    private var sendSize: Long = 0
    private var recvSize: Long = 0
    /**
     * Computed at call end as true when both the DNS and connect costs are still 0, meaning
     * neither phase ran for this call.
     */
    private var isReuse: Boolean = false
    /**
     * Starts as the URL host at callStart and is replaced by the socket address host name once a
     * connect attempt ends.
     */
    private var hostName: String? = null
    private var path: String? = null
    /**
     * Taken from the socket address at connectStart; stays null if no connect started or the
     * address was unresolved.
     */
    private var hostAddress: String? = null
    val dispatcher: Dispatcher? = dispatcher

    private val TAG = TAGUtils.TAG_WEAKNET + ".WeakNetWorkMonitor"
    private var listener: IHttpConnListener? = listener
    private var mEventListener: EventListener? = eventListener
    private var mDnsListener: DnsListener? = dnsListener
    /**
     * Stays -1 until readHeaders finds an index header; any other value makes connect events
     * report to WeakNetworkLogic.
     */
    var index: Int? = -1

    private var isFirst = true
    /**
     * Defaults to true, so a call that never opens a new connection reports connStatus 0.
     */
    private var isConnSuccess = true
    /**
     * Also defaults to true, so plain HTTP calls without a TLS handshake report sslStatus 0.
     */
    private var secureConnSuccess = true
    /**
     * Holds the HTTP status code once response headers arrive; -1 means no response headers were
     * seen.
     */
    private var callStatus = -1

    companion object {
        /**
         * Shared by every monitor instance through the companion, so the backlog report is
         * throttled across all calls, not per call; 0 means no report was posted yet.
         */
        private val lastHttpSlowTime = AtomicLong(0)

        // 10s
        private const val SLOW_SPACE_TIME = 10 * 1000L
    }

    // Reports a dispatcher backlog at most once per SLOW_SPACE_TIME
    private fun checkAndPostEventHttpSlow(dispatcher: Dispatcher) {
        try {
            // Both counts are read once here and reused in the report, so they can differ from the
            // lists fetched later.
            val queuedCallsCount = dispatcher.queuedCallsCount()
            val runningCallsCount = dispatcher.runningCallsCount()
            // A report is considered only when more than 5 calls wait or more than 10 run.
            if ((queuedCallsCount > 5 || runningCallsCount > 10)) {
                // Skips the report if one was posted within the last SLOW_SPACE_TIME; for example,
                // a post at 1000 and a check at 9000 is suppressed, a check at 12000 is not.
                if (lastHttpSlowTime.get() != 0L &&
                    NetUtil.now() - lastHttpSlowTime.get() <= SLOW_SPACE_TIME
                ) {
                    return
                }
                // Stamped before building the map so later checks inside the window return early.
                lastHttpSlowTime.set(NetUtil.now())
                val map = HashMap<String, Any>()
                val dispatcherCalls = dispatcher.queuedCalls()
                val waitCall = StringBuilder("[")
                // Builds a bracketed, comma-terminated list of the queued calls' last path
                // segments.
                val ITER1 = dispatcherCalls.iterator()
                while (ITER1.hasNext()) {
                    val call = ITER1.next()
                    var path = call.request().url.encodedPath
                    // Keeps only the text after the last slash: "/api/v1/login" becomes "login",
                    // while "/api/" becomes an empty segment.
                    if (path.contains("/")) {
                        val split = path.split("/")
                        path = split[split.size - 1]
                    }
                    waitCall.append("$path,")
                }
                waitCall.append("]")
                val waitListStr = waitCall.toString()
                map["waitList"] = waitListStr
                map["waitCount"] = queuedCallsCount
                // The running calls are listed the same way, into runningCall, for the runList
                // entry.
                val runningCalls = dispatcher.runningCalls()
                val runningCall = StringBuilder("[")
                val ITER2 = runningCalls.iterator()
                while (ITER2.hasNext()) {
                    val call = ITER2.next()
                    var path = call.request().url.encodedPath
                    if (path.contains("/")) {
                        val split = path.split("/")
                        path = split[split.size - 1]
                    }
                    waitCall.append("$path,")
                    runningCall.append("$path,")
                }
                runningCall.append("]")

                val runListStr = runningCall.toString()
                map["runList"] = runListStr
                map["runCallCount"] = runningCallsCount
                // The map carries the queued list and count plus the running list and count.
                RDStatUtils.postEventHttpSlow(map)
            }
        } catch (e: Exception) {
            // Any exception from reading the dispatcher or posting is only logged, so it never
            // leaves the OkHttp callback.
            LogUtils.error(TAG, e)
        }
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        // Total call time runs from the stamp taken in callStart to now.
        callOnCostTime = NetUtil.now() - callOnStartTime
        isReuse = dnsCostTime == 0L && connCostTime == 0L
        mEventListener?.run {
            this.callEnd(call)
        }
        // Reports the request as successful together with the connect result, connect cost and
        // total call cost.
        mDnsListener?.run {
            this.mark(
                call.request().url.host,
                hostAddress,
                isConnSuccess,
                true,
                call.request().url.encodedPath, // path
                connCostTime,
                callOnCostTime)
        }

        // Skips the report only when the call was canceled and no response headers ever arrived; a
        // canceled call that already got a status code is still reported.
        if (!call.isCanceled() || callStatus != -1) {
            // Retry count, transaction id, app id, request type and encrypt status come from an
            // optional RequestExtend tag on the request; without it they fall back to 0 or null.
            val extend = call.request().tag(RequestExtend::class.java)
            listener?.onCallEnd(ResponseEvent.Builder()
                .domain(hostName)
                .ip(hostAddress)
                .path(path)
                .dnsCost(dnsCostTime)
                .sslCost(secureConnCostTime)
                .connCost(connCostTime)
                .callCost(callOnCostTime)
                .sslStatus(if (secureConnSuccess) 0 else 1)
                .connStatus(if (isConnSuccess) 0 else 1)
                .callStatus(callStatus)
                .isReuse(isReuse)
                .sendSize(sendSize)
                .recvSize(recvSize)
                .retry(extend?.hostIndex ?: 0)
                .transactionId(extend?.transactionId)
                .appId(extend?.appId)
                .requestType(extend?.requestType)
                .setEncryptStatus(extend?.encryptStatus ?: 0)
                .build())
        } else {
            LogUtils.warn(TAG, "call is cancel,but callback on callEnd() function")
        }

        // Checks the backlog again at the end of the call, subject to the shared throttle.
        dispatcher?.run {
            checkAndPostEventHttpSlow(this)
        }

        LogUtils.info(TAG, "callEnd() host=" + call.request().url.host
                + ",hostAddress=" + hostAddress
                + ", isConnSuccess=" + isConnSuccess
                + ", isReqSuccess=true,paht=" + call.request().url.encodedPath // path
                + ", connCostTime=" + connCostTime
                + ",callOnCostTime=" + callOnCostTime + '.'
        )
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        // Same bookkeeping as callEnd, but the listener is notified even for canceled calls and
        // the error message is attached.
        callOnCostTime = NetUtil.now() - callOnStartTime
        isReuse = dnsCostTime == 0L && connCostTime == 0L
        mEventListener?.run {
            this.callFailed(call, ioe)
        }
        // Marks the request as failed while still passing the connect result, which can be true if
        // only a later phase failed.
        mDnsListener?.run {
            this.mark(
                call.request().url.host,
                hostAddress,
                isConnSuccess,
                false,
                call.request().url.encodedPath, // path
                connCostTime,
                callOnCostTime
            )
        }

        val extend = call.request().tag(RequestExtend::class.java)
        listener?.onCallEnd(ResponseEvent.Builder()
            .domain(hostName)
            .ip(hostAddress)
            .path(path)
            .dnsCost(dnsCostTime)
            .sslCost(secureConnCostTime)
            .connCost(connCostTime)
            .callCost(callOnCostTime)
            .sslStatus(if (secureConnSuccess) 0 else 1)
            .connStatus(if (isConnSuccess) 0 else 1)
            .callStatus(callStatus)
            .isReuse(isReuse)
            .sendSize(sendSize)
            .recvSize(recvSize)
            .errMsg(ioe.message)
            .retry(extend?.hostIndex ?: 0)
            .transactionId(extend?.transactionId)
            .appId(extend?.appId)
            .requestType(extend?.requestType)
            .setEncryptStatus(extend?.encryptStatus ?: 0)
            .build())

        dispatcher?.run {
            checkAndPostEventHttpSlow(this)
        }
        LogUtils.warn(TAG, "callFail() host=" + call.request().url.host
                + ",hostAddress=" + hostAddress
                + ", isConnSuccess=" + isConnSuccess
                + ", isReqSuccess=false,paht=" + call.request().url.encodedPath // path
                + ", connCostTime=" + connCostTime
                + ",callOnCostTime=" + callOnCostTime + '.'
        )
    }

    override fun callStart(call: Call) {
        // Stamped before anything else so the total call cost includes the listener and logging
        // work done here.
        callOnStartTime = NetUtil.now()
        super.callStart(call)
        LogUtils.info(TAG, "callStart() url=" + call.request().url)
        // Host and path are captured from the request URL here so reports have them even when no
        // connect event happens.
        hostName = call.request().url.host
        path = call.request().url.encodedPath
        mEventListener?.run {
            this.callStart(call)
        }
        dispatcher?.run {
            checkAndPostEventHttpSlow(this)
        }
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)

        NetUtil.info(NetUtil.logger, NetUtil.EVENTNET_TAG + "connectEnd")
        // OkHttp runs the TLS handshake between connectStart and connectEnd, so this cost includes
        // secureConnCostTime.
        connCostTime = NetUtil.now() - connStartTime
        LogUtils.info(TAG, "connectEnd() hostName is " + inetSocketAddress.hostName)
        hostName = inetSocketAddress.hostName
        isConnSuccess = true

        // The index header is read here, on every connect attempt, so it is known before the
        // weak-network report below.
        readHeaders(call)

        if (index != -1) {
            // Subtracts the TLS time to get the TCP-only part: a 300 connect with a 200 handshake
            // gives an rtt of 100.
            val rtt = (connCostTime - secureConnCostTime).toInt()
            WeakNetworkLogic.onConnectEvent(true, rtt, index!!)
            isFirst = false
            NetUtil.info(NetUtil.logger, " isSuccess is true,rtt is $rtt,index is $index")
        }

        // Sends a connect-level event carrying DNS, TLS and connect costs and statuses, without
        // call-level cost or sizes.
        val extend = call.request().tag(RequestExtend::class.java)
        listener?.onConnEnd(
            ResponseEvent.Builder()
                .domain(hostName)
                .ip(hostAddress)
                .path(path)
                .dnsCost(dnsCostTime)
                .sslCost(secureConnCostTime)
                .connCost(connCostTime)
                .sslStatus(if (secureConnSuccess) 0 else 1)
                .connStatus(if (isConnSuccess) 0 else 1)
                .retry(extend?.hostIndex ?: 0)
                .transactionId(extend?.transactionId)
                .appId(extend?.appId)
                .requestType(extend?.requestType)
                .setEncryptStatus(extend?.encryptStatus ?: 0)
                .build()
        )
        mEventListener?.run {
            this.connectEnd(call, inetSocketAddress, proxy, protocol)
        }
    }

    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        // A failed attempt still gets its elapsed cost and host so the weak-network report and
        // listener see how long it took.
        connCostTime = NetUtil.now() - connStartTime
        hostName = inetSocketAddress.hostName
        isConnSuccess = false

        readHeaders(call)

        if (index != -1) {
            val rtt = (connCostTime - secureConnCostTime).toInt()
            // Reports the failure with the same rtt formula as connectEnd.
            WeakNetworkLogic.onConnectEvent(false, rtt, index!!)
            isFirst = false
            NetUtil.info(NetUtil.logger, " isSuccess is false,rtt is $rtt,index is $index")
        }

        val extend = call.request().tag(RequestExtend::class.java)
        listener?.onConnEnd(
            ResponseEvent.Builder()
                .domain(hostName)
                .ip(hostAddress)
                .path(path)
                .dnsCost(dnsCostTime)
                .sslCost(secureConnCostTime)
                .connCost(connCostTime)
                .sslStatus(if (secureConnSuccess) 0 else 1)
                .connStatus(if (isConnSuccess) 0 else 1)
                .errMsg(ioe.message)
                .retry(extend?.hostIndex ?: 0)
                .transactionId(extend?.transactionId)
                .appId(extend?.appId)
                .requestType(extend?.requestType)
                .setEncryptStatus(extend?.encryptStatus ?: 0)
                .build()
        )
        mEventListener?.run {
            this.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        }
        LogUtils.info(TAG, "connectFailed() connect fail. IOException:$ioe")
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        // Each connect attempt overwrites the start time, so a route retry measures only the
        // latest attempt.
        connStartTime = NetUtil.now()
        super.connectStart(call, inetSocketAddress, proxy)
        // The literal IP of the attempted route; it is null when the socket address was not
        // resolved.
        hostAddress = inetSocketAddress.address?.hostAddress
        LogUtils.info(TAG, "connectStart() hostAddress=" + inetSocketAddress.address?.hostAddress + ", url=" + call.request().url)
        mEventListener?.run {
            this.connectStart(call, inetSocketAddress, proxy)
        }
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        // Starts timing how long the call holds the connection, ended in connectionReleased.
        connectionAcquireStartTime = NetUtil.now()
        super.connectionAcquired(call, connection)
        mEventListener?.run {
            this.connectionAcquired(call, connection)
        }
        LogUtils.debug(TAG, "connectionAcquired() inetAddress=" + connection.socket()?.inetAddress)
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        // The cost covers the whole time the connection was held, not only connection setup.
        connectionAcquireCostTime = NetUtil.now() - connectionAcquireStartTime
        mEventListener?.run {
            this.connectionReleased(call, connection)
        }
    }

    override fun dnsEnd(call: Call, domain: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domain, inetAddressList)
        // Uses the stamp from dnsStart; a call served by a pooled connection keeps a DNS cost of
        // 0.
        dnsCostTime = NetUtil.now() - dnsStartTime
        LogUtils.info(TAG, "dnsStart() dnsEnd=$domain, cost=$dnsCostTime")
        mEventListener?.run {
            this.dnsEnd(call, domain, inetAddressList)
        }
    }

    override fun dnsStart(call: Call, domain: String) {
        dnsStartTime = NetUtil.now()
        super.dnsStart(call, domain)
        LogUtils.info(TAG, "dnsStart() domain=$domain")
        mEventListener?.run {
            this.dnsStart(call, domain)
        }
    }

    /**
     * Scans the request headers in order and stops at the first name equal to "index"; with no
     * headers or no match, index keeps its previous value.
     */
    fun readHeaders(call: Call) {
        val headers = call.request().headers
        if (headers.size > 0) {
            var i = 0
            val size = headers.size - 1
            while (i <= size) {
                val name = headers.name(i)
                val value = headers[name]
                if (name == "index") {
                    // The header value must parse as an integer, since toInt throws on anything
                    // else.
                    index = value?.toInt()
                    NetUtil.info(NetUtil.logger, NetUtil.EVENTNET_TAG + " name is " + name + ",value is " + value + ",index is " + index)
                    break
                }
                if (i == size) {
                    break
                } else {
                    i++
                }
            }
        }
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        requestBodyCostTime = NetUtil.now() - requestBodyStartTime
        // Adds the request body bytes that OkHttp reports as written.
        sendSize += byteCount
        mEventListener?.run {
            this.requestBodyEnd(call, byteCount)
        }
    }

    override fun requestBodyStart(call: Call) {
        requestBodyStartTime = NetUtil.now()
        super.requestBodyStart(call)
        mEventListener?.run {
            this.requestBodyStart(call)
        }
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        requestHeadersCostTime = NetUtil.now() - requestHeadersStartTime
        // Adds the number of request header entries to sendSize.
        sendSize += request.headers.size
        mEventListener?.run {
            this.requestHeadersEnd(call, request)
        }
    }

    override fun requestHeadersStart(call: Call) {
        requestHeadersStartTime = NetUtil.now()
        super.requestHeadersStart(call)
        mEventListener?.run {
            this.requestHeadersStart(call)
        }
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        responseBodyCostTime = NetUtil.now() - responseBodyStartTime
        // Adds the response body bytes that OkHttp reports as read.
        recvSize += byteCount
        mEventListener?.run {
            this.responseBodyEnd(call, byteCount)
        }
    }

    override fun responseBodyStart(call: Call) {
        responseBodyStartTime = NetUtil.now()
        super.responseBodyStart(call)
        mEventListener?.run {
            this.responseBodyStart(call)
        }
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        responseHeadersCostTime = NetUtil.now() - responseHeadersStartTime
        // Adds the number of response header entries to recvSize.
        recvSize += response.headers.size.toLong()
        // Setting the status here is what lets a later canceled call still be reported by callEnd.
        callStatus = response.code
        mEventListener?.run {
            this.responseHeadersEnd(call, response)
        }
    }

    override fun responseHeadersStart(call: Call) {
        responseHeadersStartTime = NetUtil.now()
        super.responseHeadersStart(call)
        mEventListener?.run {
            this.responseHeadersStart(call)
        }
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        // A null handshake counts as a failed secure connect and is reported as sslStatus 1.
        secureConnSuccess = handshake != null
        NetUtil.info(NetUtil.logger, NetUtil.EVENTNET_TAG + " secureConnSuccess is " + secureConnSuccess)
        // This cost is later subtracted from connCostTime when the rtt is computed.
        secureConnCostTime = NetUtil.now() - secureConnStartTime
        mEventListener?.run {
            this.secureConnectEnd(call, handshake)
        }
    }

    override fun secureConnectStart(call: Call) {
        // Stamped before super and the forwarded callback, so their work is counted in the TLS
        // cost.
        secureConnStartTime = NetUtil.now()
        super.secureConnectStart(call)
        mEventListener?.run {
            this.secureConnectStart(call)
        }
    }
}
