/*
 * Finds proxy addresses and opens TCP connections to them, returned as a cold flow of connections.
 * startConnect resets the shared NetSource flags and hands off to connectWithLoops. There,
 * queryProxyList supplies address arrays from the memory cache, the disk cache, or the TCP router,
 * HTTP router and backup HTTP router in turn. connectLoop flattens those arrays, drops duplicates
 * into a shared set and connects to each address concurrently through connProxy. onConnFinish
 * keeps only the valid connections; the first one sets NetSource.isReady, which stops new
 * addresses, and statistics are then posted through reportEndStat. State spreads across NetSource,
 * the ITHttpUtils flags and the mStartTime and mHcSize fields, so startConnect must run before the
 * returned flow is collected.
 */
package com.dorvinia.tcp.proxy

import com.dorvinia.cylavik.itnet.proxycheck.Connection
import com.dorvinia.cylavik.itnet.proxycheck.IConnection
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.ITNetRecord
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.QueryValidator
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.ValidStatus
import com.dorvinia.cylavik.itnet.services.stn.NetSource
import com.dorvinia.cylavik.itnet.util.Const
import com.dorvinia.cylavik.itnet.util.ITHttpUtils
import com.dorvinia.cylavik.itnet.util.ITRSACrypto
import com.dorvinia.cylavik.itnet.util.NetStateUtils
import com.dorvinia.myip.MyIpUtils
import com.dorvinia.socket.network.http.HttpsUtils
import com.dorvinia.socket.network.util.NetUtil
import com.dorvinia.socket.network.util.RDStatUtils
import com.dorvinia.socket.network.util.TAGUtils
import com.dorvinia.tcp.appdns.DNSResolve
import com.zentezo.component.basetool.common.ApplicationUtils
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentSkipListSet
import java.util.concurrent.atomic.AtomicInteger
import kotlin.collections.IndexedValue
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.launch
import netinfo.NetworkInfoUtils
import org.json.JSONObject

/**
 * Being its own CoroutineScope over the given context, the manager runs its fire-and-forget
 * launches (the myip report and the end statistics) in that context. mReport is passed to every
 * event post and DNS query this class makes.
 */
class ProxyManager(override val coroutineContext: CoroutineContext, private var mReport: JSONObject) : IConnection, CoroutineScope {


    /**
     * Set by startConnect; onConnFinish and connectSocketResult subtract it to get the total
     * connect cost, so it stays 0 until startConnect has run.
     */
    private var mStartTime = 0L

    /**
     * Count of disk-cached router addresses, taken in connectWithLoops and sent as a field of the
     * transaction statistic in reportEndStat.
     */
    private var mHcSize = 0

    private val TAG = "${TAGUtils.TAG_TCP}.ProxyManager"

    override fun startConnect(): Flow<Connection> {
        // Resetting isReady lets connectLoop's takeWhile accept addresses again and keeps
        // buildChannelAndGetProxy from returning early. Resetting isEndReport lets reportEndStat
        // post one transaction statistic for this attempt.
        NetSource.isReady = false
        NetSource.isEndReport = false
        val myip = MyIpUtils.getCacheMyIp()
        // A non-empty cached IP is recorded synchronously, so statistics posted during this
        // attempt can carry it before the background report below finishes.
        if (myip?.isNotEmpty() == true) {
            NetUtil.info(NetUtil.logger, "startConnect use cache myip")
            RDStatUtils.setMyip(myip)
        }
        // Runs concurrently in this scope; startConnect does not wait for the myip report.
        launch {
            MyIpUtils.reportMyip()
        }
        mStartTime = NetUtil.now()
        NetUtil.info(NetUtil.logger, "$TAG startConnect(): http is  " + NetSource.getHttpRouter())
        NetUtil.info(
            NetUtil.logger,
            "$TAG startConnect()," + "netSource.isTcpRouterFirst is " + NetSource.isTcpRouterFirst() + "," + "reportOPResult is " + NetSource.isReportOp()
        )
        // Only initConf and the mHcSize snapshot run now; address queries and connections start
        // when the caller collects the flow.
        return connectWithLoops(NetSource.isTcpRouterFirst())
    }


