/*
 * Callback contract for websocket events, each handed the connection that raised it. Every method
 * has an empty default body, so an implementer overrides only the events it needs.
 */
package com.zentezo.component.itnet.transport.interfaces.protocol.ws

import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import okio.ByteString

interface WebsocketListener {
    /**
     * Either the throwable or the HTTP response may be null here.
     */
    fun onFailure(webSocket: WebsocketConn, t: Throwable?, response: HttpResponse?) {

    }

    fun onMessage(webSocket: WebsocketConn, text: String?) {

    }

    /**
     * Binary frames arrive as an okio ByteString, apart from the text overload above.
     */
    fun onMessage(webSocket: WebsocketConn, bytes: ByteString?) {

    }

    fun onOpen(webSocket: WebsocketConn, response: HttpResponse) {

    }

    fun onClosing(webSocket: WebsocketConn, code: Int, reason: String?) {

    }

    fun onClosed(webSocket: WebsocketConn, code: Int, reason: String?) {
    }
}
