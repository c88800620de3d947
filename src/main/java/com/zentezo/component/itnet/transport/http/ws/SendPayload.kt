/*
 * Builds the outgoing WebSocket message for a request by delegating to getData with the given
 * sequence id.
 */
package com.zentezo.component.itnet.transport.http.ws

import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal fun HttpRequest.buildSendPayload(id: Long): String {
    MethodTracer.i(76021)
    val payload = getData(id)
    MethodTracer.o(76021)
    return payload
}
