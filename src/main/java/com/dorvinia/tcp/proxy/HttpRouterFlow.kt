package com.dorvinia.tcp.proxy

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import java.util.concurrent.atomic.AtomicInteger
import kotlin.collections.IndexedValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Cold flow: httpRouterFlowBody runs again for each collector, not when this function is called.
 */
fun httpRouterFlow(
    okHost: AtomicInteger,
    proxyManager: ProxyManager,
    bak: Boolean,
    item: IndexedValue<String>,
): Flow<Array<InAddress>> = flow { httpRouterFlowBody(okHost, proxyManager, item, bak) }
