/*
 * Supplies a new SocketConnector on each call, so no instance is shared between callers.
 */
package com.zentezo.component.net.websocket

import com.zentezo.component.net.websocket.impl.SocketConnector

internal val socketConnectorInit: () -> SocketConnector = { SocketConnector() }
