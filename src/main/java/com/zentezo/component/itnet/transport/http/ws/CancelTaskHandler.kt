/*
 * Cancellation callback for a single task that ignores the throwable it receives and ends the task
 * with a cancellation failure.
 */
package com.zentezo.component.itnet.transport.http.ws

import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.TaskCancelledException
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class CancelTaskHandler(private val connection: HttpWsConnection, private val task: Task) :
    (Throwable?) -> Unit {

    override fun invoke(it: Throwable?) {
        MethodTracer.i(74778)
        // The task's timeout job is stopped first, if one exists, so the timeout does not also try
        // to resume this task.
        connection.getTimeoutJob(task)?.cancel()
        connection.resumeWith(task, Result.failure(TaskCancelledException("cancel")))
        MethodTracer.o(74778)
    }
}
