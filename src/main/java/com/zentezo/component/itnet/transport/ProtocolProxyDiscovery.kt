/*
 * Builds the protocol handler list by loading factory classes by name, so a handler whose class is
 * absent or fails to construct is left out.
 */
package com.zentezo.component.itnet.transport

import com.zentezo.component.itnet.transport.interfaces.ProtocolHandler

internal class ProtocolProxyDiscovery {

    private val reflectList = listOf(
        "com.zentezo.component.itnet.transport.http.HttpProtocolHandlerFactory",
        "com.zentezo.component.itnet.transport.ws.WebsocketProtocolHandlerFactory",
        "com.zentezo.component.itnet.transport.http.ws.HttpWsProtocolHandlerFactory"
    )

    /**
     * Any Exception, such as a missing class or a class that is not a ProtocolProxyFactory, yields
     * null.
     */
    private fun reflectNewInstance(className: String): ProtocolProxyFactory? {
        return try {
            Class.forName(className).getConstructor().newInstance() as ProtocolProxyFactory
        } catch (e: Exception) {
            null
        }
    }

    /**
     * List order is kept: HTTP, then websocket, then HTTP-websocket.
     */
    fun buildList(): List<ProtocolHandler> {
        return reflectList
            .map { reflectNewInstance(it)?.build() }
            .filter { it != null }
            .map { it!! }
    }

}
