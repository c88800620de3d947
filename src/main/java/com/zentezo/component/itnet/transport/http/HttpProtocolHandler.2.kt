package com.zentezo.component.itnet.transport.http

import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import com.zentezo.component.itnet.transport.interfaces.protocol.http.RequestBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.Response
import okio.BufferedSink

/**
 * A null or unparseable type string yields a null MediaType, so the body is sent without a
 * Content-Type.
 */
private fun String?.getMediaTypeOrNull(): MediaType? = this?.toMediaTypeOrNull()

internal fun HttpRequest.toOkHttpRequest(task: Task): Request {
    val builder = Request.Builder().url(url)

    (this.headers).forEach {
        // Headers whose value is null are dropped rather than sent empty.
        it.value?.let { value ->
            builder.addHeader(it.key, value)
        }
    }

    builder.method(method.value, method.body?.toOkHttpRequestBody())
    // The task is attached as a typed tag so it can later be read back from the call by its Task
    // class.
    builder.tag(Task::class.java, task)
    return builder.build()
}

internal fun RequestBody.toOkHttpRequestBody():  okhttp3.RequestBody =
    when (this@toOkHttpRequestBody) {
        is RequestBody.StringRequestBody -> okhttp3.RequestBody.create(mediaType.getMediaTypeOrNull(), body)
        is RequestBody.ByteRequestBody -> okhttp3.RequestBody.create(
            mediaType.getMediaTypeOrNull(),
            body,
            offset,
            byteCount
        )
        is RequestBody.FileRequestBody -> okhttp3.RequestBody.create(mediaType.getMediaTypeOrNull(), file)
        is RequestBody.CustomRequestBody -> let {
            // Length and content are produced lazily by the custom body's callbacks each time
            // OkHttp asks, so writeTo may run more than once on retries.
            object : okhttp3.RequestBody() {
                override fun contentType(): MediaType? {
                    return mediaType.getMediaTypeOrNull()
                }

                override fun contentLength(): Long {
                    // Delegates to the custom body's length provider, not to this override
                    return this@toOkHttpRequestBody.contentLength.invoke()
                }

                override fun writeTo(sink: BufferedSink) {
                    writeTo.invoke(sink)
                }
            }
        }
    }.let {
        it
    }

internal fun Response.toHttpResponse(): HttpResponse {
    val body = body
    val code = code
    val headers = headers.toMultimap()
    // The wrapper ties the response to the stream: closing the stream releases the connection;
    // with no body nothing is wrapped.
    val inputStream = body?.byteStream()?.let {
        OKHttpInputStreamWrapper(it, this)
    }
    val message = message

    return HttpResponse(
        statusCode = code,
        bodyInputStream = inputStream,
        headersMultimap = headers,
        message = message,
        contentLength = this.body?.contentLength() ?: -1,
        contentType = this.body?.contentType()?.toString()
    )
}
