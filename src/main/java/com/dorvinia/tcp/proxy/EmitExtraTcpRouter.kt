/*
 * Emits the address array returned by the host's extraTcpRouter into a collector as one value.
 */
package com.dorvinia.tcp.proxy

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddrHost
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import kotlinx.coroutines.flow.FlowCollector

suspend fun emitExtraTcpRouter(collector: FlowCollector<Array<InAddress>>, tcpRouter: InAddrHost) {
    // Suspends until the collector has handled that array.
    collector.emit(
        value = tcpRouter.extraTcpRouter()
    )
}
