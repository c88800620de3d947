/*
 * Times the stages of one OkHttp call and writes the results into the HttpResponse tagged on its
 * request. Each start callback saves a wall-clock time in milliseconds, and the matching end or
 * failure callback stores the elapsed time. Call, connect and TLS stages also get a success flag;
 * DNS gets only a cost. Calls without an HttpResponse tag record nothing, and the remaining
 * callbacks only pass the event to the base class.
 */
package com.zentezo.component.itnet.diagnosis.http

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

class HttpListener : EventListener() {

    /**
     * These start times belong to the single call this listener was created for.
     */
    private var callStartTime: Long = 0L
    private var dnsStartTime: Long = 0L
    private var connStartTime: Long = 0L
    private var secureConnStartTime: Long = 0L

    override fun callEnd(call: Call) {
        super.callEnd(call)
        call?.getHttpResponse()?.apply {
            // Example: callStart at 1000 ms and callEnd at 1350 ms give totalCost 350.
            totalCost = System.currentTimeMillis() - callStartTime
        }
        call?.getHttpResponse()?.apply {
            isCallSuccess = true
        }
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        // The cost covers the time up to the failure, and the call is marked failed.
        call?.getHttpResponse()?.apply {
            totalCost = System.currentTimeMillis() - callStartTime
        }
        call?.getHttpResponse()?.apply {
            isCallSuccess = false
        }
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        // Set first, so totalCost covers the whole call; url is copied from the call's request.
        callStartTime = System.currentTimeMillis()
        call?.getHttpResponse()?.apply {
            url = call.request().url.toString()
        }
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        call?.getHttpResponse()?.apply {
            connCost = System.currentTimeMillis() - connStartTime
        }
        call?.getHttpResponse()?.apply {
            isConnSuccess = true
        }
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        call?.getHttpResponse()?.apply {
            connCost = System.currentTimeMillis() - connStartTime
        }
        call?.getHttpResponse()?.apply {
            isConnSuccess = false
        }
    }

    override fun connectStart(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy
    ) {
        super.connectStart(call, inetSocketAddress, proxy)
        // OkHttp may try several addresses in turn and calls connectStart for each, so
        // connStartTime and ip end up describing the last attempt.
        connStartTime = System.currentTimeMillis()
        call?.getHttpResponse()?.apply {
            ip = inetSocketAddress?.address?.hostAddress
        }
    }

    /**
     * Connection, header and body events change none of the recorded fields.
     */
    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)

    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)

    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        call?.getHttpResponse()?.apply {
            // DNS has no success flag; a failed lookup appears only through callFailed, with
            // isCallSuccess false.
            dnsCost = System.currentTimeMillis() - dnsStartTime
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        dnsStartTime = System.currentTimeMillis()
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)

    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)

    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)

    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)

    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)

    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)

    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        call?.getHttpResponse()?.apply {
            sslCost = System.currentTimeMillis() - secureConnStartTime
        }
        call?.getHttpResponse()?.apply {
            // A null handshake counts as failure. Plain http fires neither TLS callback, which
            // leaves sslCost 0 and isSslSuccess false.
            isSslSuccess = handshake != null
        }
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        secureConnStartTime = System.currentTimeMillis()
    }

}
