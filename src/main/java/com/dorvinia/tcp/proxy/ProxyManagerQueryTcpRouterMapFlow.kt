/*
 * Cold flow: each collect subscribes to upstream through a MapCollector, turning every upstream
 * value into one address array built from manager and item.
 */
package com.dorvinia.tcp.proxy

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProxyManagerQueryTcpRouterMapFlow(
    private val upstream: Flow<Any?>,
    val manager: ProxyManager,
    val item: IndexedValue<InAddress>
) : Flow<Array<InAddress>> {
    override suspend fun collect(collector: FlowCollector<Array<InAddress>>) {
        upstream.collect(ProxyManagerQueryTcpRouterMapCollector(collector, this))
    }
}
