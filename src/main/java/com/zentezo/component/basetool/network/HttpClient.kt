/*
 * Turns a library Request into an OkHttp request and runs it, either blocking the caller or
 * handing the result to a callback, and copies status code, message and body text into a library
 * Response. buildOkReq picks the method and body encoding, and getClient picks a client whose
 * timeouts follow the request's timeout in milliseconds. Both request paths run on the shared
 * CoroutineUtils context and turn a failed build or a thrown exception into code -1 with the error
 * text as msg.
 */
package com.zentezo.component.basetool.network

import com.zentezo.component.basetool.common.Logger
import com.zentezo.component.basetool.http.IHttpClient
import com.zentezo.component.basetool.http.Request
import com.zentezo.component.basetool.http.Response
import com.zentezo.component.basetool.http.body.BytesBody
import com.zentezo.component.basetool.http.body.FileBody
import com.zentezo.component.basetool.http.body.JsonBody
import com.zentezo.component.basetool.http.body.StringBody
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody

/**
 * The optional block runs on a builder copied from the 60-second base client, so it adds settings
 * on top of the defaults.
 */
internal class HttpClient(customOkHttpClientBlock: (OkHttpClient.Builder.() -> Unit)? = null) : IHttpClient {
    private val TAG = "basetool_network.HttpClient"
    private var coroutine: CoroutineContext = CoroutineUtils.coroutineContext
    /**
     * Seconds; getClient compares request timeouts against it and overwrites it whenever a
     * different positive timeout arrives.
     */
    private var defaultTimeout = 60
    private var okClient: OkHttpClient = if (customOkHttpClientBlock == null) {
        OkManager.buildClient(60)
    } else {
        // Lets the caller extend the OkHttpClient configuration
        OkManager.buildClient(60).newBuilder().apply { customOkHttpClientBlock() }
            .build()
    }

    /**
     * Returns null when a non-GET request has no body or a body of a type not listed below; both
     * callers turn that null into code -1.
     */
    private fun buildOkReq(request: Request): okhttp3.Request? {
        MethodTracer.i(77904)
        val builder = okhttp3.Request.Builder()
        request.getHeader()?.let {
            for (entry in it) {
                builder.addHeader(entry.key, entry.value)
            }
        }
        // A null URL throws here, and OkHttp throws on an invalid one; both exceptions reach the
        // callers' catch blocks.
        builder.url(request.getUrl()!!)
        // A missing method means GET, and case is ignored, so "get" also takes the GET branch.
        val method = request.getMethod()?.uppercase() ?: "GET"
        if (method == "GET") {
            val req = builder.get().build()
            MethodTracer.o(77904)
            return req
        } else {
            request.getBody()?.let {
                when (it) {
                    is JsonBody -> {
                        // An explicit Content-Type header, matched by that exact key, overrides
                        // the per-type default; toMediaType throws on a malformed value.
                        val type = request.getHeader()?.get("Content-Type")
                            ?: "application/json;charset=UTF-8"
                        builder.post(RequestBody.create(type.toMediaType(), it.data!!))
                        val req = builder.build()
                        MethodTracer.o(77904)
                        return req
                    }
                    is StringBody -> {
                        val type =
                            request.getHeader()?.get("Content-Type") ?: "text/plain;charset=UTF-8"
                        builder.post(RequestBody.create(type.toMediaType(), it.data!!))
                        val req = builder.build()
                        MethodTracer.o(77904)
                        return req
                    }
                    is FileBody -> {
                        val type = request.getHeader()?.get("Content-Type")
                            ?: "application/octet-stream;charset=UTF-8"
                        // Here data is a file path, and the file's contents become the request
                        // body.
                        builder.post(RequestBody.create(type.toMediaType(), File(it.data)))
                        val req = builder.build()
                        MethodTracer.o(77904)
                        return req
                    }
                    is BytesBody -> {
                        val type = request.getHeader()?.get("Content-Type")
                            ?: "application/octet-stream;charset=UTF-8"
                        builder.post(RequestBody.create(type.toMediaType(), it.data!!))
                        val req = builder.build()
                        MethodTracer.o(77904)
                        return req
                    }
                }
            }
        }
        MethodTracer.o(77904)
        return null
    }

