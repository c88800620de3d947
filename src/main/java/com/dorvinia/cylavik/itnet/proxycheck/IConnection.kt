package com.dorvinia.cylavik.itnet.proxycheck

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

/**
 * The long link's connect engine (ProxyManager implements it): finds the proxy addresses (memory
 * or disk cache, the TCP router, the HTTP routers) and opens and validates connections to them.
 * Written from its callers (LongLink, ProxyCheck, ComponentInject) and its one implementation.
 */
interface IConnection {

    /** Connects and emits the connections that opened and passed validation. */
    fun startConnect(): Flow<Connection>

    /** Asks one HTTP router [host] for proxy addresses. */
    suspend fun parse2AppDns(host: String, reportData: JSONObject, bak: Boolean, proxyCheck: Boolean): Array<InAddress>

    /** Asks every HTTP router of [hosts] for proxy addresses. */
    fun queryHttpRouter(hosts: Array<String>, bak: Boolean): Flow<Array<InAddress>>

    /** The proxy addresses to try, from the caches or the routers ([tcpFirst]: TCP router first). */
    fun queryProxyList(tcpFirst: Boolean): Flow<Array<InAddress>>

    /** Asks the TCP routers for proxy addresses. */
    fun queryTcpRouter(): Flow<Array<InAddress>>

    /** Connects to a TCP router address (a query connection). */
    suspend fun buildChannelAndGetProxy(loop: Int, addr: InAddress): Connection

    /** Connects to a proxy address. */
    suspend fun connProxy(loop: Int, addr: InAddress): Connection

    /** Whether a finished connect attempt counts (connected and valid). */
    fun onConnFinish(conn: Connection, addrSet: MutableSet<InAddress>): Boolean

    /** The proxy addresses a TCP router connection answered. */
    fun onSaveDnsResult(conn: Connection?, inAddress: InAddress): Array<InAddress>
}
