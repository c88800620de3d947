/*
 * Times each phase of an OkHttp call into one HttpEvent: every start callback stamps
 * System.currentTimeMillis, and the matching end callback subtracts that stamp. callStart replaces
 * the event and clears the connecting flag, so the fields describe only the latest call on this
 * instance. The listener gets the event at connectEnd, before the call has finished, and again at
 * callEnd or callFailed with callCost filled in.
 */
package com.dorvinia.itnet.check.command.net.http

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Protocol
import okhttp3.Response

/**
 * Measures an OkHttp call's phases into an [HttpEvent]: the event goes to the listener at connect end
 * (a new connection) and again, completed, at call end.
 */
class HttpEventListener(private val listener: OnHttpListener?) : EventListener() {

    private var event = HttpEvent()
    private var callStart = 0L
    private var dnsStart = 0L
    private var connectStart = 0L
    /**
     * Set only by connectStart, so it stays false when the call gets a pooled connection; isReused
     * is derived from it.
     */
    private var connecting = false

    override fun callStart(call: Call) {
        event = HttpEvent()
        callStart = System.currentTimeMillis()
        connecting = false
    }

    override fun dnsStart(call: Call, domainName: String) {
        dnsStart = System.currentTimeMillis()
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<java.net.InetAddress>) {
        event.dnsCost = System.currentTimeMillis() - dnsStart
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        connectStart = System.currentTimeMillis()
        connecting = true
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        event.connectionCost = System.currentTimeMillis() - connectStart
        // Filled here only when a new connection is made; connectionAcquired falls back to the
        // route's address otherwise.
        event.remoteHostInfo = "${call.request().url.host}/${inetSocketAddress.address?.hostAddress}:${inetSocketAddress.port}"
        listener?.onConnectEnd(event)
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        // Measured from callStart, so DNS and TCP connect time are included for a new connection;
        // e.g. callStart at 1000 and acquisition at 1150 give 150.
        event.connectCost = System.currentTimeMillis() - callStart
        event.isReused = !connecting
        if (event.remoteHostInfo == null) {
            val address = connection.route().socketAddress
            event.remoteHostInfo = "${call.request().url.host}/${address.address?.hostAddress}:${address.port}"
        }
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        event.isResponseChunked = "chunked".equals(response.header("Transfer-Encoding"), ignoreCase = true)
    }

    override fun callEnd(call: Call) {
        event.callCost = System.currentTimeMillis() - callStart
        listener?.onCallEnd(event)
    }

    /**
     * A failed call is reported through onCallEnd as well, with callCost up to the failure and the
     * other fields as far as they got.
     */
    override fun callFailed(call: Call, ioe: IOException) {
        event.callCost = System.currentTimeMillis() - callStart
        listener?.onCallEnd(event)
    }
}
