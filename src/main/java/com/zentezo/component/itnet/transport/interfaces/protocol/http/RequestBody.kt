/*
 * Models the kinds of request body a caller can supply, each with an optional media type: text, a
 * byte slice, a file, or a custom writer into an okio BufferedSink.
 */
package com.zentezo.component.itnet.transport.interfaces.protocol.http

import java.io.File
import okio.BufferedSink

sealed class RequestBody(val mediaType: String?) {
    class StringRequestBody(mediaType: String?, val body: String) : RequestBody(mediaType)
    /**
     * offset and byteCount select a slice of body, and the defaults cover the whole array.
     */
    class ByteRequestBody(mediaType: String?, val body: ByteArray, val offset: Int = 0, val byteCount: Int = body.size) : RequestBody(mediaType)
    class FileRequestBody(mediaType: String?, val file: File) : RequestBody(mediaType)
    class CustomRequestBody(
        mediaType: () -> String,
        val writeTo: (BufferedSink) -> Unit,
        val contentLength: () -> Long = { -1L }
    ) : RequestBody(mediaType())
}
