/*
 * Creates a ProtocolHandler; implementations are loaded by class name through a public no-argument
 * constructor.
 */
package com.zentezo.component.itnet.transport

import com.zentezo.component.itnet.transport.interfaces.ProtocolHandler

internal interface ProtocolProxyFactory {

    fun build(): ProtocolHandler

}
