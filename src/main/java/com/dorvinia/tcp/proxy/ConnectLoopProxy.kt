/*
 * Connects one indexed address through the proxy manager for the given loop number and hands the
 * resulting connection to the enclosing flow.
 */
package com.dorvinia.tcp.proxy

import com.dorvinia.cylavik.itnet.proxycheck.Connection
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import kotlin.collections.IndexedValue
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Connection>.connectLoopProxy(
    manager: ProxyManager,
    loop: Int,
    indexedValue: IndexedValue<InAddress>
) {

    // Only the address is passed on; the index is ignored here.
    val conn = manager.connProxy(loop, indexedValue.value)

    emit(conn)

}
