/*
 * Supplies one lazily built OkHttp client for the payment requests, plus a suspending bridge from
 * OkHttp's callback API to coroutines. get() returns the cached client or builds one from
 * TekiOkHttp and stores it. awaitResponse enqueues a call and suspends until the callback resumes
 * it with the response or the IOException.
 */
package com.zentezo.component.paylauncher.request

import com.zentezo.component.tekiapm.http.okhttp.TekiOkHttp
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

public object OkHttpClientProvider {

    /**
     * Assigning a client here before the first get() makes get() return it instead of building
     * one.
     */
    public var okHttpClient: OkHttpClient? = null

    /**
     * Returns the shared client, creating and caching it on first use.
     */
    public fun get(): OkHttpClient {
        MethodTracer.i(72884)
        val client = okHttpClient
        if (client == null) {
            val newClient = TekiOkHttp.newBuilder().build()
            okHttpClient = newClient
            MethodTracer.o(72884)
            return newClient
        }
        MethodTracer.o(72884)
        return client
    }

    internal suspend fun Call.awaitResponse(): Response =
        MethodTracer.i(72885)
            .run {
                suspendCancellableCoroutine { continuation ->
                    continuation.invokeOnCancellation {
                        MethodTracer.i(72807)
                        cancel()
                        MethodTracer.o(72807)
                    }
                    enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            MethodTracer.i(72871)
                            continuation.resumeWithException(e)
                            MethodTracer.o(72871)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            MethodTracer.i(72872)
                            // If the coroutine was already cancelled, this lambda closes the
                            // response so its body is released.
                            continuation.resume(response) { response.close() }
                            MethodTracer.o(72872)
                        }
                    })
                }
            }
            .apply {
                // Runs only after a response is returned, because a thrown exception skips apply.
                MethodTracer.o(72885)
            }
}
