/*
 * Describes a websocket connection request: target URL, ping interval, event listener, identifier,
 * validity and idle timeouts, a message-flow callback, chains and a properties map. Requests are
 * created through the nested Builder, either with the companion build block or with newBuilder,
 * which loads an existing request's fields back into a builder. copy() rebuilds through that same
 * path. The builder performs no validation, so unset fields keep their defaults: an empty URL,
 * null intervals and listener, and an empty chain list.
 */
package com.zentezo.component.itnet.transport.interfaces.protocol.ws

import com.zentezo.component.itnet.transport.interfaces.chain.Chain
import com.zentezo.component.itnet.transport.interfaces.protocol.Request
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * 快连接请求对象
 */
data class WebsocketRequest(
    override val url: String,
    val pingInterval: Long?,
    val listener: WebsocketListener?,
    override val identifier: String,
    override val validTimeInterval: Long?,
    override val idleTimeoutInterval: Long?,
    var messageFlowCollector: ((Flow<String>) -> Unit)?,
    override val chains: List<Chain>,
    override val properties: Map<String, Any?>,
) : Request {

    /**
     * Returns a newly built request made through newBuilder and build, not through the data-class
     * copy method.
     */
    override fun copy(): Request = this.newBuilder().build()

    companion object {
        // Applies the block to a fresh Builder and then builds it, so a call such as build {
        // url(u); pingInterval(30_000) } gives a request with the other fields at their defaults.
        fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    fun newBuilder() = Builder()
        .url(url)
        .pingInterval(pingInterval)
        .listener(listener)
        .identifier(identifier)
        .validTimeInterval(validTimeInterval)
        .idleTimeoutInterval(idleTimeoutInterval)
        .messageFlowCollector(messageFlowCollector)
        .chains(chains)

    class Builder {

        private var url: String = ""

        private var pingInterval: Long? = null

        private var listener: WebsocketListener? = null

        // Each Builder starts with a new random UUID. newBuilder overwrites it with the source
        // identifier, so a copied request keeps the original identifier.
        private var identifier: String = UUID.randomUUID().toString()

        private var validTimeInterval: Long? = null

        private var idleTimeoutInterval: Long? = null

        private var messageFlowCollector: ((Flow<String>) -> Unit)? = null

        private var chains: List<Chain> = emptyList()

        // This map is public, so callers can write to it directly as well as through setProperty.
        // Its contents are passed to the built request as its properties.
        val properties: MutableMap<String, Any?> = mutableMapOf()

        fun url(url: String) = apply { this.url = url }

        fun pingInterval(pingInterval: Long?) = apply {
            this.pingInterval = pingInterval
        }

        fun listener(listener: WebsocketListener?) = apply { this.listener = listener }

        fun identifier(identifier: String) = apply { this.identifier = identifier }

        fun validTimeInterval(validTimeInterval: Long?) =
            apply {
                this.validTimeInterval = validTimeInterval
            }

        fun idleTimeoutInterval(idleTimeoutInterval: Long?) =
            apply {
                this.idleTimeoutInterval = idleTimeoutInterval
            }

        fun messageFlowCollector(messageFlowCollector: ((Flow<String>) -> Unit)?) =
            apply {
                this.messageFlowCollector = messageFlowCollector
            }

        fun chains(chains: List<Chain>) =
            apply {
                this.chains = chains
            }

        // A null value is stored as an entry with a null value, not as a removal.
        fun setProperty(key: String, value: Any?) =
            apply {
                this.properties[key] = value
            }

        // No field is checked here, so a request with an empty URL or without a listener still
        // builds.
        fun build() = WebsocketRequest(
                url = url,
                pingInterval = pingInterval,
                listener = listener,
                identifier = identifier,
                validTimeInterval = validTimeInterval,
                idleTimeoutInterval = idleTimeoutInterval,
                messageFlowCollector = messageFlowCollector,
                chains = chains,
                properties = properties
            )
    }
}
