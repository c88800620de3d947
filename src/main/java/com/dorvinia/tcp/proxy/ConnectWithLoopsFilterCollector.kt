/*
 * Wraps a downstream collector and forwards each connection only when the manager's finish check,
 * run against the filter flow's address set, returns true.
 */
package com.dorvinia.tcp.proxy

import com.dorvinia.cylavik.itnet.proxycheck.Connection
import kotlinx.coroutines.flow.FlowCollector

class ConnectWithLoopsFilterCollector(
    private val collector: FlowCollector<Connection>,
    private val filterFlow: ConnectWithLoopsFilterFlow
) : FlowCollector<Connection> {

    override suspend fun emit(value: Connection) {
        // Rejected connections are dropped without emitting anything.
        if (!filterFlow.manager.onConnFinish(value, filterFlow.proxyAddrSet)) {
            return
        }

        collector.emit(value)
    }

}
