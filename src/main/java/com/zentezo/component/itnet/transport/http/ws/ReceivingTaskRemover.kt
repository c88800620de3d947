/*
 * Takes one task out of the connection's receiving collection and returns true only if it was
 * there and has been removed.
 */
package com.zentezo.component.itnet.transport.http.ws

import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class ReceivingTaskRemover(
    private val connection: HttpWsConnection,
    private val task: Task
) {

    suspend operator fun invoke(): Boolean {
        MethodTracer.i(74814)
        val remove = connection.receivingTasks.remove(task)
        MethodTracer.o(74814)
        return remove
    }
}