    /**
     * Builds the request headers for one HTTP router host. The token is the body
     * "ver=2&pver=..&time=now" encrypted with the public key, so it changes with every call.
     * User-Agent is added only when non-empty. The query itself runs through the blocking private
     * queryHttpRouter, whose array is empty on failure.
     */
    override suspend fun parse2AppDns(host: String, reportData: JSONObject, bak: Boolean, proxyCheck: Boolean): Array<InAddress> {
        NetUtil.info(NetUtil.logger, """ host=$host, isbak=$bak""")
        val ver = "${ITNetRecord.HEADER_VER}"
        val ua = Const.userAgentAfx
        val body = "ver=2&pver=$ver&time=${System.currentTimeMillis()}"
        val token = ITRSACrypto.encryptByPublic(body)
        val headers = mutableMapOf<String, String>().apply {
            put("Ver", "2")
            put("PVer", ver)
            put("appId", "${ITNetRecord.HEADER_APPID}")
            if (!ua.isNullOrEmpty()) {
                put("User-Agent", ua!!)
            }
            put("token", token)
        }
        return queryHttpRouter(host, headers, reportData, bak, proxyCheck)
    }

    /**
     * Queries every host concurrently through flatMapMerge and emits one array per host, in
     * completion order rather than host order. A failed host contributes EMPTY_ADDR, and an empty
     * hosts array completes without emitting. index holds whichever host's query started last and
     * is used only in the completion log.
     */
    override fun queryHttpRouter(hosts: Array<String>, bak: Boolean): Flow<Array<InAddress>> {
        NetUtil.info(NetUtil.logger, """$TAG queryHttpRouter(2 params) just init, hosts=${hosts.contentToString()}, isBakHttpDNS=$bak""")
        val index = AtomicInteger(-1)
        return hosts.asFlow()
            .withIndex()
            .onEach {
                NetUtil.info(NetUtil.logger, "queryHttpRouter host=${it.value}")
            }
            .flatMapMerge { indexed ->
                flow {
                    index.set(indexed.index)
                    emit(parse2AppDns(indexed.value, mReport, bak, false))
                }
            }
            .onCompletion {
                NetUtil.info(
                    NetUtil.logger,
                    "queryHttpRouter finished, bak=$bak, index=${index.get()}, hosts=${hosts.contentToString()}"
                )
            }
    }


    /**
     * Sources are tried in a fixed order. A non-empty memory cache wins, then a non-empty disk
     * cache; only if both are empty are the routers queried. A router that its type flag disables
     * becomes an empty array or emptyFlow, so it adds nothing to the chain.
     */
    override fun queryProxyList(tcpFirst: Boolean): Flow<Array<InAddress>> {
        val typeConf = NetSource.getTypeConf()
        NetUtil.info(NetUtil.logger, "$TAG queryProxyList(): tcpFirst=$tcpFirst, httpDNS=$typeConf")
        val httpDNS = if (!typeConf.httpRouter) emptyArray() else NetSource.getHttpRouter()
        NetUtil.info(NetUtil.logger, "$TAG queryProxyList(): httpDNS=${httpDNS.joinToString()}, httpRouter=${NetSource.getHttpRouter().joinToString()}")
        val bakHttpDNS = if (!typeConf.httpBakRouter) emptyArray() else NetSource.getHttpRouterBak()
        NetUtil.info(NetUtil.logger, "$TAG queryProxyList(): bakHttpDNS=${bakHttpDNS.joinToString()}")
        // Returning the cached array as a single emission skips every network lookup for this
        // attempt.
        val cacheHc = NetSource.tcpRouter.getAddrsArray()
        if (cacheHc.isNotEmpty()) {
            NetUtil.info(
                NetUtil.logger,
                "$TAG queryProxyList(): use cache proxy,cache proxy size is ${cacheHc.size}, memory cache hc is ${cacheHc.joinToString()}"
            )
            return flowOf(cacheHc)
        }
        val diskHc = NetSource.tcpRouter.getDiskAddrArray()
        if (diskHc.isNotEmpty()) {
            NetUtil.info(
                NetUtil.logger,
                "$TAG queryProxyList(): use disk proxy,cache proxy size is ${diskHc.size},disk cache hc is ${diskHc.joinToString()}"
            )
            return flowOf(diskHc)
        }

        // tcpFirst 决定 tcp 与 http 的先后，备用 http 总是最后查询
        val firstFlow = if (tcpFirst) {
            if (typeConf.tcpRouter) queryTcpRouter() else emptyFlow()
        } else {
            queryHttpRouter(httpDNS, false)
        }
        val secondFlow = if (tcpFirst) {
            queryHttpRouter(httpDNS, false)
        } else {
            if (typeConf.tcpRouter) queryTcpRouter() else emptyFlow()
        }
        val thirdFlow = queryHttpRouter(bakHttpDNS, true)
        // Each onCompletion appends the next flow only after the previous one has finished, so the
        // routers are queried one after another. For example, with tcpFirst true the order is TCP
        // router, then HTTP, then backup HTTP. Once connectLoop's takeWhile stops, the flows that
        // have not started yet are cancelled.
        return firstFlow
            .onCompletion { emitAll(secondFlow) }
            .onCompletion { emitAll(thirdFlow) }
    }


