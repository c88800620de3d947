package com.dorvinia.tcp.proxy

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import kotlinx.coroutines.flow.FlowCollector

class ConnectLoopFilterCollector(
    private val collector: FlowCollector<InAddress>,
    private val filterFlow: ConnectLoopFilterFlow
) : FlowCollector<InAddress> {

    /**
     * Forwards an address downstream only when filterAddr returns true for it against the shared
     * proxy set, so a false result drops it silently.
     */
    override suspend fun emit(value: InAddress) {
        if (!filterFlow.manager.filterAddr(value, 1, filterFlow.proxyAddrSet)) {
            return
        }

        collector.emit(value)
    }

}
