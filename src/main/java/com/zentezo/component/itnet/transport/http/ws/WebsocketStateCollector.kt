/*
 * Reacts to websocket state changes by logging each new state, flushing queued data once the
 * socket opens, and disconnecting once it starts closing.
 */
package com.zentezo.component.itnet.transport.http.ws

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.transport.interfaces.protocol.httpws.WebsocketState
import com.zentezo.component.itnet.transport.interfaces.protocol.httpws.WebsocketStateInfo
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlinx.coroutines.flow.FlowCollector

internal class WebsocketStateCollector(private val connection: HttpWsConnection) :
    FlowCollector<WebsocketStateInfo> {

    override suspend fun emit(value: WebsocketStateInfo) {
        MethodTracer.i(73975)
        val state = value.state
        LogUtils.info("HttpWsConnection", "state changed to $state")
        if (state == WebsocketState.OPEN) {
            connection.trySendData()
        }
        // Both checks run on every update, and states are ordered by stage, so CLOSING and any
        // later stage all lead to a disconnect that passes along the state's throwable.
        if (state.stage >= WebsocketState.CLOSING.stage) {
            connection.disconnect(value.throwable)
        }
        MethodTracer.o(73975)
    }

}
