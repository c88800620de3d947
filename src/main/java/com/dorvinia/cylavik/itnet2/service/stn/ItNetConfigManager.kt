package com.dorvinia.cylavik.itnet2.service.stn

import com.dorvinia.cylavik.itnet.model.ITNetAllConf
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap

/**
 * The itnet2 long link's configuration, as the service stub and the long link read it: the server
 * config the app hands over (updateNetConf, the same JSON as ITNetAllConf: app id, the long link's
 * channel registration, its HTTP app-dns hosts and the tcp hosts/ports it connects to), the net types
 * the app enables, the size of the connection pool and the DNS cache of the tcp hosts.
 */
object ItNetConfigManager {

    class Config(
        val appId: Int,
        val channelReg: Map<String, String>,
        val httpAppDns: Array<String>,
        val tcpHosts: Array<String>,
        val tcpPorts: IntArray
    ) {
        companion object {
            fun of(conf: ITNetAllConf) = Config(
                conf.appId,
                conf.longLink.channelReg,
                conf.longLink.httpAppDns,
                conf.longLink.tcpAppdns.hosts,
                conf.longLink.tcpAppdns.ports
            )
        }
    }

    /** The resolved addresses of the tcp hosts; expire() drops them so the next connect resolves again. */
    class DnsPool {
        private val cache = ConcurrentHashMap<String, Array<InetAddress>>()

        fun resolve(host: String): Array<InetAddress> =
            cache[host] ?: InetAddress.getAllByName(host).also { cache[host] = it }

        fun expire() {
            cache.clear()
        }
    }

    @Volatile
    var config: Config = Config.of(ITNetAllConf())
        private set

    /** Connections the socket engine opens per connect round. */
    @Volatile
    var poolSize: Int = 1

    /**
     * Whether task results that came back as callbacks (success, or a server error up to 245) are
     * reported too; other errors are always reported.
     */
    @Volatile
    var isEnabled: Boolean = false

    /** The net types the app enables, as it sends them (enableNetTypes). */
    @Volatile
    var netTypes: String = ""
        private set

    val dnsPool: DnsPool? = DnsPool()

    /** The long link connects to its tcp hosts first when the config names any. */
    fun tcpFirst(): Boolean = config.tcpHosts.isNotEmpty()

    fun setNetTypes(netTypes: String) {
        this.netTypes = netTypes
    }

    fun updateConfig(serverConfig: String) {
        config = Config.of(ITNetAllConf.fromJson(serverConfig))
        dnsPool?.expire()
    }
}
