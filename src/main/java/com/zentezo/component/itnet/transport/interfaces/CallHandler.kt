/*
 * Defines the task-level step beneath Call: run a Task through the given chains to a Result of
 * Response, or cancel it.
 */
package com.zentezo.component.itnet.transport.interfaces

import com.zentezo.component.itnet.transport.interfaces.chain.Chain
import com.zentezo.component.itnet.transport.interfaces.protocol.Response

interface CallHandler {
    suspend fun processCall(task: Task, buildInTailChains: List<Chain>): Result<Response>
    suspend fun cancel(task: Task)
}
