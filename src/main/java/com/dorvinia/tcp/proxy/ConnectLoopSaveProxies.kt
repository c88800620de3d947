/*
 * Writes the whole address array to disk through the TCP router, then returns the same addresses
 * as a flow.
 */
package com.dorvinia.tcp.proxy

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import com.dorvinia.cylavik.itnet.services.stn.NetSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

private suspend fun connectLoopSaveProxies(it: Array<InAddress>): Flow<InAddress> {

    // The flow is built only after this call returns.
    NetSource.tcpRouter.saveDiskProxyList(it)

    return it.asFlow()

}
