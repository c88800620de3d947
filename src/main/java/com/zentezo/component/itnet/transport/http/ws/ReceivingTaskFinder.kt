/*
 * Looks up a task that is waiting for a reply by its sequence number and returns the first task
 * whose stored number equals the given value, or null if none matches.
 */
package com.zentezo.component.itnet.transport.http.ws

import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class ReceivingTaskFinder(
    private val connection: HttpWsConnection,
    private val seqNumber: Long?
) {

    suspend operator fun invoke(): Task? {
        MethodTracer.i(74829)
        val firstOrNull =
            connection.receivingTasks.firstOrNull { connection.getSeqNumber(it) == seqNumber }
        MethodTracer.o(74829)
        return firstOrNull
    }
}