    /**
     * Resolves the router host names through DNSResolve and flattens each batch. It keeps only
     * DNS-type addresses not seen before, then connects to each one concurrently. An address's
     * position sets its timeout multiplier: with a router timeout of 3000, the third address gets
     * 3000 × 3 = 9000. Each connection becomes the address array its validator collected. Errors
     * are logged and swallowed, so one failing address does not end the flow.
     */
    override fun queryTcpRouter(): Flow<Array<InAddress>> {
        val addr = NetSource.tcpRouter
        NetUtil.info(NetUtil.logger, """$TAG queryTcpRouter just init, hosts = ${addr.host.contentToString()}""")
        val hostIpSet = ConcurrentSkipListSet<InAddress>()
        var appdnsTime = NetUtil.now()
        val resolved = DNSResolve.resolveDNSMul(addr.host, addr.port, mReport)
            .onCompletion {
                NetUtil.info(NetUtil.logger, "queryTcpRouter resolve finished, hosts=${addr.host.contentToString()}")
            }
            .flatMapMerge { inAddresses ->
                val cost = (NetUtil.now() - appdnsTime)
                NetUtil.info(NetUtil.logger, """$TAG queryTcpRouter got ${inAddresses.contentToString()} cost=${cost}""")
                // Resetting the start time after each batch makes the logged cost measure the gap
                // since the previous batch, not since the start.
                appdnsTime = NetUtil.now()
                inAddresses.asFlow()
            }
        return resolved
            .filter { filterAddr(it, InAddress.DNS, hostIpSet) }
            .withIndex()
            .onEach {
                NetUtil.info(NetUtil.logger, "queryTcpRouter index=${it.index}, addr=${it.value}")
            }
            .flatMapMerge { indexed ->
                flow {
                    emit(buildChannelAndGetProxy(indexed.index + 1, indexed.value))
                }
                    .map { conn ->
                        onSaveDnsResult(conn, indexed.value)
                    }
                    .catch { e ->
                        NetUtil.info(NetUtil.logger, "queryTcpRouter error, message=${e.message}")
                    }
            }
    }


    /**
     * 只保留指定类型且此前未出现过的地址
     */
    private fun filterAddr(addr: InAddress, type: Int, addrSet: MutableSet<InAddress>): Boolean {
        // The type test runs first, so only matching addresses are added to the set. add returns
        // false for an address the set already holds, meaning one that compares equal under the
        // set's ordering, and that address is dropped.
        return addr.type == type && addrSet.add(addr)
    }


