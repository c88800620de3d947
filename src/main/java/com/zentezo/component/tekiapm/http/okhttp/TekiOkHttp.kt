package com.zentezo.component.tekiapm.http.okhttp

import okhttp3.EventListener
import okhttp3.OkHttpClient

object TekiOkHttp {

    @JvmStatic
    fun eventListener(builder: OkHttpClient.Builder, eventListener: EventListener):OkHttpClient.Builder {
        // One listener instance is shared by every call of the client, so its timing fields are
        // overwritten when calls overlap.
        builder.eventListener(TekiEventListener(eventListener))
        return builder
    }

    @JvmStatic
    fun eventListenerFactory(builder: OkHttpClient.Builder, eventListenerFactory: EventListener.Factory):OkHttpClient.Builder {
        builder.eventListenerFactory(TekiEventListener.Factory(eventListenerFactory))
        return builder
    }

    @JvmStatic
    fun newBuilder(): OkHttpClient.Builder {
        // With no inner factory, only metrics are recorded and nothing is forwarded.
        val factory = TekiEventListener.Factory()
        return OkHttpClient.Builder().eventListenerFactory(factory)
    }

    @JvmStatic
    fun newInstance(): OkHttpClient {
        return newBuilder().build()
    }
}
