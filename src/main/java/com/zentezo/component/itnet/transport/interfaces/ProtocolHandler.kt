/*
 * Declares one protocol backend that runs and cancels Tasks and reports through canProxy whether
 * it accepts a task.
 */
package com.zentezo.component.itnet.transport.interfaces

import com.zentezo.component.itnet.transport.interfaces.protocol.Request
import com.zentezo.component.itnet.transport.interfaces.protocol.Response
import com.zentezo.component.itnet.transport.interfaces.protocol.httpws.WebsocketState
import com.zentezo.component.itnet.transport.interfaces.protocol.httpws.WebsocketStateInfo
import kotlinx.coroutines.flow.Flow

interface ProtocolHandler {
    suspend fun execute(task: Task): Result<Response>
    fun cancel(task: Task)
    fun canProxy(task: Task): Boolean

    /**
     * Websocket Long Connection
     */
    fun preconnect(request: Request): Flow<WebsocketStateInfo>? = null
    /**
     * Both websocket methods return null by default, so a handler that does not override them
     * offers no preconnect flow and no connection state.
     */
    fun getHttpWsConnectionState(request: Request): WebsocketState? = null
}
