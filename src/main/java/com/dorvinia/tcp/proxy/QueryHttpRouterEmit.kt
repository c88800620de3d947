package com.dorvinia.tcp.proxy

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import com.dorvinia.socket.network.util.NetUtil
import java.util.concurrent.atomic.AtomicInteger
import kotlin.collections.IndexedValue
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Array<InAddress>>.queryHttpRouterEmit(
    okHost: AtomicInteger,
    manager: ProxyManager,
    it: IndexedValue<String>,
    bak: Boolean
) {

    // Counts hosts attempted before parsing, so it increments even when the parsed result is
    // empty.
    okHost.incrementAndGet()

    // The final false argument and bak are passed through to parse2AppDns unchanged.
    val parse2AppDns = manager.parse2AppDns(it.value, manager.mReport, bak, false)

    NetUtil.info(NetUtil.logger, manager.TAG + " the http hc address is " + parse2AppDns.joinToString() + "," + "the size is " + parse2AppDns.size + ",the host is " + it.value)

    // The whole parsed array is emitted as one item, even when empty.
    emit(parse2AppDns)

}
