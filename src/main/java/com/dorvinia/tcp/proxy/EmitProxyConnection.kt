/*
 * Turns one indexed address into a proxy Connection and emits it to a collector.
 */
package com.dorvinia.tcp.proxy

import com.dorvinia.cylavik.itnet.proxycheck.Connection
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import kotlin.collections.IndexedValue
import kotlinx.coroutines.flow.FlowCollector

suspend fun emitProxyConnection(
    collector: FlowCollector<Connection>,
    proxyManager: ProxyManager,
    item: IndexedValue<InAddress>,
) {
    // Only the address, not its index, reaches buildChannelAndGetProxy, with loop fixed at 1;
    // emission waits for that call's result.
    collector.emit(
        value = proxyManager.buildChannelAndGetProxy(
            loop = 1,
            addr = item.value
        )
    )
}
