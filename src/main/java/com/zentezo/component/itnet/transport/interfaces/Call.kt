/*
 * Declares the request-level entry point: a Call executes a Request with a list of tail chains
 * into a Result of Response. It can also queue a Task for that Request, and it opens or queries a
 * websocket connection by Request. Task-level work comes from its CallHandler supertype.
 */
package com.zentezo.component.itnet.transport.interfaces

import com.zentezo.component.itnet.transport.interfaces.chain.Chain
import com.zentezo.component.itnet.transport.interfaces.protocol.Request
import com.zentezo.component.itnet.transport.interfaces.protocol.Response
import com.zentezo.component.itnet.transport.interfaces.protocol.httpws.WebsocketState
import com.zentezo.component.itnet.transport.interfaces.protocol.httpws.WebsocketStateInfo
import kotlinx.coroutines.flow.Flow

interface Call : CallHandler {
    suspend fun execute(request: Request, buildInTailChains: List<Chain>): Result<Response>
    suspend fun createAndAppendTask(request: Request): Task
    /**
     * Cancels by Request; the inherited CallHandler.cancel overload takes a Task instead.
     */
    suspend fun cancel(request: Request)

    /**
     * Websocket Long Connection
     */
    suspend fun preconnectHttpWs(request: Request): Flow<WebsocketStateInfo>?
    suspend fun getHttpWsConnectionState(request: Request): WebsocketState?
}
