/*
 * Holds a POST body as either an in-memory byte array or a file, built through the create
 * overloads, and reports its type and length and writes it to an Okio sink. The bytes take
 * precedence: contentLength and writeTo fall back to the file only when content is null. The
 * fields are public and mutable, so a body can be switched between bytes and file after creation.
 */
package com.zentezo.component.itnet.upload.transport.requestBody

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.io.File

import okhttp3.MediaType
import okhttp3.internal.closeQuietly

import okio.BufferedSink
import okio.source
import okio.Source

public class PostRequestBody private constructor(
    public var contentType: MediaType?,
    public var content: ByteArray?,
    public var file: File?
) {

    public companion object {

        public fun create(contentType: MediaType?, content: ByteArray): PostRequestBody {
            MethodTracer.i(81608)
            val requestBody = PostRequestBody(contentType, content, null)
            MethodTracer.o(81608)
            return requestBody
        }

        /**
         * Kotlin's toByteArray encodes the string as UTF-8 by default.
         */
        public fun create(contentType: MediaType?, content: String): PostRequestBody {
            MethodTracer.i(81609)
            val requestBody = PostRequestBody(
                contentType,
                content.toByteArray(),
                null
            )
            MethodTracer.o(81609)
            return requestBody
        }

        public fun create(contentType: MediaType?, file: File): PostRequestBody {
            MethodTracer.i(81610)
            return PostRequestBody(contentType, null, file).also {
                MethodTracer.o(81610)
            }
        }
    }

    public fun contentType(): MediaType? = contentType

    public fun contentLength(): Long {
        MethodTracer.i(81652)
        // With neither bytes nor file the length is 0, and a file that does not exist also reports
        // 0 through File.length.
        return if (content != null) {
            content?.size?.toLong() ?: 0L
        } else {
            file?.length() ?: 0L
        }.also {
            MethodTracer.o(81652)
        }
    }

    public fun writeTo(sink: BufferedSink) {
        MethodTracer.i(81651)
        if (content != null) {
            sink.write(content!!)
        } else {
            // Streams the whole file into the sink and closes the source even when writing throws;
            // a null file raises NullPointerException here.
            var source: Source? = null
            try {
                source = file!!.source()
                sink.writeAll(source)
            } finally {
                source?.closeQuietly()
            }
        }
        MethodTracer.o(81651)
    }

}
