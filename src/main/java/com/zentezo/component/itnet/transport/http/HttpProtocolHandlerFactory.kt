/*
 * Creates a new HttpProtocolHandler on every build call, and @Keep preserves the class name
 * through code shrinking.
 */
package com.zentezo.component.itnet.transport.http

import androidx.annotation.Keep
import com.zentezo.component.itnet.transport.ProtocolProxyFactory
import com.zentezo.component.itnet.transport.interfaces.ProtocolHandler

@Keep
class HttpProtocolHandlerFactory : ProtocolProxyFactory {

    override fun build(): ProtocolHandler {
        val ret = HttpProtocolHandler()
        return ret
    }
}
