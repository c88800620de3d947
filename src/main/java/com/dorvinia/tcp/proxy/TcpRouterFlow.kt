package com.dorvinia.tcp.proxy

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import com.dorvinia.cylavik.itnet.util.ITHttpUtils
import com.dorvinia.socket.network.util.NetUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat

internal fun Flow<Array<InAddress>>.tcpRouterFlow(
    startRef: Ref.LongRef,
    proxyManager: ProxyManager
): Flow<InAddress> {
    val groupTcpHost = this
    // flatMapConcat handles arrays strictly in order. The DNS time is measured from startRef for
    // each array, so later arrays record larger times.
    return groupTcpHost
        .flatMapConcat { addresses: Array<InAddress> ->

            ITHttpUtils.setDnsResolveTime(NetUtil.now() - startRef.element)

            with(NetUtil) {
                logger.info(
                    "${proxyManager.TAG} queryTcpRouter got DNS: ${addresses.contentToString()}. size=${addresses.size}"
                )
            }

            // Addresses are emitted one at a time, in array order.
            addresses.asFlow()
        }
}
