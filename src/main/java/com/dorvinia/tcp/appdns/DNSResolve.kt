/*
 * Resolves a list of hosts one after another and turns each lookup into TCP connection targets.
 * resolveDNSMul feeds each host into getDNSResovles, whose flow emits one pair of ResolveResult
 * and addresses. toInAddressResolveType then expands that pair over every port. The lookup's
 * address count becomes resolveStatus, which decides whether the shared
 * ITHttpUtils.dnsResolveFailure flag is cleared. Collecting each host's flow also sets
 * ITHttpUtils.tcpAppnds.
 */
package com.dorvinia.tcp.appdns

import android.os.SystemClock
import android.util.Log
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import com.dorvinia.cylavik.itnet.util.ITHttpUtils
import com.braratix.dns.DnsManager
import com.braratix.dns.util.DNSResolveUtils
import com.dorvinia.socket.network.util.NetUtil
import java.net.InetAddress
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONObject

object DNSResolve {

    // Builds one TCP InAddress for every port and resolved address pair.
    private fun ResolveResult.toInAddressResolveType(
        inetAddresses: Array<InetAddress>,
        ports: IntArray
    ): Array<InAddress> {
        // A nonzero status clears the shared failure flag, and a status of zero leaves it as it
        // was.
        if (resolveStatus != 0) {
            ITHttpUtils.dnsResolveFailure = false;
        }
        // Ports form the outer loop, so ports 80 and 443 with addresses A and B give A:80, B:80,
        // A:443, B:443, and no addresses give an empty array.
        return ports.map { port ->
            inetAddresses.map { inetAddress ->
                InAddress(
                    host, port, 2, inetAddress
                ).apply {
                    from = InAddress.From.TCP
                    dnsType = this@toInAddressResolveType.dnsType
                    resolveType = this@toInAddressResolveType.resolveType
                    resolveStatus = this@toInAddressResolveType.resolveStatus
                    resolveTime = this@toInAddressResolveType.resolveTime
                }
            }
        }.flatten().toTypedArray()
    }

    @ExperimentalCoroutinesApi
    @FlowPreview
    fun resolveDNSMul(
        hosts: Array<out String>,
        ports: IntArray,
        reportData: JSONObject
    ): Flow<Array<InAddress>> {
        NetUtil.info(NetUtil.logger, " host=${hosts.joinToString()}, ports=${ports.joinToString()}")
        // flatMapConcat collects each host's flow to completion before starting the next, so
        // downstream receives one array per host, in input order.
        return hosts
            .asFlow()
            .flatMapConcat { host -> getDNSResovles(host, reportData) }
            .map { pair ->
                NetUtil.info(NetUtil.logger, "map(): it.first.dnsType=${pair.first.dnsType}, it.first.host=${pair.first.host}")
                pair.first.toInAddressResolveType(pair.second, ports)
            }
    }

    @ExperimentalCoroutinesApi
    suspend fun getDNSResovles(
        host: String,
        reportData: JSONObject?
    ): Flow<Pair<ResolveResult, Array<InetAddress>>> {
        return channelFlow {
            ITHttpUtils.tcpAppnds=true
            Log.d("EVENT_NET ccvv", "DNSResolve getDNSResovles():  host=$host")
            // channelFlow closes only after this child coroutine finishes, so the lookup and its
            // single send complete before the flow does.
            launch {

                Log.d("EVENT_NET ccvv", "DNSResolve getDNSResovles():  start dns")

                val begin = SystemClock.elapsedRealtime()
                // A null lookup gives size 0 and an empty address array, so the status is 0 and
                // the failure flag is left as it was.
                var tencent=DnsManager.lookup(host)
                val tencentSize = tencent?.size?:0

                NetUtil.info(NetUtil.logger,"ccvv host=$host, addrList=$tencent")
                val tencentRes = ResolveResult(
                    host,
                    1,
                    tencentSize,
                    SystemClock.elapsedRealtime() - begin,
                    DNSResolveUtils.TENCENT
                )
                val item = Pair(tencentRes, tencent?.toTypedArray()?: emptyArray())
                send(item)
            }


        }
    }


}
