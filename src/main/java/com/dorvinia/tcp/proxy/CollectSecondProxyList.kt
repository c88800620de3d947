/*
 * Passes each address array from a flow on to a supplied collector.
 */
package com.dorvinia.tcp.proxy

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun collectSecondProxyList(collector: FlowCollector<Array<InAddress>>, flow: Flow<Array<InAddress>>) {
    // Returns only once the whole flow has been collected.
    flow
        .collect(collector)
}