    /**
     * Connect failures, cancellation included, are caught: the address is moved to the end of the
     * router list and the connection is closed. The connection is still returned, so the caller's
     * isValid check decides whether it counts. If another connection has already set isReady, it
     * returns before recording timing or flags.
     */
    override suspend fun buildChannelAndGetProxy(loop: Int, addr: InAddress): Connection {
        NetUtil.info(NetUtil.logger, """$TAG buildGetProxyChannel just init, addr=$addr""")

        addr.index = NetSource.tcpRouter.getAddrIndex(addr)
        val connection = Connection(addr, NetSource.tcpRouter.timeout.toLong() * loop)
        try {
            connection.connSocket()
        } catch (e: CancellationException) {
            NetUtil.info(
                NetUtil.logger,
                "$TAG buildGetProxyChannel connect cancel, addr=$addr,status=1,the exception message is ${e.message}"
            )
            NetSource.tcpRouter.removeToLast(connection.addr)
            connection.close()
        } catch (e: Exception) {
            NetUtil.info(NetUtil.logger, "$TAG buildGetProxyChannel connect error, addr=$addr!,status=1")
            NetUtil.warn(NetUtil.logger, "$TAG buildGetProxyChannel connect error,the error message is ${e.message}", e)
            addr.errMsg = e.toString()
            NetSource.tcpRouter.removeToLast(connection.addr)
            connection.close()
        }
        if (NetSource.isReady) {
            NetUtil.info(NetUtil.logger, "$TAG already conn success")
            return connection
        }
        // connTime is measured whether the connect succeeded or failed, so a failure records the
        // time taken until the error.
        connection.connTime = NetUtil.now() - connection.startTime
        addr.addr.hostAddress
        val connTime = connection.connTime
        ITHttpUtils.setTcpAppdnsTime(connTime)
        // Once mReportTCP is true it is not cleared here, so later calls stop updating
        // tcpAppdnsFailure. An rdsTcpRcode of 0 counts as success.
        if (ITHttpUtils.mReportTCP) {
            NetUtil.info(NetUtil.logger, "$TAG itnet,already report tcp appdns")
        } else {
            if (addr.rdsTcpRcode == 0) {
                ITHttpUtils.mReportTCP = true
                ITHttpUtils.tcpAppdnsFailure = false
            } else {
                ITHttpUtils.tcpAppdnsFailure = true
            }
        }
        return connection
    }

    /**
     * Connects to one proxy address the same way as buildChannelAndGetProxy and returns the
     * connection even after a failure, leaving the decision to onConnFinish. Addresses that come
     * from the disk cache increment the global retryCount, which reportEndStat resets after a
     * success. connectWithLoops always passes loop 1, so the timeout is the base router timeout.
     */
    override suspend fun connProxy(loop: Int, addr: InAddress): Connection {
        NetUtil.info(NetUtil.logger, """$TAG connProxy just init, addr=$addr""")

        if (NetSource.tcpRouter.mDiskAddress.contains(addr)) {
            ITHttpUtils.retryCount++
            NetUtil.info(NetUtil.logger, """$TAG connProxy retryCount is ${ITHttpUtils.retryCount}""")
        }
        addr.index = NetSource.tcpRouter.getAddrIndex(addr)
        val connection = Connection(addr, NetSource.tcpRouter.timeout.toLong() * loop)
        try {
            connection.connSocket()
        } catch (e: CancellationException) {
            NetUtil.info(
                NetUtil.logger,
                "$TAG connect cancel, addr=$addr,status=1,the exception message is: ${e.message}"
            )
            NetSource.tcpRouter.removeToLast(connection.addr)
            connection.close()
        } catch (e: Exception) {
            NetUtil.info(NetUtil.logger, "$TAG connect error, addr=$addr!,status=1")
            NetUtil.warn(NetUtil.logger, "$TAG connect error", e)
            addr.errMsg = e.toString()
            NetSource.tcpRouter.removeToLast(connection.addr)
            connection.close()

        }
        connection.connTime = NetUtil.now() - connection.startTime

        val ip = addr.addr.hostAddress
        // The address's position in the router list is sent with the registration event below.
        val index = NetSource.tcpRouter.getInAddrInPos(addr)
        // Only type-1 addresses, the kind connectLoop lets through, post a registration event,
        // with the timing, rcode and error text gathered above.
        if (addr.type == 1) {
            val transactionId = mReport.optLong("transactionId", -1L)
            NetUtil.info(NetUtil.logger, "$TAG index is " + index + "，事务id为" + transactionId)
            RDStatUtils.postEventProxyReg(
                mReport,
                addr.hostType,
                ip,
                index,
                addr.port,
                addr.ver,
                connection.connTime,
                addr.rdsTcpRcode,
                addr.connId,
                addr.errMsg
            )
        }
        return connection
    }

