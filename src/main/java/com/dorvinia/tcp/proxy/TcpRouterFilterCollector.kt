package com.dorvinia.tcp.proxy

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import kotlinx.coroutines.flow.FlowCollector

internal class TcpRouterFilterCollector(
    private val downstream: FlowCollector<InAddress>,
    private val filter: TcpRouterFilter
) : FlowCollector<InAddress> {
    override suspend fun emit(value: InAddress) {
        return downstream.emit(
            value = if (filter.proxyManager.filterAddr(value, 2, filter.routerAddrSet)) {
                value
            } else {
                // Returning here drops an address that filterAddr rejects, so downstream never
                // sees it.
                return
            }
        )
    }
}
