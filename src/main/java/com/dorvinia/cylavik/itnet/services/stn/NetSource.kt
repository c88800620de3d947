/*
 * Holds process-wide network settings as a single object. init stores an ITNetAllConf, builds the
 * tcp router from its tcpAppdns hosts and ports, makes sure a tcp sub-config exists, then calls
 * checkConType to set httpDNSFirst from a cached connection type. Most getters and the update
 * methods read or write allNetConf, so init must run first; isInited reports whether it has. The
 * update methods patch parts of that config from a CloudConfigBean in place. The object also keeps
 * the forced long-link op list, a backup host array and the core callback.
 */
package com.dorvinia.cylavik.itnet.services.stn

import com.zentezo.itnet.configure.ConfigCenter
import com.zentezo.itnet.configure.cloudConfig.CloudConfigBean
import com.dorvinia.cylavik.itnet.model.ITNetAllConf
import com.dorvinia.cylavik.itnet.model.NetTypeConf
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.DNSExtraInAddress
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddrHost
import com.dorvinia.cylavik.itnet.util.ITHttpUtils
import com.zentezo.component.basetool.common.ApplicationUtils
import com.dorvinia.socket.network.util.NetUtil
import com.dorvinia.socket.network.util.hexToDec
import com.dorvinia.socket.network.util.TAGUtils

import storage.MmkvStore

internal object NetSource {
    private  val TAG = TAGUtils.TAG_BASE + ".NetSource"

    const val PUSH_SERVER_SP_NAME = "PUSH_SERVER_SP_NAME"
    const val SERVER_CONFIG_BAK_HTTPDNS = "SERVER_CONFIG_BAK_HTTPDNS"
    /**
     * Ten minutes in milliseconds: 10 * 60 * 1000 = 600000.
     */
    const val DNS_CACHE_TIME = 10 * 60 * 1000L

    const val SOCKET_CONN_TYPE_SERIAL = 0   // dns解析后，串行连接socket
    const val SOCKET_CONN_TYPE_CONCURRENT = 1   // dns解析后，并发连接socket

    const val TCPDNS_FIRST = 0     // tcpdns优先
    const val TCPAPPDNS_FIRST = 1  // 短连接优先
    const val ONE_MINUTE = 60 * 1000
    const val DNS_MIN_TIMEOUT = 1000
    const val TCP_MIN_TIMEOUT = 1000
    const val DNS_GOOD_TIMEOUT = 3000
    const val TCP_GOOD_TIMEOUT = 5000
    const val PROXY_TIME = 800
    lateinit var allNetConf: ITNetAllConf
    lateinit var tcpRouter: InAddrHost
    private var serverConfig = ""
    /**
     * Filled only by updateLongLinkOps. The getter hands out this same mutable list.
     */
    private val mustLongLinkOps: ArrayList<Int> = ArrayList()
    private val mmkv = MmkvStore.create(ApplicationUtils.context)


    /**
     * Volatile so that writes from one thread are visible to readers on other threads.
     */
    @Volatile
    var isReady = false
    @Volatile
    var isEndReport = false

    private var netCoreCallback: NetCoreCallback? = null

    /**
     * 默认走短链
     */
    const val DEFAULT_CHANNEL_TYPE = 1

    /**
     * Cleared by updateCommon whenever common cloud settings are applied.
     */
    private var backUpCacheHosts: Array<ITNetAllConf.ShortLinkIp>? = null

    fun getMustLongLinkOps(): ArrayList<Int> {
        return mustLongLinkOps
    }

    /**
     * A null or empty input returns false and keeps the current list. Otherwise the list is
     * cleared and each string is converted with hexToDec before it is added.
     */
    private fun updateLongLinkOps(longLinkOps: Array<String>?): Boolean {
        if (longLinkOps.isNullOrEmpty()) {
            return false
        } else {
            mustLongLinkOps.clear()
            longLinkOps.forEach {
                mustLongLinkOps.add(hexToDec(it))
            }
            mustLongLinkOps.forEach {
                NetUtil.info(NetUtil.logger, "$TAG 新的长链接op为$it")
            }
            return true
        }

    }

    fun getTypeConf(): NetTypeConf {
        return allNetConf.longLink.enableNetTypes
    }

    fun getShortLinkHttpHosts(): Array<String> {
        return allNetConf.shortLinkHttpHosts
    }

