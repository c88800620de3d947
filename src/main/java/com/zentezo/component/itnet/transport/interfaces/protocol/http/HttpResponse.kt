/*
 * Wraps an HTTP status, message, headers and a single-use body stream, reading the body at most
 * once and caching the bytes so later byte, text or JSON reads return the same data. Every body
 * accessor funnels into getBodyAsByteArray, which checks the cache again under a lock so
 * concurrent callers read the stream only once. Reading, a failed read and close all mark the body
 * consumed. The nested Builder collects fields and builds instances, and newBuilder copies the
 * current fields, including the stream reference, into a new Builder.
 */
package com.zentezo.component.itnet.transport.interfaces.protocol.http

import com.google.gson.reflect.TypeToken
import com.zentezo.component.itnet.base.ext.gson
import com.zentezo.component.itnet.transport.interfaces.protocol.Response
import java.io.Closeable
import java.io.InputStream
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible

class HttpResponse(
    val statusCode: Int,
    val message: String,
    val headersMultimap: Map<String, List<String>>?,
    private var bodyInputStream: InputStream?,
    val contentLength: Long,
    val contentType: String?) : Response, Closeable {

    /**
     * Volatile so the unlocked fast-path check in getBodyAsByteArray sees bytes published by
     * another thread.
     */
    @Volatile
    private var cachedBodyBytes: ByteArray? = null
    private val bodyLock = Any()
    /**
     * Set once the stream has been read, has failed or has been closed; after that, an empty cache
     * means null is returned rather than a second read.
     */
    private val isBodyConsumed = AtomicBoolean(false)

    /**
     * Called only under bodyLock; on a read exception it returns null without caching, and in
     * every case it closes and drops the stream.
     */
    private fun readAndCacheBodyBytes(): ByteArray? {
        return try {
            bodyInputStream?.readBytes().also { cachedBodyBytes = it }
        } catch (e: Exception) {
            null
        } finally {
            isBodyConsumed.set(true)
            try {
                bodyInputStream?.close()
            } catch (e: Exception) {
            }
            bodyInputStream = null
        }
    }

    override fun close() {
        // compareAndSet turns close into a no-op once the body was read, so only an unread stream
        // is closed here.
        if (isBodyConsumed.compareAndSet(false, true)) {
            try {
                bodyInputStream?.close()
            } catch (e: Exception) {
            }
        }
    }

    suspend inline fun <reified T> getBodyAs(): T? {
        val bodyAsText = getBodyAsText() ?: return null
        // Reified T lets the anonymous TypeToken capture the full generic type, such as
        // List<Item>, for Gson.
        return gson.fromJson(bodyAsText, object : TypeToken<T>() {}.type);
    }

    fun getBodyAsByteArray(): ByteArray? {
        cachedBodyBytes?.let { return it }


        // A thread that waited on the lock finds the cache already filled and returns it instead
        // of reading the drained stream.
        synchronized(bodyLock) {
            return cachedBodyBytes ?: run {

                // Consumed but uncached means the read failed or close ran first, so null is
                // final.
                if (isBodyConsumed.get()) return null
                return readAndCacheBodyBytes()
            }
        }
    }

    suspend fun getBodyAsText(charset: Charset = Charsets.UTF_8): String? {

        // runInterruptible moves the blocking read onto the IO dispatcher and turns coroutine
        // cancellation into a thread interrupt.
        return runInterruptible(Dispatchers.IO) {
            getBodyAsByteArray()
        }?.toString(charset)
    }


    fun getBodyAsTextBlocking(): String? {
        val bodyBytes = getBodyAsByteArray()
        return if (bodyBytes != null) {
            // Always decodes as UTF-8, whereas getBodyAsText accepts a charset.
            String(bodyBytes, Charsets.UTF_8)
        } else {
            null
        }
    }

    fun hasBody(): Boolean {
        // Reflects only whether the stream reference is still held, so it turns false once a read
        // completes, even though cached bytes remain.
        return bodyInputStream != null
    }

    fun header(name: String): String? {
        // Uses the map's own key matching, and with a repeated header the last value wins.
        return headersMultimap?.get(name)?.lastOrNull()
    }

    fun headerOrDefault(name: String, default: String): String {
        return headersMultimap?.get(name)?.lastOrNull() ?: default
    }

    fun headers(name: String): List<String>? {
        return headersMultimap?.get(name)
    }

    fun newBuilder(): Builder {
        return Builder().apply {
            setStatusCode(this@HttpResponse.statusCode)
            setMessage(this@HttpResponse.message)
            setHeadersMultimap(this@HttpResponse.headersMultimap)
            setBodyInputStream(this@HttpResponse.bodyInputStream)
            setContentLength(this@HttpResponse.contentLength)
            setContentType(this@HttpResponse.contentType)
        }
    }

    class Builder {
        private var statusCode: Int = 0
        private var message: String = ""
        private var headers: Map<String, List<String>>? = null
        private var bodyInputStream: InputStream? = null
        /**
         * Nullable so that build can tell unset from set; an unset length becomes -1.
         */
        private var contentLength: Long? = null
        private var contentType: String? = null

        fun setStatusCode(code: Int) = apply { statusCode = code }
        fun setMessage(message: String) = apply { this.message = message }
        /**
         * Wraps each single value in a one-element list, so {"A" to "x"} becomes {"A" to ["x"]}.
         */
        fun setHeaders(headers: Map<String, String>?) = apply {
            this.headers = headers?.mapValues { listOf(it.value) }
        }

        fun setHeadersMultimap(headersMultimap: Map<String, List<String>>?) = apply {
            this.headers = headersMultimap
        }
        fun setContentType(contentType: String?) = apply { this.contentType = contentType }
        fun setContentLength(length: Long?) = apply { this.contentLength = length }
        fun setBodyInputStream(inputStream: InputStream?) = apply { this.bodyInputStream = inputStream }

        fun build(): HttpResponse = HttpResponse(
            statusCode = statusCode,
            message = message,
            headersMultimap = headers,
            bodyInputStream = bodyInputStream,
            contentLength = contentLength ?: -1L,
            contentType = contentType
        )


        companion object {
            inline fun build(block: Builder.() -> Unit): HttpResponse = Builder().apply(block).build()
        }
    }

    companion object {
        inline fun build(block: Builder.() -> Unit): HttpResponse = Builder().apply(block).build()
    }
}
