/*
 * Pairs a websocket connection with the shared flow that carries its text messages. The Builder
 * requires both values before it builds.
 */
package com.zentezo.component.itnet.transport.interfaces.protocol.ws

import com.zentezo.component.itnet.transport.interfaces.protocol.Response
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Websocket 应答对象
 */
class WebsocketResponse(
        val mutableMessageFlow: MutableSharedFlow<String>,
        val websocketConn: WebsocketConn
) : Response {

    /**
     * Exposes the same flow as a read-only SharedFlow, so holders of this property can collect
     * messages but cannot emit through it.
     */
    val messageFlow: SharedFlow<String> = mutableMessageFlow

    class Builder {
        private var messageFlow: MutableSharedFlow<String>? = null

        private var websocketConn: WebsocketConn? = null

        fun setMessageFlow(messageFlow: MutableSharedFlow<String>?) = apply {
            this.messageFlow = messageFlow
        }

        fun setWebsocketConn(websocketConn: WebsocketConn?) = apply {
            this.websocketConn = websocketConn
        }

        /**
         * requireNotNull throws IllegalArgumentException if either setter was skipped or was given
         * null.
         */
        fun build() = WebsocketResponse(
                mutableMessageFlow = requireNotNull(messageFlow),
                websocketConn = requireNotNull(websocketConn)
        )
    }
}
