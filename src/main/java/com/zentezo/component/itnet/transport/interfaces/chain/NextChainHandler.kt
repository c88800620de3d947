package com.zentezo.component.itnet.transport.interfaces.chain

import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.protocol.Request
import com.zentezo.component.itnet.transport.interfaces.protocol.Response

/**
 * Hands a task, with the request it should now carry, to the next chain node.
 */
interface NextChainHandler {
    suspend fun toNextChain(task: Task, request: Request): Result<Response>
}
