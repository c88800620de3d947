/*
 * Sends upload requests over one lazily built OkHttp client, either blocking with a returned
 * TransportResponse or enqueued with a listener. Every in-flight Call sits in a map keyed by its
 * request until it ends, so cancel can abort it from another thread. Building a call turns the
 * request into an OkHttp Request: GET carries no body, and other methods carry a ProgressBody that
 * reports after each 8192-byte slice. Answers are copied into a TransportResponse with
 * case-insensitive headers and the elapsed milliseconds. The blocking path turns exceptions into a
 * failure response, while the async path hands them to the listener unchanged.
 */
package com.zentezo.itnet.upload.transport

import com.dorvinia.socket.network.util.CommErrorCode
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.TAGUtils
import com.zentezo.itnet.upload.model.TransportResponse
import java.io.IOException
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink

/**
 * Hands out the HTTP transport that all upload requests share.
 */
object TransportManager {
    /**
     * Built on first use by a synchronized lazy, so concurrent first callers share one instance.
     */
    private val transport: ITransport by lazy { HttpTransport() }

    fun transport(): ITransport = transport
}

/**
 * Sends upload requests over OkHttp. A request that gets no answer ends with code -8 when it was
 * cancelled, else -1, and the exception as its message.
 */
private class HttpTransport : ITransport {
    private val tag = TAGUtils.TAG_UPLOAD + ".HttpTransport"
    /**
     * OkHttp's write and read timeouts bound each I/O wait, not the whole upload, so a slow but
     * steady 50 MB body does not hit the 60 s limit.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()
    /**
     * Keyed by the request, so if the same request is in flight twice, the second put replaces the
     * first Call, and whichever finishes first removes the key.
     */
    private val calls = ConcurrentHashMap<IRequest, Call>()

    override fun request(request: IRequest, progress: TransportProgress?): TransportResponse {
        val start = System.currentTimeMillis()
        // Declared outside try so failure() can ask whether it was cancelled; it stays null if
        // building the request throws, which gives the unknown code.
        var call: Call? = null
        return try {
            call = client.newCall(toHttpRequest(request, progress))
            // Registered before execute() blocks, so cancel() from another thread can find it and
            // make execute() throw.
            calls[request] = call
            call.execute().use { toResponse(it, start) }
        } catch (e: Exception) {
            LogUtils.warn(tag, "request() url=${request.url}, error=$e")
            failure(call, e, start)
        } finally {
            // Runs on success and failure alike, so a finished request never lingers in the map.
            calls.remove(request)
        }
    }

    override fun request(request: IRequest, callback: TransportListener, progress: TransportProgress?) {
        val start = System.currentTimeMillis()
        // Errors while building the request, such as a malformed url, go straight to onFail, and
        // the call is never registered.
        val call = try {
            client.newCall(toHttpRequest(request, progress))
        } catch (e: Exception) {
            callback.onFail(e)
            return
        }
        calls[request] = call
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // Removed before the callback runs, so a cancel() from inside the callback finds
                // nothing and does nothing.
                calls.remove(request)
                val result = response.use { toResponse(it, start) }
                callback.onResponse(request, result)
            }

            override fun onFailure(call: Call, e: IOException) {
                calls.remove(request)
                // A cancelled enqueued call ends here too; the listener gets the raw exception,
                // not the cancel code.
                callback.onFail(e)
            }
        })
    }

    override fun cancel(request: IRequest) {
        // If the request is not in flight, remove returns null and nothing is cancelled.
        calls.remove(request)?.cancel()
    }

    private fun toHttpRequest(request: IRequest, progress: TransportProgress?): Request {
        val builder = Request.Builder().url(request.url)
        request.headers.forEach { (name, value) -> builder.header(name, value) }
        // OkHttp rejects a body on GET, so only other methods get one; an unparseable content type
        // becomes a null media type.
        val body = if (request.method == IRequest.Method.GET) {
            null
        } else {
            ProgressBody(request.body, request.contentType.toMediaTypeOrNull(), progress)
        }
        return builder.method(request.method.name, body).build()
    }

    private fun toResponse(response: Response, start: Long): TransportResponse {
        // Header names are looked up as sent, whatever their case (the part's "ETag").
        val headers = TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER)
        // Each distinct name is visited once and values() gathers its repeats, so two Set-Cookie
        // lines become one entry with a two-element list.
        for (name in response.headers.names()) {
            headers[name] = response.headers.values(name)
        }
        return TransportResponse(
            code = response.code,
            body = response.body?.bytes(),
            headers = headers,
            elapsed = System.currentTimeMillis() - start
        )
    }

    private fun failure(call: Call?, e: Exception, start: Long) = TransportResponse(
        code = if (call?.isCanceled() == true) {
            CommErrorCode.ERROR_CODE_REQUEST_CANCEL
        } else {
            CommErrorCode.ERROR_CODE_UNKNOWN
        },
        message = e.toString(),
        elapsed = System.currentTimeMillis() - start
    )

    /**
     * The request's bytes, written in slices so the progress hears each one.
     */
    private class ProgressBody(
        private val bytes: ByteArray,
        private val type: MediaType?,
        private val progress: TransportProgress?
    ) : RequestBody() {
        override fun contentType() = type

        // An exact length lets OkHttp send Content-Length instead of chunking the body.
        override fun contentLength() = bytes.size.toLong()

        override fun writeTo(sink: BufferedSink) {
            var sent = 0
            while (sent < bytes.size) {
                // For 20000 bytes the slices are 8192, 8192 and 3616, so progress hears 8192,
                // 16384 and 20000; an empty body writes nothing and reports nothing.
                val n = minOf(8192, bytes.size - sent)
                sink.write(bytes, sent, n)
                sent += n
                progress?.onProgress(sent.toLong(), bytes.size.toLong())
            }
        }
    }
}