    /**
     * Runs as the filter in connectWithLoops, so a true result counts toward the pool size. A dead
     * connection is removed from addrSet and moved to the end of the router list. A live one with
     * a connect time of 800 or more is also moved to the end but can still be used: one taking 950
     * is demoted yet accepted if valid. Each accepted connection sets isReady and curAddr and
     * reports success with its source ordinal as the connection type.
     */
    override fun onConnFinish(conn: Connection, addrSet: MutableSet<InAddress>): Boolean {
        NetUtil.info(NetUtil.logger, "$TAG onConn1Finish state=${conn.status}")
        if (!conn.isConnected()) {
            //连接失败了，删除掉。
            NetSource.tcpRouter.removeToLast(conn.addr)
            addrSet.remove(conn.addr)
            NetUtil.info(NetUtil.logger, """$TAG onConnFinish(): 移除连不上的Proxy。addr=${conn.addr}""")
            return false
        }
        NetUtil.info(NetUtil.logger, """$TAG onConnFinish(): connTime is ${conn.connTime}, addr=${conn.addr}""")
        if (conn.connTime >= 800) {
            NetSource.tcpRouter.removeToLast(conn.addr)
        }
        if (!conn.isValid()) {
            NetUtil.info(NetUtil.logger, """$TAG onConnFinish(): 因为多线程的原因，验证不通过，因此直接返回了. addr=${conn.addr}""")
            return false
        }
        NetSource.isReady = true
        NetSource.tcpRouter.curAddr = conn.addr
        val cost = NetUtil.now() - mStartTime
        NetUtil.info(NetUtil.logger, """$TAG onConnFinish(): success, connectTime=$cost remote=${conn.socket?.remoteAddress} """)
        connectSocketResult(conn.addr.from.ordinal, 1)

        return true
    }

    /**
     * Turns a router connection into the proxy addresses it returned. A null or invalid connection
     * yields EMPTY_ADDR. Otherwise the addresses come from the connection's QueryValidator, and
     * the cast and !! throw if the validator is of another type or holds null, which
     * queryTcpRouter's catch then logs.
     */
    override fun onSaveDnsResult(conn: Connection?, inAddress: InAddress): Array<InAddress> {
        if (conn == null) {
            return InAddress.EMPTY_ADDR
        }
        val ok = conn.isValid()
        if (!ok) {
            return InAddress.EMPTY_ADDR
        }

        val inAddrs = (conn.validator as QueryValidator).addr!!
        if (inAddrs.isNotEmpty()) {
            NetUtil.info(NetUtil.logger, """EVENT_NET the dns type is ${inAddress.resolveType},inaddress is $inAddress""")
            NetUtil.info(NetUtil.logger, """EVENT_NET save the host is ${inAddress.host},the content is ${inAddress.addr}""")
        }
        return inAddrs
    }

    /**
     * The range 1..1 gives a single loop, numbered 1. addrSet is shared: connectLoop adds
     * addresses, onConnFinish removes dead ones and onConnAllFinish logs its size. take stops
     * after the pool size of accepted connections: with a pool size of 2, the second success
     * cancels all pending connects. That size must be positive, because take rejects zero or
     * negative counts.
     */
    private fun connectWithLoops(tcpFirst: Boolean): Flow<Connection> {
        RDStatUtils.initConf(!tcpFirst)
        mHcSize = NetSource.tcpRouter.getDiskAddrArray().size
        val addrSet = ConcurrentSkipListSet<InAddress>()
        return (1..1).asFlow().flatMapConcat { loop ->
            connectLoop(loop, tcpFirst, addrSet)
        }
            .filter {
                onConnFinish(it, addrSet)
            }
            .take(ValidStatus.getConnPoolSize())
            .onCompletion {
                // onCompletion also runs when take cancels the flow or an error ends it. It
                // reports failure if no connection set isReady, and otherwise saves the router's
                // addresses.
                onConnAllFinish(addrSet)
            }
    }


    /**
     * Clears the shared set, then flattens every address array, keeps only type-1 addresses not
     * seen before and connects to each concurrently. takeWhile ends the whole stream at the first
     * address that arrives after isReady turns true, or at one no longer in addrSet, so later
     * addresses are never tried.
     */
    private fun connectLoop(loop: Int, tcpFirst: Boolean, addrSet: MutableSet<InAddress>): Flow<Connection> {
        NetUtil.info(NetUtil.logger, "$TAG connect1Loop tcpFirst=$tcpFirst")
        addrSet.clear()
        val queryProxyList = queryProxyList(tcpFirst)
            .flatMapMerge { inAddresses: Array<InAddress> ->
                inAddresses.asFlow()
            }
            .filter { filterAddr(it, 1, addrSet) }
            .takeWhile { !NetSource.isReady && addrSet.contains(it) }

        return queryProxyList
            .withIndex()
            .onEach {
                NetUtil.info(NetUtil.logger, "connectLoop index=${it.index}, addr=${it.value}")
            }
            .flatMapMerge { indexed ->
                flow {
                    val concent = connProxy(loop, indexed.value)
                    emit(concent)
                }
            }
    }


