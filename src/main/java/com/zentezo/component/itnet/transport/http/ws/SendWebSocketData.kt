/*
 * Sends a text message over the connection's WebSocket and logs the value send returns; that
 * result is not otherwise acted on.
 */
package com.zentezo.component.itnet.transport.http.ws

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal fun HttpWsConnection.sendWebSocketData(data: String) {
    MethodTracer.i(75825)
    val sendResult = webSocket.send(data)
    LogUtils.info(
        "HttpWsConnection",
        "trySendData, send data result: $sendResult"
    )
    MethodTracer.o(75825)
}
