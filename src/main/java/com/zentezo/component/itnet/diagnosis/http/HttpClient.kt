/*
 * Sends diagnostic HTTP GET requests through one OkHttp client, built in init, and returns each
 * outcome as an HttpResponse. get attaches the HttpResponse to the request as a tag. During the
 * call, the HttpListener that ListenerFactory makes writes timings into it, and get then fills in
 * code, message and body.
 */
package com.zentezo.component.itnet.diagnosis.http

import com.zentezo.component.itnet.base.ext.flatCausesAndJoinToString
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.tekiapm.http.okhttp.TekiOkHttp
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.EventListener
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Call

class HttpClient(
    connectTimeout: Long = 8,
    readTimeout: Long = 8,
    writeTimeout: Long = 8,
    callTimeout: Long = 8
) {

    private var client: OkHttpClient? = null

    init {
        // All four timeouts are in seconds, 8 by default. The pool keeps zero idle connections, so
        // a later get opens a new connection instead of reusing one, and its DNS, connect and TLS
        // stages are timed again.
        TekiOkHttp.newBuilder()
            .connectionPool(ConnectionPool(0, 3, TimeUnit.MINUTES))
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .callTimeout(callTimeout, TimeUnit.SECONDS).apply {
                // Passes the builder and a ListenerFactory to TekiOkHttp, so this client's calls
                // report their events to an HttpListener.
                TekiOkHttp.eventListenerFactory(this, ListenerFactory())
            }
            .build().also {
                client = it
            }
    }

    suspend fun get(url: String, headers: Map<String, String>? = null): HttpResponse? {
        val response = HttpResponse()
        try {
            response.url = url
            val headersBuilder = Headers.Builder()
            headers?.forEach {
                headersBuilder.add(it.key, it.value)
            }
            // The response object travels as a request tag so HttpListener can record timings into it
            val request = Request.Builder()
                .url(url)
                .tag(HttpResponse::class.java, response)
                .headers(headersBuilder.build())
                .build()

            // If client is null, no request is sent, and code stays 0 with message null.
            val rawResponse = client?.newCall(request)?.execute()
            LogUtils.info("Diagnosis.HttpClient", "get() response:${rawResponse?.code}")
            response.code = rawResponse?.code ?: 0
            response.message = rawResponse?.message
            response.body = rawResponse?.body?.string()
            rawResponse?.close()
        } catch (e: Exception) {
            LogUtils.error("Diagnosis.HttpClient", "get() exception:${e.message}")
            // On any exception, message holds the joined causes instead of an HTTP reason, while
            // the listener's timings stay in place.
            response.message = e.flatCausesAndJoinToString()
        }
        return response
    }

    /**
     * Creates a new HttpListener for every call, so start times are never shared between calls.
     */
    class ListenerFactory : EventListener.Factory {
        override fun create(call: Call): EventListener {
            return HttpListener()
        }
    }

}