    /**
     * Derives a network result code. Status 1 gives 0; otherwise no network gives 1001, a
     * successful ping gives 1002, and anything else gives 1. For example, a failure (status 3) on
     * a working network whose ping fails gives 1. The ping can take up to its 3000 timeout
     * argument. The code is posted once per attempt and returned, but no caller here uses it.
     */
    private suspend fun reportEndStat(conType: Int, status: Int, cost: Long): Int {
        val netType: Int
        var conTypeV = conType
        var costV = cost
        var statusV = status
        netType = if (status == 1) {
            0
        } else {
            val netAvail: Boolean = NetworkInfoUtils.isNetworkAvailable(ApplicationUtils.context)
            if (!netAvail) {
                1001
            } else {
                val pingRemoteIp = NetStateUtils.ping("www.baidu.com", 3000)
                if (pingRemoteIp) {
                    1002
                } else {
                    1
                }
            }
        }
        NetUtil.info(NetUtil.logger, """itnet,reportEndStat(),the cost is $costV""")

        // Any appdns source whose last query failed is marked as reported.
        if (ITHttpUtils.httpAppdnsFailure && !ITHttpUtils.mReportHttp) {
            ITHttpUtils.mReportHttp = true
        }
        if (ITHttpUtils.tcpAppdnsFailure && !ITHttpUtils.mReportTCP) {
            ITHttpUtils.mReportTCP = true
        }
        if (ITHttpUtils.backHttpAppdnsFailure && !ITHttpUtils.mReportBackHttp) {
            ITHttpUtils.mReportBackHttp = true
        }

        // 连接成功，重置retryCount
        if (netType == 0) {
            ITHttpUtils.retryCount = 0
        }

        // isEndReport limits the transaction statistic to one post per startConnect, even when
        // several accepted connections each call connectSocketResult.
        if (!NetSource.isEndReport) {
            RDStatUtils.postEventTransStat(
                mReport,
                mHcSize,
                0,
                costV,
                netType,
                conTypeV
            )

            NetSource.isEndReport = true
        }

        // Only a success whose source ordinal is 0 or 1 saves the network environment. The failure
        // path passes -1 with status 3, so it never reaches this branch.
        if (statusV == 1 && (conTypeV == 0 ||
                    conTypeV == 1)
        ) {
            val netWorkEnvironMentConf = ITHttpUtils.netWorkEnvironMentConf
            // A cacheTime of 0 means no environment has been saved yet, so the current time is
            // stored. After that, the first saved time is kept and only the connection type is
            // updated.
            if (netWorkEnvironMentConf.cacheTime == 0L) {
                NetUtil.info(
                    NetUtil.logger,
                    """EVENT_NET  the first time is ${NetUtil.now()},the conType is $conTypeV,the networktype is ${NetworkInfoUtils.networkType(
                            ApplicationUtils.context
                        )}"""
                )

                if (conTypeV == 0) {
                    ITHttpUtils.saveNetWorkEnvironMentConf(
                        0,
                        NetUtil.now()
                    )
                } else {
                    ITHttpUtils.saveNetWorkEnvironMentConf(
                        1,
                        NetUtil.now()
                    )
                }
            } else {
                NetUtil.info(
                    NetUtil.logger, """$TAG save contype，the conType is $conTypeV,the time is ${
                        netWorkEnvironMentConf
                            .cacheTime
                    },the networktype is ${NetworkInfoUtils.networkType(
                        ApplicationUtils
                            .context
                    )} """
                )

                if (conTypeV == 0) {
                    ITHttpUtils.saveNetWorkEnvironMentConf(
                        0,
                        netWorkEnvironMentConf.cacheTime
                    )
                } else {
                    ITHttpUtils.saveNetWorkEnvironMentConf(
                        1,
                        netWorkEnvironMentConf.cacheTime
                    )
                }
            }
        }
        return netType
    }