    fun getHttpRouter(): Array<String> {
        return allNetConf.longLink.httpAppDns
    }


    /**
     * Uses the configured backup list when it is non-empty. Otherwise it falls back to the cache
     * from ITHttpUtils, and a null cache becomes an empty array.
     */
    fun getHttpRouterBak(): Array<String> {
        if (allNetConf.longLink.bakHttpAppDns.isEmpty()) {
            val hosts = ITHttpUtils.getBakHttpCache()
            NetUtil.info(
                NetUtil.logger,
                "$TAG  httpRouterBak cache is ${hosts?.joinToString()}"
            )
            return hosts ?: emptyArray()
        } else {
            return allNetConf.longLink.bakHttpAppDns
        }
    }

    /**
     * Reads linkType from the "itnet_config" cloud config. A missing config or a thrown exception
     * gives 1. Any value outside 1..3 is replaced by DEFAULT_CHANNEL_TYPE: 0 or 4 become 1, while
     * 2 stays 2.
     */
    fun getChannelType(): Int {
        val cloudConfig = ConfigCenter.getCloudConfig("itnet_config")
        var channelType = try {
            cloudConfig?.linkType ?: 1
        } catch (e: Exception) {
            1
        }

        if (channelType == 0 || channelType > 3 || channelType < 0) {
            channelType = DEFAULT_CHANNEL_TYPE
        }

        return channelType
    }


    fun isReportOp(): Boolean {
        //是否上报op的接口
        return allNetConf.cloudConfigBean.reportOPResult == 1
    }


    /**
     * Always 5000 ms and does not depend on config.
     */
    fun getTcpTimeout(): Int {
        return TCP_GOOD_TIMEOUT
    }


    /**
     * Both this check and isHttpRouterFirst return false when tcp is null or httpDNSFirst is
     * neither 0 nor 1.
     */
    fun isTcpRouterFirst(): Boolean {
        return allNetConf.cloudConfigBean.tcp?.httpDNSFirst == TCPDNS_FIRST
    }

    fun isHttpRouterFirst(): Boolean {
        return allNetConf.cloudConfigBean.tcp?.httpDNSFirst == TCPAPPDNS_FIRST
    }


    fun isInited(): Boolean {
        return this::allNetConf.isInitialized
    }


    fun getServerConfig(): String {
        return serverConfig
    }

    fun setServerConfig(serverConfig: String) {
        this.serverConfig = serverConfig
    }



    /**
     * Once the cached network environment is older than 72 hours, it is overwritten with a conType
     * derived from the current preference (0 for tcp-first, 1 otherwise) and cacheTime 0. In that
     * branch httpDNSFirst is left unchanged. If the cache is fresh, a cached conType of 0 sets
     * TCPDNS_FIRST and any other value sets TCPAPPDNS_FIRST.
     */
    fun checkConType() {
        val cacheTime = NetUtil.now()
        val netWorkEnvironMentConf = ITHttpUtils.netWorkEnvironMentConf
        // 72 * 60 * 60000 = 259200000 ms, which is three days.
        if (cacheTime - netWorkEnvironMentConf.cacheTime >= 72 * 60 * ONE_MINUTE) {
            NetUtil.info(NetUtil.logger, "$TAG checkConType() cache is timeout," +
                    "need clear")
            if (isTcpRouterFirst()) {
                ITHttpUtils.saveNetWorkEnvironMentConf(0, 0L)
            } else {
                ITHttpUtils.saveNetWorkEnvironMentConf(1, 0L)
            }
        } else {
            val conType = netWorkEnvironMentConf.conType
            NetUtil.info(NetUtil.logger, "$TAG checkConType() use cache contype，" +
                    "the contype is $conType")
            if (conType == 0) {
                allNetConf.cloudConfigBean.tcp?.httpDNSFirst = TCPDNS_FIRST
            } else {
                allNetConf.cloudConfigBean.tcp?.httpDNSFirst = TCPAPPDNS_FIRST

            }
        }
    }

    /**
     * allNetConf must be assigned first because everything below reads it.
     */
    fun init(netConf: ITNetAllConf) {
        allNetConf = netConf
        NetUtil.info(NetUtil.logger, "$TAG init() allNetConf is ${allNetConf}")
        tcpRouter = InAddrHost(allNetConf.longLink.tcpAppdns.hosts,
                allNetConf.longLink.tcpAppdns.ports,
                DNSExtraInAddress())
        // This must come before checkConType, because that method writes through tcp?. and those
        // writes would be silently skipped while tcp is null.
        if (allNetConf.cloudConfigBean.tcp == null) {
            allNetConf.cloudConfigBean.tcp = CloudConfigBean.LongLink()
        }
        NetUtil.info(NetUtil.logger, "$TAG init() the httpFirst is ${isTcpRouterFirst()}")
        checkConType()
    }

