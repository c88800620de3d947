/*
 * Filters a connection flow: collecting it collects the source flow through a filter collector,
 * which checks each connection with the manager against the concurrent address set stored here.
 */
package com.dorvinia.tcp.proxy

import com.dorvinia.cylavik.itnet.proxycheck.Connection
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import java.util.concurrent.ConcurrentSkipListSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConnectWithLoopsFilterFlow(
    private val flow: Flow<Connection>,
    val manager: ProxyManager,
    val proxyAddrSet: ConcurrentSkipListSet<InAddress>
) : Flow<Connection> {

    override suspend fun collect(collector: FlowCollector<Connection>) {
        // Each collect call builds a new filter collector, but every one of them uses this
        // instance's manager and address set.
        flow.collect(ConnectWithLoopsFilterCollector(collector, this))
    }

}
