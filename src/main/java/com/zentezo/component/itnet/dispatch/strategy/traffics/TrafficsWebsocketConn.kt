/*
 * Wraps a websocket connection so that each successful text send reports its length to the
 * sentLength callback, while cancel and close go straight to the wrapped connection. Every method
 * is bracketed by a MethodTracer.i/o pair that uses the same number on entry and exit.
 */
package com.zentezo.component.itnet.dispatch.strategy.traffics

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.transport.interfaces.protocol.ws.WebsocketConn
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class TrafficsWebsocketConn(
    private val websocketConn: WebsocketConn,
    private val sentLength: (Long) -> Unit
) : WebsocketConn {

    override fun cancel() {
        MethodTracer.i(78566)
        websocketConn.cancel()
        MethodTracer.o(78566)
    }

    override fun close(code: Int, reason: String?): Boolean {
        MethodTracer.i(78567)
        val success = websocketConn.close(code, reason)
        MethodTracer.o(78567)
        return success
    }

    override fun send(text: String): Boolean {
        MethodTracer.i(78568)
        val success = websocketConn.send(text)
        if (success) {
            LogUtils.debug(TAG, "send text length: ${text.length}")
            // The count is String.length, meaning UTF-16 chars rather than encoded bytes, so
            // "héllo" reports 5. A send that returns false reports nothing.
            sentLength(text.length.toLong())
        }
        MethodTracer.o(78568)
        return success
    }

    companion object {
        private const val TAG = "TrafficsWebsocketConn"
    }
}