    /**
     * The cost is taken before launching, so the network checks and ping inside reportEndStat do
     * not add to the reported cost.
     */
    private fun connectSocketResult(conType: Int, status: Int) {
        val cost = NetUtil.now() - mStartTime
        launch {
            reportEndStat(conType, status, cost)
        }
    }


    /**
     * Called once the connection flow ends. With no successful connection it reports status 3
     * under type -1; otherwise it saves the proxy addresses.
     */
    private fun onConnAllFinish(addrSet: Set<InAddress>) {
        NetUtil.info(NetUtil.logger, """$TAG onConnAllFinish connected=${NetSource.isReady}, cacheHcSize=${addrSet.size}""")
        if (!NetSource.isReady) {
            connectSocketResult(-1, 3)
        } else {
            NetSource.tcpRouter.saveProxyAddress()
        }
    }


    /**
     * Runs one blocking GET. A non-empty response is decrypted with the public key, parsed into
     * addresses and tagged HTTP or HTTP_BAK. Any exception sets the matching failure flag and
     * returns EMPTY_ADDR. If decryption fails after the response arrived, code is already 200, so
     * the finally block still records it as a reported success.
     */
    private fun queryHttpRouter(
        host: String,
        headers: Map<String, String>,
        reportData: JSONObject,
        bak: Boolean,
        proxyCheck: Boolean
    ): Array<InAddress> {
        val headerStr = JSONObject(headers).toString()
        NetUtil.info(NetUtil.logger, "$TAG queryHttpRouter(5 params) host=$host, headers=$headerStr")
        val start = NetUtil.now()
        val list = ArrayList<InAddress>()
        var cost = 0L
        var code = -1
        var isCancel = false
        try {
            val result = HttpsUtils.getForString(host, headers)
            cost = NetUtil.now() - start
            val length = result.length
            // 请求已返回，后续失败只影响解析
            code = 200
            if (length > 0) {
                val json = ITRSACrypto.decryptByPublic(result)
                list.addAll(ITHttpUtils.formatJson2InAddress(json))
            }
            // decryptCost covers only the time from the response arriving to the end of parsing.
            val decryptCost = NetUtil.now() - start - cost
            for (address in list) {
                address.from = if (bak) InAddress.From.HTTP_BAK else InAddress.From.HTTP
                NetUtil.info(NetUtil.logger, "$TAG the addr.from is http or backhttp,the appdnsTime is $cost")
            }
            val addresses = list.toTypedArray()
            NetUtil.info(
                NetUtil.logger,
                "$TAG queryHttpRouter OK.host=$host, bak=$bak, cost=$cost,decryptCost=$decryptCost,length=$length,addresses=${addresses.contentToString()}"
            )
            // A success clears only the failure flag for its own source, primary or backup.
            if (bak) ITHttpUtils.backHttpAppdnsFailure = false else ITHttpUtils.httpAppdnsFailure = false
            return addresses
        } catch (e: Exception) {
            isCancel = e is CancellationException
            val message = e.message ?: ""
            cost = NetUtil.now() - start
            if (bak) {
                ITHttpUtils.backHttpAppdnsFailure = true
            } else {
                ITHttpUtils.httpAppdnsFailure = true
            }
            NetUtil.info(NetUtil.logger, "$TAG queryHttpRouter fail.host=$host, cost=$cost,ExecMsg=$message")
            return InAddress.EMPTY_ADDR
        } finally {
            // Timing and report flags are skipped for cancelled queries and proxy checks. For
            // example, a backup query that succeeds in 120 records setBackHttpAppDnsTime(120) and
            // sets mReportBackHttp. The lock on the ITHttpUtils class serialises the concurrent
            // per-host queries.
            if (!isCancel && !proxyCheck) {
                synchronized(ITHttpUtils::class.java) {
                    if (bak) {
                        ITHttpUtils.setBackHttpAppDnsTime(cost)
                        if (code == 200) {
                            if (ITHttpUtils.mReportBackHttp) {
                                NetUtil.info(NetUtil.logger, "$TAG itnet, already report backHttp")
                            } else {
                                ITHttpUtils.mReportBackHttp = true
                            }
                        }
                    } else {
                        ITHttpUtils.setHttpAPPDnsTime(cost)
                        if (code == 200) {
                            if (ITHttpUtils.mReportHttp) {
                                NetUtil.info(NetUtil.logger, "$TAG itnet,already report Http")
                            } else {
                                ITHttpUtils.mReportHttp = true
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A hand-built Flow that passes through only type-1 addresses new to proxyAddrSet. It has the
     * same effect as the filterAddr step in connectLoop.
     */
    private class ConnectLoopFilterFlow(
        private val flow: Flow<InAddress>,
        val manager: ProxyManager,
        val proxyAddrSet: MutableSet<InAddress>
    ) : Flow<InAddress> {

        override suspend fun collect(collector: FlowCollector<InAddress>) {
            flow.collect(ConnectLoopFilterCollector(collector, this))
        }

    }

    private class ConnectLoopFilterCollector(
        private val collector: FlowCollector<InAddress>,
        private val filterFlow: ConnectLoopFilterFlow
    ) : FlowCollector<InAddress> {

        /**
         * Returning without calling the downstream collector drops the address.
         */
        override suspend fun emit(value: InAddress) {
            if (!filterFlow.manager.filterAddr(value, 1, filterFlow.proxyAddrSet)) {
                return
            }

            collector.emit(value)
        }

    }

    /**
     * Same pattern as ConnectLoopFilterFlow, but it keeps type-2 addresses not yet in
     * routerAddrSet.
     */
    private class TcpRouterFilter(
        private val upstream: Flow<InAddress>,

        val proxyManager: ProxyManager,
        val routerAddrSet: ConcurrentSkipListSet<InAddress>
    ) : Flow<InAddress> {
        override suspend fun collect(collector: FlowCollector<InAddress>) {
            return upstream.collect(
                collector = TcpRouterFilterCollector(
                    downstream = collector,
                    filter = this
                )
            )
        }
    }

    private class TcpRouterFilterCollector(
        private val downstream: FlowCollector<InAddress>,
        private val filter: TcpRouterFilter
    ) : FlowCollector<InAddress> {
        override suspend fun emit(value: InAddress) {
            return downstream.emit(
                value = if (filter.proxyManager.filterAddr(value, 2, filter.routerAddrSet)) {
                    value
                } else {
                    // This return exits emit itself before downstream.emit runs, so a rejected
                    // address is dropped rather than passed on.
                    return
                }
            )
        }
    }

    /**
     * Increments okHost before the query starts, so it counts queries started, not successful
     * ones. It then emits exactly one array per host, empty when the query failed.
     */
    private suspend fun FlowCollector<Array<InAddress>>.queryHttpRouterEmit(
        okHost: AtomicInteger,
        manager: ProxyManager,
        it: IndexedValue<String>,
        bak: Boolean
    ) {

        okHost.incrementAndGet()

        val parse2AppDns = manager.parse2AppDns(it.value, manager.mReport, bak, false)

        NetUtil.info(NetUtil.logger, manager.TAG + " the http hc address is " + parse2AppDns.joinToString() + "," + "the size is " + parse2AppDns.size + ",the host is " + it.value)

        emit(parse2AppDns)

    }

    /**
     * Flattens address batches in order. For each batch it records the DNS resolve time since
     * startRef, which is never reset, so each value is cumulative: starting at 1000 with batches
     * arriving at 1200 and 1500 records 200, then 500.
     */
    private fun Flow<Array<InAddress>>.tcpRouterFlow(
        startRef: Ref.LongRef,
        proxyManager: ProxyManager
    ): Flow<InAddress> {
        val groupTcpHost = this
        return groupTcpHost
            .flatMapConcat { addresses: Array<InAddress> ->

                ITHttpUtils.setDnsResolveTime(NetUtil.now() - startRef.element)

                with(NetUtil) {
                    info(logger, 
                        "${proxyManager.TAG} queryTcpRouter got DNS: ${addresses.contentToString()}. size=${addresses.size}"
                    )
                }

                addresses.asFlow()
            }
    }

    /**
     * Wraps queryHttpRouterEmit in a cold flow, so the HTTP query runs again on every collection.
     */
    private fun httpRouterFlow(
        okHost: AtomicInteger,
        proxyManager: ProxyManager,
        bak: Boolean,
        item: IndexedValue<String>,
    ): Flow<Array<InAddress>> = flow { queryHttpRouterEmit(okHost, proxyManager, item, bak) }
}
