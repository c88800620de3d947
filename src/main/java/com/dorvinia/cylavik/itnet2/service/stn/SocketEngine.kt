/*
 * Runs one connect round as a cold flow: each collection resolves the configured hosts, connects
 * tcp sockets and emits each success until the pool size is reached. NetFlags carry the round's
 * state: connecting throughout, plus dns, ip, timeout, tcp-connected or tcp-failed marks. The
 * upstream runs in the given context minus its Job, because flowOn rejects a context that holds
 * one.
 */
package com.dorvinia.cylavik.itnet2.service.stn

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import com.dorvinia.cylavik.itnet.util.NetContext
import com.dorvinia.cylavik.itnet.util.NetFlags
import com.dorvinia.cylavik.itnet2.utils.ItNetUtils
import com.dorvinia.socket.network.util.RDStatUtils
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONObject

/**
 * Opens the connections of one connect round of the itnet2 long link (LongLink.runConnect collects
 * them): the config's tcp hosts, each resolved through the config's DNS pool, are tried port by port in
 * the config's order until the pool size is reached. Each connect attempt is reported (the long link's
 * socket-connect event, under the round's transaction report).
 */
class SocketEngine(
    private val context: CoroutineContext,
    private val netSource: ItNetConfigManager,
    private val report: JSONObject
) {

    /**
     * Per-address limit in ms: a socket not connected within 10 s counts as failed and sets the
     * timed-out flag.
     */
    private val connectTimeout = 10_000L

    fun connections(): Flow<StnConnection> = flow {
        val config = netSource.config
        val poolSize = netSource.poolSize
        var opened = 0
        // index numbers every attempt of the round, failed ones too, and is what each report
        // carries; opened counts only emitted sockets.
        var index = 0
        NetFlags.setConnecting(true)
        try {
            for (host in config.tcpHosts) {
                val addresses = try {
                    withContext(Dispatchers.IO) {
                        // Blocking lookup, hence the IO dispatcher; with no DNS pool, or a pool
                        // answering null, the system resolver is used.
                        netSource.dnsPool?.resolve(host) ?: InetAddress.getAllByName(host)
                    }
                } catch (e: Exception) {
                    ItNetUtils.logger.warn("SocketEngine: resolve {} failed: {}", host, e.toString())
                    NetFlags.setDnsFailed(true)
                    continue
                }
                for (port in config.tcpPorts) {
                    // Ports are the outer loop: ports 80 and 443 with addresses A and B give A:80,
                    // B:80, A:443, B:443.
                    for (inet in addresses) {
                        // Checked before each attempt, so with pool size 2 no attempt follows the
                        // second emitted socket; this return also skips the tcp-failed mark below.
                        if (opened >= poolSize) return@flow
                        val address = InAddress(host, port, InAddress.HC, inet)
                        address.index = index++
                        val start = System.currentTimeMillis()
                        val socket = try {
                            withTimeout(connectTimeout) {
                                NetContext.connectTcpSocket(InetSocketAddress(inet, port))
                            }
                        } catch (e: Exception) {
                            ItNetUtils.logger.warn("SocketEngine: connect {} failed: {}", address, e.toString())
                            if (e is kotlinx.coroutines.TimeoutCancellationException) NetFlags.setTimedOut(true)
                            NetFlags.setIpFailed(true)
                            null
                        }
                        address.connSocketTime = System.currentTimeMillis() - start
                        RDStatUtils.postSocketConnEvent(
                            report, address.connSocketTime, port, inet.hostAddress, address.index,
                            address.from.ordinal, if (socket != null) 0 else 1
                        )
                        if (socket != null) {
                            opened++
                            NetFlags.setTcpConnected(true)
                            emit(StnConnection(address, socket))
                        }
                    }
                }
            }
            // Reached only when every host, port and address was tried and none connected.
            if (opened == 0) NetFlags.setTcpFailed(true)
        } finally {
            // Cleared even when the collector stops early or is cancelled.
            NetFlags.setConnecting(false)
        }
    }.flowOn(context.minusKey(Job))
}