    /**
     * Returns the shared client when the timeout is zero, negative or equal to defaultTimeout in
     * milliseconds; otherwise builds a copy whose connect, read, write and call timeouts are each
     * a quarter of the requested seconds.
     */
    private fun getClient(timeout: Long): OkHttpClient {
        MethodTracer.i(77905)
        if (defaultTimeout * 1000L == timeout || timeout <= 0) {
            MethodTracer.o(77905)
            return okClient
        }
        // Example: a timeout of 20000 ms sets defaultTimeout to 20 and gives t = 5 seconds for
        // every phase; integer division drops remainders, so 21999 ms gives 21 and then 5.
        defaultTimeout = (timeout / 1000).toInt()
        val t = defaultTimeout / 4
        val client = okClient.newBuilder()
            .connectTimeout(t.toLong(), TimeUnit.SECONDS)
            .readTimeout(t.toLong(), TimeUnit.SECONDS)
            .writeTimeout(t.toLong(), TimeUnit.SECONDS)
            .callTimeout(t.toLong(), TimeUnit.SECONDS)
            .build()
        MethodTracer.o(77905)
        return client
    }

    /**
     * Blocks the calling thread until the request finishes and returns a Response instead of
     * throwing, since the worker catches every Exception.
     */
    override fun request(request: Request): Response {
        MethodTracer.i(77902)
        Logger.out.log(4, TAG, "sync request() url=${request.getUrl()}, method=${request.getMethod()}, timeout=${request.getTimeout()}")
        val result = runBlocking {
            MethodTracer.i(77567)
            // The work runs on Dispatchers.Default under the shared SupervisorJob while
            // runBlocking waits on await().
            val deferred = CoroutineScope(coroutine).async(Dispatchers.Default) {
                MethodTracer.i(77344)
                val resp = Response()
                try {
                    val req = buildOkReq(request)
                    if (req != null) {
                        val call = getClient(request.getTimeout()).newCall(req)
                        val response = call.execute()
                        resp.code = response.code
                        resp.msg = response.message
                        // The whole body is read into one string; a missing body leaves data null.
                        resp.data = response.body?.string()
                        Logger.out.log(4, TAG, "sync request() url=${request.getUrl()}, code=${resp.code}, msg=${resp.msg}")
                        MethodTracer.o(77344)
                        return@async resp
                    } else {
                        // No OkHttp request could be built, so the -1 code and message are
                        // returned without any network call.
                        resp.code = -1
                        resp.msg = "build okHttp Request fail"
                    }
                } catch (e: Exception) {
                    resp.code = -1
                    resp.msg = e.toString()
                    Logger.out.log(6, TAG, "sync request()", e)
                }
                Logger.out.log(4, TAG, "sync request() url=${request.getUrl()}, code=${resp.code}, msg=${resp.msg}")
                MethodTracer.o(77344)
                resp
            }
            val resp = deferred.await()
            MethodTracer.o(77567)
            resp
        }
        MethodTracer.o(77902)
        return result
    }

    /**
     * Returns at once; the callback receives taskId back with the Response so the caller can match
     * replies to requests.
     */
    override fun request(
        taskId: Long,
        request: Request,
        callback: (taskId: Long, response: Response) -> Unit
    ) {
        MethodTracer.i(77903)
        Logger.out.log(4, TAG, "aync request() url=${request.getUrl()}, method=${request.getMethod()}, timeout=${request.getTimeout()}")
        CoroutineScope(coroutine).launch(Dispatchers.Default) {
            MethodTracer.i(77796)
            val resp = Response()
            try {
                val req = buildOkReq(request)
                if (req != null) {
                    val call = getClient(request.getTimeout()).newCall(req)
                    // OkHttp runs these callback methods on its own dispatcher threads, so the
                    // caller's callback is invoked there, not on Dispatchers.Default.
                    call.enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            MethodTracer.i(77757)
                            Logger.out.log(6, TAG, "async onFailure()", e)
                            resp.code = -1
                            resp.msg = e.toString()
                            callback(taskId, resp)
                            MethodTracer.o(77757)
                        }

                        // Any HTTP status, including error statuses such as 404, arrives here
                        // rather than in onFailure, so code carries the server's status.
                        override fun onResponse(call: Call, response: okhttp3.Response) {
                            MethodTracer.i(77758)
                            resp.code = response.code
                            resp.msg = response.message
                            resp.data = response.body?.string()
                            callback(taskId, resp)
                            MethodTracer.o(77758)
                        }
                    })
                } else {
                    resp.code = -1
                    resp.msg = "build okHttp Request fail"
                    callback(taskId, resp)
                }
            } catch (e: Exception) {
                resp.code = -1
                resp.msg = e.toString()
                Logger.out.log(6, TAG, "async request()", e)
                callback(taskId, resp)
            }
            MethodTracer.o(77796)
        }
        MethodTracer.o(77903)
    }
}
