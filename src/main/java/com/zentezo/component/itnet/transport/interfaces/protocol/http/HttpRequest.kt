/*
 * Models an HTTP request as an immutable value, plus a Builder that assembles one. build()
 * snapshots the builder's header and property maps, and newBuilder() fills a fresh builder from an
 * existing request. copy() chains the two, so a chain node can rebuild a request that keeps the
 * same identifier. bodyByteArray takes its bytes from whichever body the method holds: with offset
 * 2 and byteCount 3 it returns the bytes at indexes 2 to 4. A file body is read again on every
 * access.
 */
package com.zentezo.component.itnet.transport.interfaces.protocol.http

import com.zentezo.component.itnet.transport.interfaces.chain.Chain
import com.zentezo.component.itnet.transport.interfaces.protocol.Request
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * HTTP 请求对象. Intervals are kept in milliseconds.
 */
data class HttpRequest(
    override val url: String,
    val method: Method,
    val headers: Map<String, String?>,
    override val identifier: String,
    override val validTimeInterval: Long?,
    override val idleTimeoutInterval: Long?,
    override val chains: List<Chain>,
    override val properties: Map<String, Any?>,
) : Request {

    /**
     * The verb and, for verbs that send one, the body.
     */
    sealed class Method(val value: String, val body: RequestBody?) {
        /**
         * Get and Head always carry a null body. Custom accepts any verb string, which is used as
         * given.
         */
        class Get : Method("GET", null)
        class Head : Method("HEAD", null)
        class Post(body: RequestBody?) : Method("POST", body)
        class Put(body: RequestBody?) : Method("PUT", body)
        class Delete(body: RequestBody?) : Method("DELETE", body)
        class Options(body: RequestBody?) : Method("OPTIONS", body)
        class Patch(body: RequestBody?) : Method("PATCH", body)
        class Custom(value: String, body: RequestBody?) : Method(value, body)
    }

    /**
     * The body's bytes: the text or byte slice as given, a file's contents; null without a body or
     * for a streamed (custom) body.
     */
    val bodyByteArray: ByteArray?
        get() = when (val body = method.body) {
            is RequestBody.StringRequestBody -> body.body.toByteArray()
            is RequestBody.ByteRequestBody -> body.body.copyOfRange(body.offset, body.offset + body.byteCount)
            is RequestBody.FileRequestBody -> body.file.readBytes()
            else -> null
        }

    /**
     * The copy keeps the identifier, headers, chains and properties. Its header and property maps
     * are new, but the chains list is the same object.
     */
    override fun copy(): Request = this.newBuilder().build()

    /**
     * Unlike WebsocketRequest's, this builder carries the properties over (a copy of them), so
     * the values set through the builder extensions (custom path, url module, ...) stay on
     * requests rebuilt by later chains.
     */
    fun newBuilder() = Builder()
        .url(url)
        .method(method)
        .addHeaders(headers)
        .identifier(identifier)
        .validTimeInterval(validTimeInterval)
        .idleTimeoutInterval(idleTimeoutInterval)
        .chains(chains)
        .apply { this.properties.putAll(this@HttpRequest.properties) }

    companion object {
        /**
         * Runs the block on a fresh Builder, so any field the block leaves unset keeps the
         * Builder's default.
         */
        fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    class Builder {
        private var url: String = ""
        /**
         * Without a method call the request is a GET with no body.
         */
        private var method: Method = Method.Get()
        /**
         * The map is public and mutable, so callers may edit it directly. A header set to null
         * stays as a key with a null value.
         */
        val headers: MutableMap<String, String?> = mutableMapOf()
        /**
         * Each fresh builder draws a random UUID. newBuilder overwrites it with the source
         * request's identifier.
         */
        private var identifier: String = UUID.randomUUID().toString()
        private var validTimeInterval: Long? = null
        private var idleTimeoutInterval: Long? = null
        private var chains: List<Chain> = emptyList()
        val properties: MutableMap<String, Any?> = mutableMapOf()

        fun url(url: String) = apply { this.url = url }

        fun method(method: Method) = apply { this.method = method }

        fun addHeader(key: String, value: String?) = apply { headers[key] = value }

        /**
         * putAll replaces values under keys that are already present, so the later value for a
         * header wins.
         */
        fun addHeaders(headers: Map<String, String?>) = apply { this.headers.putAll(headers) }

        fun identifier(identifier: String) = apply { this.identifier = identifier }

        fun validTimeInterval(validTimeInterval: Long?) = apply { this.validTimeInterval = validTimeInterval }

        /**
         * time.toLong() drops any fraction before the conversion: 1.5 with SECONDS becomes 1 and
         * then 1000 ms.
         */
        fun validTimeInterval(time: Number, unit: TimeUnit) = validTimeInterval(unit.toMillis(time.toLong()))

        fun idleTimeoutInterval(idleTimeoutInterval: Long?) = apply { this.idleTimeoutInterval = idleTimeoutInterval }

        fun idleTimeoutInterval(time: Number, unit: TimeUnit) = idleTimeoutInterval(unit.toMillis(time.toLong()))

        fun chains(chains: List<Chain>) = apply { this.chains = chains }

        fun setProperty(key: String, value: Any?) = apply { properties[key] = value }

        /**
         * toMap copies both maps, so later edits to this builder do not reach a request already
         * built.
         */
        fun build() = HttpRequest(
            url = url,
            method = method,
            headers = headers.toMap(),
            identifier = identifier,
            validTimeInterval = validTimeInterval,
            idleTimeoutInterval = idleTimeoutInterval,
            chains = chains,
            properties = properties.toMap()
        )
    }
}