    /**
     * Returns true only when both the http router and the tcp router are disabled in
     * enableNetTypes.
     */
    fun onlyBackHttp(): Boolean {
        if (allNetConf.longLink.enableNetTypes.httpRouter) {
            return false
        }
        if (allNetConf.longLink.enableNetTypes.tcpRouter) {
            return false
        }
        return true
    }

    fun setBackUpCacheHosts(hosts: Array<ITNetAllConf.ShortLinkIp>?) {
        this.backUpCacheHosts = hosts
    }

    fun getBackUpCacheHosts(): Array<ITNetAllConf.ShortLinkIp>? {
        return this.backUpCacheHosts
    }


    /**
     * Copies only reportOPResult and linkType. Exceptions are logged and swallowed, including
     * access before init.
     */
    fun updateCommon(bean: CloudConfigBean) {
        try {
            backUpCacheHosts = null
            allNetConf.cloudConfigBean.reportOPResult = bean.reportOPResult
            allNetConf.cloudConfigBean.linkType = bean.linkType
            NetUtil.info(NetUtil.logger,
                    "$TAG updateCommon() success," +
                            "linktype is ${allNetConf.cloudConfigBean.linkType}")
        } catch (e: Exception) {
            NetUtil.info(NetUtil.logger,
                    "$TAG updateCommon() exception，message is ${e.message}")
        }
    }

    /**
     * This method has no try block, so calling it before init throws to the caller. The hosts are
     * replaced only when shortLinkURLs is present.
     */
    fun updateHTTPConfig(bean: CloudConfigBean) {
        NetUtil.info(NetUtil.logger,
                "$TAG updateHTTPConfig() befor update allNetConf.shortLinkHttpHosts=${allNetConf.shortLinkHttpHosts.joinToString()}")
        bean.http?.proxy?.shortLinkURLs?.let {
            allNetConf.shortLinkHttpHosts = it.toTypedArray()
            NetUtil.info(NetUtil.logger,
                    "$TAG updateHTTPConfig() update allNetConf.shortLinkHttpHosts=${allNetConf.shortLinkHttpHosts.joinToString()}")
        }
    }

    /**
     * Each router list is replaced on its own, and only when the bean supplies it. Absent lists
     * keep their old values.
     */
    fun updateTCPConfig(bean: CloudConfigBean) {
        try {
            // longLink
            bean.tcp?.httpAppDnsURLs?.let {
                allNetConf.longLink.httpAppDns = it.toTypedArray()
            }

            bean.tcp?.backUpHttpAppDnsURLs?.let {
                allNetConf.longLink.bakHttpAppDns = it.toTypedArray()
            }
            NetUtil.info(NetUtil.logger,
                    "$TAG updateTCPConfig() success")
        } catch (e: Exception) {
            NetUtil.info(NetUtil.logger, "$TAG updateTCPConfig() exception,the exception is ${e.message}")

        }
    }

    fun getMmkv() = mmkv

    /**
     * Only maxInterval and minInterval are copied. Nothing changes if the bean has no dns section
     * or if allNetConf.dns is null.
     */
    fun updateDNSConfig(bean: CloudConfigBean) {
        try {
            if (bean.dns != null) {
                allNetConf.dns?.maxInterval = bean.dns!!.maxInterval
                allNetConf.dns?.minInterval = bean.dns!!.minInterval
                NetUtil.info(NetUtil.logger,
                        "$TAG updateDNSConfig() success," +
                                "maxInterval is ${allNetConf.dns?.maxInterval}," +
                                "minInterval is ${allNetConf.dns?.minInterval}")
            }

        } catch (e: Exception) {
            NetUtil.info(NetUtil.logger, "$TAG updateDNSConfig() exception,the exception message is ${e.message}")
        }
    }

    fun getNetCoreCallback(): NetCoreCallback? {
        return netCoreCallback
    }

    fun setNetCoreCallback(calllback: NetCoreCallback?) {
        NetSource.netCoreCallback = calllback
    }

}
