/*
 * Static helpers that install TekiEventListener's per-call factory on an OkHttpClient builder.
 * They can wrap a caller's listener or factory, and they return the same builder for chaining.
 */
package com.zentezo.component.tekiapm.http.okhttp

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.OkHttpClient

object TekiOkHttp {

    @JvmStatic
    fun eventListener(builder: OkHttpClient.Builder, eventListener: EventListener):OkHttpClient.Builder {
        // Each call gets its own metrics listener; the given listener is forwarded to for every call.
        builder.eventListenerFactory(TekiEventListener.Factory(object : EventListener.Factory {
            override fun create(call: Call): EventListener = eventListener
        }))
        return builder
    }

    @JvmStatic
    fun eventListenerFactory(builder: OkHttpClient.Builder, eventListenerFactory: EventListener.Factory):OkHttpClient.Builder {
        // Every listener the caller's factory creates is wrapped, so it still gets each event
        // after the metrics are recorded.
        builder.eventListenerFactory(TekiEventListener.Factory(eventListenerFactory))
        return builder
    }

    @JvmStatic
    fun newBuilder(): OkHttpClient.Builder {
        // With no inner factory, calls are measured and reported but events go to no other
        // listener.
        val factory = TekiEventListener.Factory()
        return OkHttpClient.Builder().eventListenerFactory(factory)
    }

    @JvmStatic
    fun newInstance(): OkHttpClient {
        return newBuilder().build()
    }
}
