/*
 * Adapts an OkHttp WebSocket to the WebsocketConn interface; each method forwards to the wrapped
 * socket and returns its result unchanged.
 */
package com.zentezo.component.itnet.transport.ws

import com.zentezo.component.itnet.transport.interfaces.protocol.ws.WebsocketConn
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import okhttp3.WebSocket

class WebsocketOkHttpConn(private val okhttpWs: WebSocket) : WebsocketConn {
    override fun send(text: String): Boolean {
        MethodTracer.i(74574)
        val result = okhttpWs.send(text)
        MethodTracer.o(74574)
        return result
    }

    /**
     * Per OkHttp, false means a graceful close was already under way or the socket was already
     * closed or cancelled.
     */
    override fun close(code: Int, reason: String?): Boolean {
        MethodTracer.i(74575)
        val result = okhttpWs.close(code, reason)
        MethodTracer.o(74575)
        return result
    }

    /**
     * Drops the connection at once, without the close handshake that close performs.
     */
    override fun cancel() {
        MethodTracer.i(74576)
        okhttpWs.cancel()
        MethodTracer.o(74576)
    }
}
