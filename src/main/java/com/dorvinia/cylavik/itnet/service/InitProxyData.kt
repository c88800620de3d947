package com.dorvinia.cylavik.itnet.service

import android.content.Intent
import com.dorvinia.cylavik.itnet.proxycheck.IConnection
import com.dorvinia.cylavik.itnet.proxycheck.ProxyCheck
import com.zentezo.component.basetool.common.ApplicationUtils
import com.dorvinia.socket.network.util.NetUtil
import kotlinx.coroutines.delay

/**
 * Description: 初始化proxyset
 */
internal suspend fun initProxyData(httpAppdns: Array<String>,
                                   iConnection: IConnection,

                                   stub: ITNetSvcStub
){
    // Waits three seconds before any lookup, so callers should expect the proxy set to stay
    // unchanged for at least that long.
    delay(3000L)
    val dnsArray = ProxyCheck.queryHttpDns(httpAppdns)
    ProxyCheck.sendDnsData(dnsArray)
    NetUtil.info(
        NetUtil.getLogger(),
        "the ProxyList " +
                ",dnsList is " + dnsArray
    )
    // Proxies are queried from the same input array used for the DNS lookup; the DNS result is
    // only reported, not passed along.
    val proxyList = ProxyCheck.queryHttpProxy(httpAppdns, iConnection)
    NetUtil.info(
        NetUtil.getLogger(),
        "the ProxyList " +
                ",proxyList is " + proxyList + ",the proxySize is " + proxyList.size
    )
    // An empty result leaves the existing proxy set and sends no broadcast, so an earlier list
    // survives a failed refresh.
    if (proxyList.isNotEmpty()) {
        NetUtil.info(NetUtil.getLogger(), "the proxyList size is " + proxyList.size)
        stub.mProxySet = proxyList
        val intent = Intent("ITNET_PROXYSIZE")
        // The broadcast carries only the new proxy count under "proxykey", not the proxies
        // themselves.
        intent.putExtra("proxykey", stub.mProxySet.size)
        ApplicationUtils.context.sendBroadcast(intent)
    }
}
