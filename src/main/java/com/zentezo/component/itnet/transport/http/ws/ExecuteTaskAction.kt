/*
 * Puts one task into the connection's send pipeline: it raises the active count, makes sure a
 * connection is being set up, queues the task, numbers it, and then tries to send.
 */
package com.zentezo.component.itnet.transport.http.ws

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class ExecuteTaskAction(
    private val task: Task,
    private val connection: HttpWsConnection
) {

    suspend operator fun invoke() {
        MethodTracer.i(74602)
        LogUtils.debug("HttpWsConnection", "task execute enter: ${task.uuid}")
        connection.activeTasksNumber.value = connection.activeTasksNumber.value + 1
        connection.tryEstablishConnection(task)
        connection.waitingTasks.add(task)
        // The postfix increment gives the task the current counter value and then advances it, so
        // a counter at 5 numbers this task 5 and leaves 6 for the next task.
        connection.setSeqNumber(task, connection.seqNumber++)
        LogUtils.debug(
            "HttpWsConnection",
            "add task(${connection.getSeqNumber(task)}) to waitingTasks"
        )
        connection.trySendData()
        MethodTracer.o(74602)
    }
}
