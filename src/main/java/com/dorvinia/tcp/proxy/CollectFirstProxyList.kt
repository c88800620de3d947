/*
 * Forwards every address array that a flow produces into the given collector.
 */
package com.dorvinia.tcp.proxy

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun collectFirstProxyList(collector: FlowCollector<Array<InAddress>>, flow: Flow<Array<InAddress>>) {
    // Suspends until the flow completes or throws.
    flow
        .collect(collector)
}
