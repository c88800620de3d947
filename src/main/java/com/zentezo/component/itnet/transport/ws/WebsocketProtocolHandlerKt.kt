/*
 * Converts between the module's websocket and HTTP types and OkHttp's Request and Response.
 */
package com.zentezo.component.itnet.transport.ws

import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import com.zentezo.component.itnet.transport.interfaces.protocol.ws.WebsocketRequest
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import okhttp3.Request
import okhttp3.Response

/**
 * Only the URL is carried over, so the result is a plain GET with no extra headers.
 */
fun WebsocketRequest.toOkHttpRequest(): Request {
    MethodTracer.i(75801)
    val result = Request.Builder().url(this.url).build()
    MethodTracer.o(75801)
    return result
}

/**
 * The body stream is passed on unread, so whoever reads the HttpResponse reads OkHttp's body; with
 * no body, the stream and content type are null and the length is -1.
 */
fun Response.toHttpResponse(): HttpResponse {
    MethodTracer.i(75802)
    val result = HttpResponse(
        this.code,
        this.message,
        this.headers.toMultimap(),
        this.body?.byteStream(),
        this.body?.contentLength() ?: -1,
        this.body?.contentType()?.toString()
    )
    MethodTracer.o(75802)
    return result
}
