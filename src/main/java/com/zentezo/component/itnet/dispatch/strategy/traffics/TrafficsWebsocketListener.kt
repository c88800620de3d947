/*
 * Decorates a websocket listener so that each callback hands the original listener a
 * TrafficsWebsocketConn in place of the raw connection. Any text the original listener then sends
 * through that handle is reported to sentLength. Every event (open, text or byte message, closing,
 * closed, failure) takes the same path: wrap the connection, then forward the other arguments
 * unchanged. Incoming messages are not counted here, only sends made through the wrapped handle.
 */
package com.zentezo.component.itnet.dispatch.strategy.traffics

import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import com.zentezo.component.itnet.transport.interfaces.protocol.ws.WebsocketConn
import com.zentezo.component.itnet.transport.interfaces.protocol.ws.WebsocketListener
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import okio.ByteString

class TrafficsWebsocketListener(
    private val originalListener: WebsocketListener,
    private val sentLength: (Long) -> Unit
) : WebsocketListener {

    /**
     * A fresh wrapper is built on every callback, so each event gets a distinct object. The
     * wrappers hold no state of their own, so all of them feed the same sentLength.
     */
    private fun wrapWebsocketConn(websocketConn: WebsocketConn): TrafficsWebsocketConn {
        MethodTracer.i(78609)
        // The lambda forwards to sentLength inside its own tracer markers instead of passing the
        // function reference directly.
        val trafficsConn = TrafficsWebsocketConn(websocketConn) { l ->
            MethodTracer.i(78597)
            sentLength(l)
            MethodTracer.o(78597)
        }
        MethodTracer.o(78609)
        return trafficsConn
    }

    override fun onClosed(webSocket: WebsocketConn, code: Int, reason: String?) {
        MethodTracer.i(78614)
        originalListener.onClosed(wrapWebsocketConn(webSocket), code, reason)
        MethodTracer.o(78614)
    }

    override fun onClosing(webSocket: WebsocketConn, code: Int, reason: String?) {
        MethodTracer.i(78613)
        originalListener.onClosing(wrapWebsocketConn(webSocket), code, reason)
        MethodTracer.o(78613)
    }

    override fun onFailure(webSocket: WebsocketConn, t: Throwable?, response: HttpResponse?) {
        MethodTracer.i(78615)
        originalListener.onFailure(wrapWebsocketConn(webSocket), t, response)
        MethodTracer.o(78615)
    }

    override fun onMessage(webSocket: WebsocketConn, text: String?) {
        MethodTracer.i(78611)
        originalListener.onMessage(wrapWebsocketConn(webSocket), text)
        MethodTracer.o(78611)
    }

    override fun onMessage(webSocket: WebsocketConn, bytes: ByteString?) {
        MethodTracer.i(78612)
        originalListener.onMessage(wrapWebsocketConn(webSocket), bytes)
        MethodTracer.o(78612)
    }

    override fun onOpen(webSocket: WebsocketConn, response: HttpResponse) {
        MethodTracer.i(78610)
        originalListener.onOpen(wrapWebsocketConn(webSocket), response)
        MethodTracer.o(78610)
    }
}
