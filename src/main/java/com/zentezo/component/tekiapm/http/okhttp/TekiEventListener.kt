/*
 * Collects timing and byte counts for each OkHttp call into a NetWorkMetric, and passes every
 * event on to an optional wrapped listener. callStart creates the metric, keyed by the Call. Later
 * events fill in costs, measured on the elapsed-realtime clock against start times kept in fields.
 * callEnd or callFailed sets the total cost, runs doReport and flowReport, and drops the entry.
 * Factory builds one instance per call, so those start-time fields belong to that call.
 */
package com.zentezo.component.tekiapm.http.okhttp

import android.os.SystemClock
import com.zentezo.component.tekiapm.http.NetWorkMetric
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/*
 *
 * 记录okhttp整个请求和响应过程
 */

class TekiEventListener(var listener : EventListener? = null) : EventListener() {


    // 某一次请求的唯一id call
    private val metricMap = HashMap<Call, NetWorkMetric>()

    // 客户端开始请求的起始时间
    private var callStart = 0L

    // DNS开始
    private var dnsStart = 0L

    // 🤝开始
    private var connStart = 0L

    // 请求开始
    private var reqStart = 0L

    // 响应开始
    private var respStart = 0L

    // SSL开始
    private var sslStart = 0L


    /**
     * Each call gets a new listener that wraps whatever the inner factory returns. With no inner
     * factory, events are measured but forwarded nowhere.
     */
    class Factory(private var listenerFactory:EventListener.Factory? = null) : EventListener.Factory {
        override fun create(call: Call): EventListener {
            return TekiEventListener(listenerFactory?.create(call))
        }
    }

    /**
     * Total cost runs from callStart to here. The entry is removed after both reports, so a
     * finished Call stays out of the map.
     */
    override fun callEnd(call: Call) {
        metricMap[call]?.callCost = SystemClock.elapsedRealtime() - callStart
        metricMap[call]?.doReport()
        metricMap[call]?.flowReport()
        metricMap.remove(call)
        listener?.callEnd(call)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        metricMap[call]?.callCost = SystemClock.elapsedRealtime() - callStart
        // IOException.message may be null, in which case errMsg is null too.
        metricMap[call]?.errMsg = ioe.message
        metricMap[call]?.doReport()
        metricMap[call]?.flowReport()
        metricMap.remove(call)
        listener?.callFailed(call, ioe)
    }

    override fun callStart(call: Call) {
        // A new metric replaces any earlier one for the same Call. If the x-flow-source header is
        // absent, flowSource stays null.
        metricMap[call]=NetWorkMetric()
        metricMap[call]?.setUrl(call.request().url)

        callStart = SystemClock.elapsedRealtime()
        metricMap[call]?.flowSource = call.request().header("x-flow-source")
        listener?.callStart(call)
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        metricMap[call]?.connCost = (SystemClock.elapsedRealtime() - connStart).toInt()
        listener?.connectEnd(call, inetSocketAddress, proxy, protocol)
    }


    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        listener?.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        connStart = SystemClock.elapsedRealtime()
        // An unresolved socket address has no InetAddress, so the ip is stored as an empty string.
        metricMap[call]?.ip = inetSocketAddress.address?.hostAddress ?: ""
        listener?.connectStart(call, inetSocketAddress, proxy)
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        metricMap[call]?.dnsCost = (SystemClock.elapsedRealtime() - dnsStart).toInt()
        listener?.dnsEnd(call, domainName, inetAddressList)

    }

    override fun dnsStart(call: Call, domainName: String) {
        dnsStart = SystemClock.elapsedRealtime()
        listener?.dnsStart(call, domainName)

    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        // Moving reqStart to the end of the body makes first-packet time count from the last byte
        // sent. A request with no body keeps the mark set at the end of the headers.
        reqStart = SystemClock.elapsedRealtime()
        // Bytes sent add up across events: 300 header bytes plus a 1200-byte body gives a sendSize
        // of 1500.
        metricMap[call]?.sendSize = (metricMap[call]?.sendSize?:0) +byteCount
        listener?.requestBodyEnd(call, byteCount)
    }

    override fun requestBodyStart(call: Call) {
        listener?.requestBodyStart(call)
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        reqStart = SystemClock.elapsedRealtime()
        metricMap[call]?.contentType = request.body?.contentType()?.toString()
        metricMap[call]?.method = request.method ?: "GET"
        metricMap[call]?.isHttps = request.isHttps
        metricMap[call]?.sendSize = (metricMap[call]?.sendSize?:0) +request.headers.byteCount()
        listener?.requestHeadersEnd(call, request)

    }

    override fun requestHeadersStart(call: Call) {
        listener?.requestHeadersStart(call)

    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        // respCost covers only reading the body, from responseBodyStart to here.
        metricMap[call]?.respCost = SystemClock.elapsedRealtime() - respStart
        metricMap[call]?.recSize = (metricMap[call]?.recSize?:0) +byteCount
        listener?.responseBodyEnd(call, byteCount)
    }

    override fun responseBodyStart(call: Call) {
        respStart = SystemClock.elapsedRealtime()
        // This overwrites the value set in responseHeadersStart, so the stored first-packet cost
        // runs to the start of the body. For example, reqStart 1000 and a body starting at 1180
        // give 180.
        metricMap[call]?.firstPacketCost = (SystemClock.elapsedRealtime() - reqStart).toInt()

        listener?.responseBodyStart(call)

    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        metricMap[call]?.httpCode = response.code
        // Received size adds up the same way: response header bytes plus the body bytes added in
        // responseBodyEnd.
        metricMap[call]?.recSize = (metricMap[call]?.recSize?:0) + response.headers.byteCount()
        listener?.responseHeadersEnd(call, response)

    }

    override fun responseHeadersStart(call: Call) {
        // The request fields are filled again here from call.request(), matching what
        // requestHeadersEnd stores.
        metricMap[call]?.firstPacketCost = (SystemClock.elapsedRealtime() - reqStart).toInt()
        metricMap[call]?.contentType = call.request().body?.contentType()?.toString()
        metricMap[call]?.method = call.request().method ?: "GET"
        metricMap[call]?.isHttps = call.request().isHttps

        listener?.responseHeadersStart(call)

    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        // sslCost is the handshake time, from secureConnectStart to here.
        metricMap[call]?.sslCost = (SystemClock.elapsedRealtime() - sslStart).toInt()
        listener?.secureConnectEnd(call, handshake)
    }

    override fun secureConnectStart(call: Call) {
        sslStart = SystemClock.elapsedRealtime()
        listener?.secureConnectStart(call)
    }

}
