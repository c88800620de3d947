package com.dorvinia.tcp.proxy

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import java.util.concurrent.ConcurrentSkipListSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TcpRouterFilter(
    private val upstream: Flow<InAddress>,

    val proxyManager: ProxyManager,
    val routerAddrSet: ConcurrentSkipListSet<InAddress>
) : Flow<InAddress> {
    /**
     * Each collect subscribes to upstream again, and only addresses accepted by filterAddr against
     * routerAddrSet reach collector.
     */
    override suspend fun collect(collector: FlowCollector<InAddress>) {
        return upstream.collect(
            collector = TcpRouterFilterCollector(
                downstream = collector,
                filter = this
            )
        )
    }
}
