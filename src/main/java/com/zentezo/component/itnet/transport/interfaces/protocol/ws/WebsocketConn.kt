/*
 * A websocket connection: sends text, closes with a code and optional reason, or cancels.
 */
package com.zentezo.component.itnet.transport.interfaces.protocol.ws

interface WebsocketConn {
    fun send(text: String): Boolean
    fun close(code: Int, reason: String?): Boolean
    fun cancel()
}
