package com.dorvinia.tcp.proxy

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper exposing manager and proxyAddrSet for the collector to read.
 */
class ConnectLoopFilterFlow(
    private val flow: Flow<InAddress>,
    val manager: ProxyManager,
    val proxyAddrSet: Set<InAddress>
) : Flow<InAddress> {

    /**
     * Wraps each collector so every upstream address passes through filterAddr before reaching the
     * caller.
     */
    override suspend fun collect(collector: FlowCollector<InAddress>) {
        flow.collect(ConnectLoopFilterCollector(collector, this))
    }

}
