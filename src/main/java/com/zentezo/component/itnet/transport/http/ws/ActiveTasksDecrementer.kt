/*
 * Lowers the connection's active task count by one on each call, reading the current value and
 * writing back that value minus one.
 */
package com.zentezo.component.itnet.transport.http.ws

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class ActiveTasksDecrementer(
    private val connection: HttpWsConnection
) {

    suspend operator fun invoke() {
        MethodTracer.i(74789)
        connection.activeTasksNumber.value = connection.activeTasksNumber.value - 1
        MethodTracer.o(74789)
    }
}
