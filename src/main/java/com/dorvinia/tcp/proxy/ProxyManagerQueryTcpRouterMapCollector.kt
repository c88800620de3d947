/*
 * Adapts an untyped flow: each value is cast to Connection and passed with the owner's address to
 * manager.onSaveDnsResult, whose result array is emitted downstream.
 */
package com.dorvinia.tcp.proxy

import com.dorvinia.cylavik.itnet.proxycheck.Connection
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import kotlinx.coroutines.flow.FlowCollector

class ProxyManagerQueryTcpRouterMapCollector(
    private val collector: FlowCollector<Array<InAddress>>,
    private val owner: ProxyManagerQueryTcpRouterMapFlow
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(owner.manager.onSaveDnsResult(value as Connection, owner.item.value))
    }
}
