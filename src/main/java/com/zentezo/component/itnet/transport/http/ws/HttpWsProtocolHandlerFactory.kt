/*
 * Creates a new HttpWsProtocolHandler on every build() call, so callers never share a handler
 * instance.
 */
package com.zentezo.component.itnet.transport.http.ws

import androidx.annotation.Keep
import com.zentezo.component.itnet.transport.ProtocolProxyFactory
import com.zentezo.component.itnet.transport.interfaces.ProtocolHandler
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

@Keep
class HttpWsProtocolHandlerFactory : ProtocolProxyFactory {

    override fun build(): ProtocolHandler {
        MethodTracer.i(76821)
        HttpWsProtocolHandler().let {
            MethodTracer.o(76821)
            return it
        }
    }
}
