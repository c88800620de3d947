/*
 * OkHttp EventListener.Factory that gives each Call its own WeakNetWorkMonitor. Each monitor gets
 * a sequential id, its creation time, and the shared listener, optional listeners and dispatcher.
 */
package com.dorvinia.cylavik.weaknetwork.stn

import com.dorvinia.cylavik.weaknetwork.listener.DnsListener

import java.util.concurrent.atomic.AtomicLong

import okhttp3.Call
import okhttp3.Dispatcher
import okhttp3.EventListener

class WeakNetWorkFactory(
    private val listener: IHttpConnListener,
    val eventListener: EventListener? = null,
    val dnsListener: DnsListener? = null,
    val dispatcher: Dispatcher? = null
) : EventListener.Factory {
    /**
     * Atomic, so concurrent create calls get distinct ids starting at 1. Replacing this var
     * restarts the numbering.
     */
    var nextCallId = AtomicLong(1L)
    override fun create(call: Call): EventListener {
        // callStartTime is the wall-clock time at which create runs.
        return WeakNetWorkMonitor(
            callId = nextCallId.getAndIncrement(),
            callStartTime = System.currentTimeMillis(),
            listener = listener,
            eventListener = eventListener,
            dnsListener = dnsListener,
            dispatcher = dispatcher
        )
    }
}
