/*
 * Timeout body for one task: it suspends for the given number of milliseconds and then resumes the
 * task with a timeout failure.
 */
package com.zentezo.component.itnet.transport.http.ws

import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.TimeoutException
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlinx.coroutines.delay

internal class TimeoutWaiter(
    private val timeout: Long,
    private val connection: HttpWsConnection,
    private val task: Task
) {

    suspend operator fun invoke() {
        MethodTracer.i(74781)
        // If the coroutine is cancelled during this delay, delay throws and the timeout failure
        // below is never delivered.
        delay(timeout)
        connection.resumeWith(task, Result.failure(TimeoutException("timeout")))
        MethodTracer.o(74781)
    }
}
