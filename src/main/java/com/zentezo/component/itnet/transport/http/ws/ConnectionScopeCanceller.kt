/*
 * Cancels the connection's whole coroutine scope when invoked, which also cancels every coroutine
 * still running in that scope.
 */
package com.zentezo.component.itnet.transport.http.ws

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlinx.coroutines.cancel

internal class ConnectionScopeCanceller(
    private val connection: HttpWsConnection
) {

    suspend operator fun invoke() {
        MethodTracer.i(74124)
        connection.connectionScope.cancel()
        MethodTracer.o(74124)
    }
}
