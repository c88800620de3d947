/*
 * Pairs a websocket state with the throwable, if any, that came with it.
 */
package com.zentezo.component.itnet.transport.interfaces.protocol.httpws

data class WebsocketStateInfo(val state: WebsocketState, val throwable: Throwable? = null)
