/*
 * Supplies a new websocket ProtocolHandler on each build call; no handler instance is cached or
 * shared.
 */
package com.zentezo.component.itnet.transport.ws

import androidx.annotation.Keep
import com.zentezo.component.itnet.transport.ProtocolProxyFactory
import com.zentezo.component.itnet.transport.interfaces.ProtocolHandler
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

@Keep
class WebsocketProtocolHandlerFactory : ProtocolProxyFactory {
    override fun build(): ProtocolHandler {
        MethodTracer.i(75542)
        val result = WebsocketProtocolHandler()
        MethodTracer.o(75542)
        return result
    }
}
