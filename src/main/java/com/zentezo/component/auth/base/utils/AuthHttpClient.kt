/*
 * Holds one shared OkHttpClient, built from the TekiOkHttp builder with a 30-second limit on every
 * timeout. Requests can be queued on it, or clients with a different timeout can be derived from
 * it.
 */
package com.zentezo.component.auth.base.utils

import com.zentezo.component.tekiapm.http.okhttp.TekiOkHttp
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.TimeUnit
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

internal object AuthHttpClient {

    private val okHttpClient: OkHttpClient

    private const val timeOut = 30 * 1000L

    init {
        okHttpClient = TekiOkHttp.newBuilder()
            .readTimeout(timeOut, TimeUnit.MILLISECONDS)
            .writeTimeout(timeOut, TimeUnit.MILLISECONDS)
            .connectTimeout(timeOut, TimeUnit.MILLISECONDS)
            .callTimeout(timeOut, TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * enqueue returns at once, and the callback runs later on OkHttp's dispatcher threads, not on
     * the caller's thread.
     */
    fun newCall(request: Request, callback: Callback) {
        MethodTracer.i(107309)
        okHttpClient.newCall(request).enqueue(callback)
        MethodTracer.o(107309)
    }

    /**
     * newBuilder keeps the base client's settings and shares its connection pool and dispatcher.
     * The argument, in milliseconds, replaces all four timeouts, so newClient(5000) limits each
     * phase and the whole call to 5 s.
     */
    fun newClient(timeOut: Long): OkHttpClient {
        MethodTracer.i(107308)
        val result = okHttpClient.newBuilder()
            .readTimeout(timeOut, TimeUnit.MILLISECONDS)
            .writeTimeout(timeOut, TimeUnit.MILLISECONDS)
            .connectTimeout(timeOut, TimeUnit.MILLISECONDS)
            .callTimeout(timeOut, TimeUnit.MILLISECONDS)
            .build()

        MethodTracer.o(107308)
        return result
    }
}
